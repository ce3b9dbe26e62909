// Stand-in for MultiImageSelector (com.pic.choose.MultiImageSelector): picks images with the system picker.
package com.pic.choose;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts MultiImageSelectorActivity for a result; the result Intent holds the chosen images as
 * file paths in the string list extra "select_result".
 */
public class MultiImageSelector {
    public static final String EXTRA_RESULT = "select_result";
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_SELECT_COUNT = "max_select_count";
    static final String EXTRA_SELECT_MULTI = "select_count_mode";

    private boolean mShowCamera = true;
    private int mMaxCount = 9;
    private boolean mMulti = true;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        mShowCamera = show;
        return this;
    }

    public MultiImageSelector count(int count) {
        mMaxCount = count;
        return this;
    }

    public MultiImageSelector multi() {
        mMulti = true;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(EXTRA_SHOW_CAMERA, mShowCamera);
        intent.putExtra(EXTRA_SELECT_COUNT, mMaxCount);
        intent.putExtra(EXTRA_SELECT_MULTI, mMulti);
        activity.startActivityForResult(intent, requestCode);
    }
}
