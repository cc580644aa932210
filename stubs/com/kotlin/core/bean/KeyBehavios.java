// Stand-in for the ad SDK's key-behaviour rule bean, filled by Gson.
package com.kotlin.core.bean;

public class KeyBehavios {
    private String type;
    private String bid;
    private String advInterval;
    private String frequency;
    private String sumPrice;
    private String kppricenew;
    private String qppricenew;
    private String cppricenew;
    private String sppricenew;

    public String getType() { return type; }
    public String getBid() { return bid; }
    public String getAdvInterval() { return advInterval; }
    public String getFrequency() { return frequency; }
    public String getSumPrice() { return sumPrice; }
    public String getKppricenew() { return kppricenew; }
    public String getQppricenew() { return qppricenew; }
    public String getCppricenew() { return cppricenew; }
    public String getSppricenew() { return sppricenew; }

    @Override
    public String toString() {
        return "type=" + type + " bid=" + bid + " advInterval=" + advInterval + " frequency=" + frequency
                + " sumPrice=" + sumPrice + " kp=" + kppricenew + " qp=" + qppricenew + " cp=" + cppricenew
                + " sp=" + sppricenew;
    }
}
