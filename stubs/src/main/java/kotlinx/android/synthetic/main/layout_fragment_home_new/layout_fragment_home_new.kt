// Stands in for the synthetic view accessors of layout layout_fragment_home_new that the removed kotlin-android-extensions plugin generated.
package kotlinx.android.synthetic.main.layout_fragment_home_new

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.header.TwoLevelHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zendelia.funlife.R
import com.zendelia.funlife.ui.widget.status_view.StatusView
import com.zendelia.funlife.ui.widget.view.MyRefreshHeader
import com.zendelia.funlife.ui.widget.view.PageIndicatorView
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * Every read runs findViewById on the fragment's current view and keeps nothing, unlike the
 * kotlin-android-extensions accessors, which cache found views per fragment and clear that cache
 * in onDestroyView.
 */
val Fragment.home_cl_content
    get() = SyntheticViews.find<ConstraintLayout>(this, R.id.home_cl_content)

val Fragment.home_refresh_header
    get() = SyntheticViews.find<MyRefreshHeader>(this, R.id.home_refresh_header)

val Fragment.home_refresh_layout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.home_refresh_layout)

val Fragment.home_two_level_header
    get() = SyntheticViews.find<TwoLevelHeader>(this, R.id.home_two_level_header)

val Fragment.img_home_top
    get() = SyntheticViews.find<ImageView>(this, R.id.img_home_top)

val Fragment.indicator_advert
    get() = SyntheticViews.find<PageIndicatorView>(this, R.id.indicator_advert)

val Fragment.iv_fast_cash
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_fast_cash)

val Fragment.iv_second_bg
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_second_bg)

val Fragment.iv_strategy
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_strategy)

val Fragment.layout_app_bar
    get() = SyntheticViews.find<AppBarLayout>(this, R.id.layout_app_bar)

val Fragment.layout_search
    get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_search)

val Fragment.ll_home_head
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_home_head)

val Fragment.multiView
    get() = SyntheticViews.find<StatusView>(this, R.id.multiView)

val Fragment.rv_advert_tab
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_advert_tab)

val Fragment.rv_home_tab
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_home_tab)

val Fragment.rv_recommend
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_recommend)

val Fragment.second_floor
    get() = SyntheticViews.find<ImageView>(this, R.id.second_floor)

val Fragment.second_floor_content
    get() = SyntheticViews.find<LinearLayout>(this, R.id.second_floor_content)

val Fragment.view_pager_home
    get() = SyntheticViews.find<ViewPager>(this, R.id.view_pager_home)

val Fragment.vp_advert
    get() = SyntheticViews.find<ViewPager2>(this, R.id.vp_advert)
