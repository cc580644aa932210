// Stand-in for the ad SDK's channel-switch bean, filled by Gson.
package com.kotlin.core.bean;

public class ChannelSwitch {
    private int channelSwitchStatus;
    private int hasTagApp;
    private int noTagApp;

    public int getChannelSwitchStatus() { return channelSwitchStatus; }
    public int getHasTagApp() { return hasTagApp; }
    public int getNoTagApp() { return noTagApp; }
}
