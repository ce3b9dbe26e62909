// Stand-in for JD Kepler SDK: AsyncInitListener.
package com.kepler.jd.Listener;

public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}
