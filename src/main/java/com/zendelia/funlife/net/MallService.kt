/*
 * Mall and brand endpoints in Call form: each method returns an unstarted Call that the caller
 * runs once with enqueue or execute. Ints go out as query parameters, while the brand list and
 * detail post their map as a JSON body.
 */
package com.zendelia.funlife.net

import com.zendelia.funlife.bean.BaseResponse
import com.zendelia.funlife.bean.BrandGoodsListBean
import com.zendelia.funlife.bean.CategoryBean
import com.zendelia.funlife.bean.CategoryDataBean
import com.zendelia.funlife.bean.mall.MallPageBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The mall page, mall category and brand addresses of the mall tab's presenters. */
interface MallService {
    @GET("api/mall/page")
    fun getMallPage(@Query("mallId") mallId: Int): Call<BaseResponse<MallPageBean?>>

    @GET("api/mall/tabs")
    fun getTabs(@Query("souse") souse: Int): Call<BaseResponse<List<CategoryDataBean.DataBean.ChildrenBean>?>>

    @GET("api/mall/subCategory")
    fun getSubCategory(@Query("categoryId") categoryId: Int, @Query("souse") souse: Int): Call<BaseResponse<CategoryDataBean.DataBean?>>

    @GET("api/brand/category")
    fun getBrandCategory(): Call<BaseResponse<MutableList<CategoryBean>?>>

    @POST("api/brand/list")
    fun getBrandList(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<MutableList<BrandGoodsListBean>?>>

    @POST("api/brand/detail")
    fun getBrandDetail(@Body map: Map<String, @JvmSuppressWildcards Any?>): Call<BaseResponse<BrandGoodsListBean?>>
}
