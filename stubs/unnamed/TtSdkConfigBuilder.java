// Stand-in for the analytics SDK's init config: keeps what the app sets on it.
package unnamed;

public class TtSdkConfigBuilder {
    final String appId;
    final String channel;
    int privacyLevel;
    boolean autoTrack;
    boolean encryptEnabled;
    boolean debugMode;
    boolean allowAnonymous;
    String statsName;

    public TtSdkConfigBuilder(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public String getAppId() {
        return appId;
    }

    public void setStatsName(String statsName) {
        this.statsName = statsName;
    }

    public void setPrivacyLevel(int privacyLevel) {
        this.privacyLevel = privacyLevel;
    }

    public void setAutoTrack(boolean autoTrack) {
        this.autoTrack = autoTrack;
    }

    public void setEncryptEnabled(boolean encryptEnabled) {
        this.encryptEnabled = encryptEnabled;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setAllowAnonymous(boolean allowAnonymous) {
        this.allowAnonymous = allowAnonymous;
    }
}
