// Stand-in for JD Kepler SDK: OpenAppAction, the status callback of opening a page.
package com.kepler.jd.Listener;

public interface OpenAppAction {
    /** The page was handed to an app that shows it. */
    int OpenAppAction_result_OpenAppSuccess = 1;
    /** No app on the device can show the page (JD is not installed). */
    int OpenAppAction_result_NoJDAPP = 3;

    void onStatus(int status, String url);
}
