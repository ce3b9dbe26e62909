package com.zendelia.funlife.base;

/**
 * Base of the presenters: holds the screen they work for, which they use to navigate, post
 * messages and show the loading window.
 */
public class BaseJumpActivity {

    protected BaseActivity mContext;

    public BaseJumpActivity(BaseActivity context) {
        this.mContext = context;
    }
}
