// Stand-in for the ad SDK's ad-position bean, filled by Gson.
package com.kotlin.core.bean;

public class AppLuck {
    private String adAppId;
    private String positionId;

    public String getAdAppId() { return adAppId; }
    public String getPositionId() { return positionId; }
}
