// Stand-in for TopOn (AnyThink) SDK: ATMediationRequestInfo (a fallback network request; unused here).
package com.anythink.core.api;

public abstract class ATMediationRequestInfo {
}
