// Stand-in for TopOn (AnyThink) SDK: CustomNativeAd, the material of a native ad.
package com.anythink.nativead.unitgroup.api;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATPlaceholderAd;

/** A self-rendered placeholder: plain texts, no images, a solid "Ad" view as its media. */
public class CustomNativeAd {
    private final Context context;
    private View mediaView;

    public CustomNativeAd(Context context) {
        this.context = context;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public View getAdMediaView() {
        if (mediaView == null) mediaView = ATPlaceholderAd.view(context);
        return mediaView;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescriptionText() {
        return "Placeholder ad";
    }

    public String getCallToActionText() {
        return "Open";
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }
}
