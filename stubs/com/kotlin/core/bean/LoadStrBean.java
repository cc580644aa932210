// Stand-in for the ad SDK's load-config bean, filled by Gson.
package com.kotlin.core.bean;

import java.util.ArrayList;

public class LoadStrBean {
    private ChannelSwitch channelSwitch;
    private ArrayList<AppLuck> appLuck;
    private int useMediation;

    public ChannelSwitch getChannelSwitch() { return channelSwitch; }
    public ArrayList<AppLuck> getAppLuck() { return appLuck; }
    public int getUseMediation() { return useMediation; }
}
