/*
 * Extends the library's two-level refresh header so its spinner style is Translate after
 * construction and again after every attach to and detach from a window.
 */
package com.zendelia.funlife.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class MyTwoLevelHeader extends TwoLevelHeader {

    public MyTwoLevelHeader(Context context) {
        this(context, null);
    }

    public MyTwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mSpinnerStyle = SpinnerStyle.Translate;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Set after the super call, so this value is the one left in place whatever the superclass
        // does while attaching.
        this.mSpinnerStyle = SpinnerStyle.Translate;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.mSpinnerStyle = SpinnerStyle.Translate;
    }
}
