/*
 * Drives the rebate withdrawal screen. It loads the selectable amounts and the description,
 * submits an Alipay withdrawal, and on success refreshes user info and opens the withdrawal detail
 * page. initData starts both loads. Results go to the view through resetWithdrawList and
 * resetWithdrawDesc, while a submitted withdrawal is handled through the activity instead.
 */
package com.zendelia.funlife.ui.presenter;

import android.os.Bundle;
import android.util.ArrayMap;

import com.zendelia.funlife.base.BaseActivity;
import com.zendelia.funlife.bean.NoUseDataBean;
import com.zendelia.funlife.bean.WithdrawAmountDataBean;
import com.zendelia.funlife.bean.WithdrawParamDataBean;
import com.zendelia.funlife.constant.Constants;
import com.zendelia.funlife.net.RequestAgent;
import com.zendelia.funlife.net.UrlPath;
import com.zendelia.funlife.ui.activity.user.WithdrawalDetailActivity;
import com.zendelia.funlife.ui.contract.RebateWithdrawalContract;
import com.zendelia.funlife.utils.ErrorMessageUtil;
import com.zendelia.funlife.utils.StringUtils;
import com.zendelia.funlife.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RebateWithdrawalPresenter extends RebateWithdrawalContract.AbstractRebateWithdrawalPresenter {

    public RebateWithdrawalPresenter(BaseActivity context) {
        super(context);
    }

    @Override
    public void initData() {
        // Both requests are sent at once and may finish in either order; each fills a separate
        // part of the view.
        requestWithdrawalAmountList();
        requestWithdrawalDesc();
    }

    @Override
    public void requestWithdrawalAmountList() {
        // Always requests the "COMMON" amount list.
        RequestAgent.getRetrofit().create(UrlPath.Mine.class).getWithdrawAmountList("COMMON").enqueue(new Callback<WithdrawAmountDataBean>() {
            @Override
            public void onResponse(Call<WithdrawAmountDataBean> call, Response<WithdrawAmountDataBean> response) {
                if (getView() == null) return;
                WithdrawAmountDataBean bean = response.body();
                // Only code 0 with a non-empty list counts as success; every other case, including
                // a failed call, passes null.
                if (bean != null && bean.getCode() == 0 && bean.getData() != null && bean.getData().size() > 0) {
                    getView().resetWithdrawList(bean.getData());
                } else {
                    getView().resetWithdrawList(null);
                }
            }

            @Override
            public void onFailure(Call<WithdrawAmountDataBean> call, Throwable t) {
                if (getView() == null) return;
                getView().resetWithdrawList(null);
            }
        });
    }

    @Override
    public void requestWithdrawalApply(String amount) {
        ArrayMap<String, Object> paramMap = new ArrayMap<>();
        // The amount string is sent unchanged, and withdrawType is always "alipay".
        paramMap.put("withdrawAmount",amount);
        paramMap.put("withdrawType", "alipay");

        RequestAgent.getRetrofit().create(UrlPath.Mine.class).postWithdrawApply(paramMap).enqueue(new Callback<NoUseDataBean>() {
            @Override
            public void onResponse(Call<NoUseDataBean> call, Response<NoUseDataBean> response) {
                // This callback does not check getView(), because it only toasts or acts through
                // mContext.
                NoUseDataBean bean = response.body();
                // On success the data field holds the withdrawal id. REFRESH_USER_INFO is sent
                // through the activity first, then the detail page opens with that id.
                if (bean != null && bean.getCode() == 0 && !StringUtils.isEmpty(bean.getData())) {
                    mContext.sendMessage(Constants.REFRESH_USER_INFO);
                    showWithdrawDetail(bean.getData());
                }else if(bean != null && !StringUtils.isEmpty(bean.getMessage())){
                    ToastUtils.shortToast(bean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<NoUseDataBean> call, Throwable t) {
                // ErrorMessageUtil turns the throwable into a map, and its MESSAGE entry is shown
                // as a toast.
                ToastUtils.shortToast(ErrorMessageUtil.get(t).get(ErrorMessageUtil.MESSAGE));
            }
        });
    }

    public void showWithdrawDetail(String withdrawId) {
        Bundle bundle = new Bundle();
        bundle.putString("withdrawId", withdrawId);
        mContext.showActivity(WithdrawalDetailActivity.class, bundle);
    }

    @Override
    public void requestWithdrawalDesc() {
        RequestAgent.getRetrofit().create(UrlPath.Mine.class).getWithdrawalDesc().enqueue(new Callback<WithdrawParamDataBean>() {
            @Override
            public void onResponse(Call<WithdrawParamDataBean> call, Response<WithdrawParamDataBean> response) {
                if (getView() == null) return;
                WithdrawParamDataBean bean = response.body();
                // A failed or empty response leaves the current description unchanged.
                if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
                    getView().resetWithdrawDesc(bean.getData());
                }
            }

            @Override
            public void onFailure(Call<WithdrawParamDataBean> call, Throwable t) {

            }
        });
    }
}
