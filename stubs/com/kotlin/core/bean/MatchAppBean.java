// Stand-in for the ad SDK's matched-app bean, filled by Gson.
package com.kotlin.core.bean;

public class MatchAppBean {
    private int totalSwitch;
    private String aid;
    private String caid1;
    private String tgchannel;

    public int getTotalSwitch() { return totalSwitch; }
    public String getAid() { return aid; }
    public String getCaid1() { return caid1; }
    public String getTgchannel() { return tgchannel; }
}
