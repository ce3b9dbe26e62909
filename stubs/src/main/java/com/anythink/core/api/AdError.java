// Stand-in for TopOn (AnyThink) SDK: AdError.
package com.anythink.core.api;

/**
 * No getCode or getDesc, unlike TopOn's AdError.
 */
public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ]desc:[ " + desc + " ]";
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
