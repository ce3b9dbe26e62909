// Stand-in for TopOn (AnyThink) SDK: ATSplashAdExtraInfo (details of a splash dismissal; none kept here).
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
