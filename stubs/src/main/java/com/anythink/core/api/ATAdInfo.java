// Stand-in for TopOn (AnyThink) SDK: ATAdInfo, the facts of a shown ad.
package com.anythink.core.api;

/** Describes a placeholder ad: its placement, no mediated network (firm 0) and no price. */
public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public double getEcpm() {
        return 0.0;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", networkFirmId=0, ecpm=0.0, network=placeholder}";
    }
}
