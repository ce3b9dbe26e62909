/*
 * Shows the rebate rules screen. It is a static layout with a title and back navigation, and it
 * loads no data and registers no listeners.
 */
package com.zendelia.funlife.ui.activity.goods;

import com.zendelia.funlife.R;
import com.zendelia.funlife.base.BaseActivity;

/**
 * 返利规则
 */
public class RebateRuleActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rebate_rule;
    }

    @Override
    protected void initData() {
        setMyTitle("返利规则");
        backActivity();
    }

    @Override
    protected void initListener() {

    }

}
