/*
 * Loads the shop mall list through Retrofit and passes it to the mall view, requests the
 * shopping_mall operation dialog, and opens search for a chosen mall. initData starts the list
 * request. The response callbacks check getView() first, so results that arrive after the view is
 * gone are dropped.
 */
package com.zendelia.funlife.ui.presenter;

import android.os.Bundle;
import android.util.ArrayMap;

import com.zendelia.funlife.base.BaseActivity;
import com.zendelia.funlife.bean.MallDataBean;
import com.zendelia.funlife.bean.home.AppDialogBean;
import com.zendelia.funlife.net.RequestAgent;
import com.zendelia.funlife.net.UrlPath;
import com.zendelia.funlife.ui.activity.search.SearchActivity;
import com.zendelia.funlife.ui.contract.MallContract;
import com.zendelia.funlife.utils.MyCallBack;
import com.zendelia.funlife.utils.StringUtils;
import com.zendelia.funlife.utils.ToastUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MallPresenter extends MallContract.AbstractMallPresenter {

    public MallPresenter(BaseActivity context) {
        super(context);
    }

    @Override
    public void initData() {
        requestMallList();
    }

    @Override
    public void requestMallList() {
        RequestAgent.getRetrofit().create(UrlPath.Mall.class).postShopMallList().enqueue(new Callback<MallDataBean>() {
            @Override
            public void onResponse(Call<MallDataBean> call, Response<MallDataBean> response) {
                // The async response may arrive after the view has detached; returning here avoids
                // calling into a missing view.
                if (getView() == null) return;
                MallDataBean bean = response.body();
                // Success requires code 0 and a non-empty list. Anything else, including an HTTP
                // error where body() is null, toasts any server message and resets the list with
                // null.
                if (bean != null && bean.getCode() == 0 && bean.getData() != null && bean.getData().size() > 0) {
                    // The cast requires getData() to return an ArrayList instance.
                    getView().resetMallList((ArrayList<MallDataBean.DataBean>) bean.getData());
                } else {
                    if (bean != null && !StringUtils.isEmpty(bean.getMessage())) {
                        ToastUtils.shortToast(bean.getMessage());
                    }
                    getView().resetMallList(null);
                }
            }

            @Override
            public void onFailure(Call<MallDataBean> call, Throwable t) {
                if (getView() == null) return;
                getView().resetMallList(null);
            }
        });
    }

    /**
     * Integers are sent as strings, so positionSort 2 becomes "2". positionCode is fixed to
     * shopping_mall, while the view receives the result under "buy_dialog".
     */
    public void requestOperateDialog(int positionSort, String version, String popupTime, int popupUserLevel) {
        ArrayMap<String, String> paramMap = new ArrayMap<>();
        paramMap.put("positionCode", "shopping_mall");
        paramMap.put("positionSort", positionSort + "");
        paramMap.put("version", version);
        paramMap.put("popupTime", popupTime);
        paramMap.put("popupUserLevel", popupUserLevel + "");
        RequestAgent.getRetrofit().create(UrlPath.HomePageNew.class).getDialog(paramMap).enqueue(new MyCallBack<AppDialogBean>() {
            @Override
            public void onSuccess(AppDialogBean response) {
                if (getView() == null) return;
                getView().showOperateDialog("buy_dialog", response);
            }

            @Override
            public void onFail(int code, String message, String errorData) {

            }
        });
    }

    public void jumpToSearchActivity(int mallId) {
        Bundle bundle = new Bundle();
        bundle.putInt("mallId", mallId);
        // SearchActivity receives the mall id under the key "mallId".
        mContext.showActivity(SearchActivity.class, bundle);
    }
}
