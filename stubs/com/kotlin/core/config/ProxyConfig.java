// Stand-in for the ad SDK's settings object: holds what the app sets, plus the ad-server address
// (default: this machine's loopback) and the interval between timed interstitials.
package com.kotlin.core.config;

public class ProxyConfig {
    private static final ProxyConfig INSTANCE = new ProxyConfig();

    public static ProxyConfig instance() {
        return INSTANCE;
    }

    private String app_source = "";
    private String app_channel = "";
    private String app_theme = "";
    private int defaultSource = 5;
    private boolean debug;
    private String TTAppId = "";
    private String serverUrl = "http://127.0.0.1:8787/";
    private long yynXpggTime = 60;

    /** Applies the settings given as system properties: ad.server (address) and ad.interval (seconds). */
    public void setValues() {
        serverUrl = System.getProperty("ad.server", serverUrl);
        yynXpggTime = Long.getLong("ad.interval", yynXpggTime);
    }

    public String getApp_source() { return app_source; }
    public void setApp_source(String s) { app_source = s; }
    public String getApp_channel() { return app_channel; }
    public void setApp_channel(String s) { app_channel = s; }
    public String getApp_theme() { return app_theme; }
    public void setApp_theme(String s) { app_theme = s; }
    public int getDefaultSource() { return defaultSource; }
    public void setDefaultSource(int s) { defaultSource = s; }
    public boolean isDebug() { return debug; }
    public void setDebug(boolean d) { debug = d; }
    public String getTTAppId() { return TTAppId; }
    public void setTTAppId(String id) { TTAppId = id; }
    public String getServerUrl() { return serverUrl; }
    public void setServerUrl(String url) { serverUrl = url; }
    public long getYynXpggTime() { return yynXpggTime; }
    public void setYynXpggTime(long seconds) { yynXpggTime = seconds; }
}
