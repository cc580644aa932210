// Stand-in for the analytics SDK's AppLog instance: keeps what it is given in memory and answers from it;
// tracked events wait in a queue that the flush calls empty (into sent: there is no server).
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bytedance.applog.oneid.IDBindCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

/**
 * All state lives in this object's lists and maps and is gone with the process: events are never
 * written to storage or uploaded, unlike the SDK, which sends them to its server.
 */
public class AppLogImpl extends EventClient implements AppLogApi {
    public final List<EventData> events = new ArrayList<>();
    public final List<EventData> sent = new ArrayList<>();
    /** What the setters were given, by name; values set per object sit in a map under the name. */
    public final Map<String, Object> values = Collections.synchronizedMap(new HashMap<>());
    private final Set<Class<?>> excluded = Collections.synchronizedSet(new HashSet<>());
    private volatile Context context;
    private volatile boolean running, logEnabled;
    private volatile String sessionId, lastEventName;

    public AppLogImpl() {
        logger = (priority, message, args) -> {
            if (logEnabled) Log.println(priority, "AppLog", args.length == 0 ? message : message + " " + Arrays.toString(args));
        };
    }

    private void set(String key, Object value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String key) {
        return (T) values.get(key);
    }

    @SuppressWarnings("unchecked")
    private void put(String map, Object key, Object value) {
        synchronized (values) {
            ((Map<Object, Object>) values.computeIfAbsent(map, k -> new HashMap<>())).put(key, value);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String map, Object key) {
        synchronized (values) {
            Map<Object, Object> m = get(map);
            return m == null ? null : (T) m.get(key);
        }
    }

    private void queue(String name, Object params, int priority) {
        sendEvent(new EventData(config, name, false, params == null ? null : params.toString(), priority));
    }

    private void trackOn(String name, Object target, Object params) {
        put("tracked", target, name);
        queue(name, params, 0);
    }

    @Override
    public synchronized void sendEvent(EventData data) {
        logger.log(Log.DEBUG, "event {}", data);
        events.add(data);
        lastEventName = data.eventName;
    }

    private synchronized void send() {
        sent.addAll(events);
        events.clear();
    }

    private synchronized void start(Context context, TtSdkConfigBuilder config) {
        this.context = context;
        this.config = config;
        resetSession();
    }

    // No server or device registration here: config, device ids and versions come from nobody, so those getters answer null.
    @Override public Context getContext() { return context; }
    @Override public JSONObject getHeaderInfo() { return get("headerInfo"); }
    @Override public void setViewData(View view, JSONObject jsonObject) { put("viewData", view, jsonObject); }
    @Override public void setEventCallback(AppConfig appConfig) { set("eventCallback", appConfig); }
    @Override public void setEnabled(boolean enable) { set("enabled", enable); }
    @Override public void start() { running = true; }
    @Override public void initialize(Context context, TtSdkConfigBuilder config) { start(context, config); }
    @Override public void configure(AppConfig appConfig, ConfigParams configParams) { set("configure", Arrays.asList(appConfig, configParams)); }
    @Override public SdkConfig getConfig() { return null; }
    @Override public void setConfig(ConfigOptions options) { set("config", options); }
    @Override public void setLocation(float latitude, float longitude, String provider) { set("location", Arrays.asList(latitude, longitude, provider)); }
    @Override public void stopTracking() { running = false; }
    @Override public void trackObject(Object object, JSONObject jsonObject) { trackOn("trackObject", object, jsonObject); }
    @Override public void setUserId(String userId) { set("userId", userId); }
    @Override public boolean isDebugEnabled() { return config != null && config.debugMode; }
    @Override public void setExternalAbVid(String abVid) { set("externalAbVid", abVid); }
    @Override public TtSdkConfigBuilder getInstanceConfig() { return config; }
    @Override public synchronized void clearData(Context context) { events.clear(); sent.clear(); }
    @Override public boolean isLegacyInitialized() { return config != null; }
    @Override public void registerListener(AppLogListener appLogListener) { set("listener", appLogListener); }
    @Override public void setLogEnabled(boolean enable) { logEnabled = enable; }
    @Override public void logEvent(String category, Bundle bundle, int sendTime) { queue(category, bundle, sendTime); }
    @Override public void logJsonEvent(String category, JSONObject json) { queue(category, json, 0); }
    @Override public void setParams(ParamsBundle paramsBundle) { set("params", paramsBundle); }
    @Override public void setSettings(AppConfig appConfig) { set("settings", appConfig); }
    @Override public boolean isClassExcluded(Class<?> cls) { return excluded.contains(cls); }
    @Override public void setCustomValue(String key, Object value) { put("custom", key, value); }
    @Override public String getUserUniqueId() { return get("userId"); }
    @Override public void setChannel(String channel) { set("channel", channel); }
    @Override public HeaderHandler getHeaderValue() { return get("headerHandler"); }
    @Override public DeviceCallback getEncryptor() { return get("deviceCallback"); }
    @Override public void setDataHandler(DataHandler dataHandler) { set("dataHandler", dataHandler); }
    @Override public void logRawJson(JSONObject json) { queue(null, json, 0); }
    @Override public void addExcludedClasses(Class<?>... cls) { excluded.addAll(Arrays.asList(cls)); }
    @Override public <T> T getStoredValue(String key, T defaultValue, Class<T> cls) { Object v = get("custom", key); return cls.isInstance(v) ? cls.cast(v) : defaultValue; }
    @Override public void trackBundle(String tag, Bundle bundle) { queue(tag, bundle, 0); }
    @Override public void removeEventName(String key) { put("custom", key, null); }
    @Override public String getSessionToken() { return sessionId; }
    @Override public String getAppId() { return config == null ? null : config.getAppId(); }
    @Override public void setEventFilter(ConfigOptions options) { set("eventFilter", options); }
    @Override public void resetSession() { sessionId = UUID.randomUUID().toString(); }
    @Override public void setTag(Object object, String tag) { put("tag", object, tag); }
    @Override public DeviceInfo getDeviceInfo() { return null; }
    @Override public void setHeaderHandler(HeaderHandler headerHandler) { set("headerHandler", headerHandler); }
    @Override public void setViewTag(View view, String tag) { put("viewTag", view, tag); }
    @Override public void setPageName(String tag) { set("pageName", tag); }
    @Override public void setCustomUa(String customUa) { set("userAgent", customUa); }
    @Override public String getLegacyVersion() { return null; }
    @Override public void setRetryPolicy(int maxSendRetryCount, RetryPolicy policy) { set("retryPolicy", Arrays.asList(maxSendRetryCount, policy)); }
    @Override public void setUserProperty(String userId, String property) { put("userProperty", userId, property); }
    @Override public void trackActivityJson(Activity activity, JSONObject json) { trackOn("trackActivityJson", activity, json); }
    @Override public boolean isViewTracked(View view) { return get("tracked", view) != null; }
    @Override public String getUserAgent() { return get("userAgent"); }
    @Override public String getSessionId() { return sessionId; }
    @Override public String getChannelName() { String c = get("channel"); return c != null || config == null ? c : config.channel; }
    @Override public void setPrivacyConfig(PrivacyConfig pc) { set("privacyConfig", pc); }
    @Override public void setAccount(Account account) { set("account", account); }
    @Override public void flush() { send(); }
    @Override public void logObject(JSONObject jsonObject) { queue(null, jsonObject, 0); }
    @Override public boolean isActive() { return Boolean.TRUE.equals(get("enabled")); }
    @Override public void setExcludedEvents(List<String> events, boolean isExclude) { set("excludedEvents", Arrays.asList(events, isExclude)); }
    @Override public void initWithConfig(Context context, Map<String, String> params, boolean enabled, InitOptions options) { this.context = context; set("initConfig", Arrays.asList(params, enabled, options)); }
    @Override public PrivacyConfig getPrivacyConfig() { return get("privacyConfig"); }
    @Override public String getDid() { return null; }
    @Override public void setLegacyMode(boolean enabled) { set("legacyMode", enabled); }
    /**
     * The callback is never called, so a caller waiting for the binding result gets no answer,
     * while the SDK reports the result to it.
     */
    @Override public void bindIdentity(Map<String, String> paramsMap, IDBindCallback callback) { set("identity", paramsMap); }
    @Override public void setInstanceId(String instanceId) { set("instanceId", instanceId); }
    @Override public void setBaseUrl(String url) { set("baseUrl", url); }
    @Override public EventBuilder getEventStore(String appId) { return new EventBuilder(this); }
    @Override public void attachContext(Context context) { this.context = context; }
    @Override public void setCustomParams(Map<String, String> customParams) { set("customParams", customParams); }
    @Override public void setCustomHeaders(HashMap<String, Object> headers) { set("customHeaders", headers); }
    @Override public void setAppDomain(String domain) { set("appDomain", domain); }
    @Override public void setEventListener(AppEventListener listener) { set("eventListener", listener); }
    @Override public boolean isAutoTrackEnabled() { return Boolean.TRUE.equals(get("autoTrack")); }
    @Override public void trackViewClick(View view) { trackOn("trackViewClick", view, null); }
    @Override public void flushPending() { send(); }
    @Override public String getUdid() { return null; }
    @Override public void setDeviceCallback(DeviceCallback callback) { set("deviceCallback", callback); }
    @Override public <T> T getCachedValue(String key, T defaultValue) { T v = get("custom", key); return v != null ? v : defaultValue; }
    @Override public String getAnonymousId() { return null; }
    @Override public void flushData() { send(); }
    @Override public void setAbTestKey(String key) { set("abTestKey", key); }
    @Override public void setEnableTrack(boolean enable, String source) { set("enableTrack", enable); }
    @Override public void onEventV3(String eventType, JSONObject data) { queue(eventType, data, 0); }
    @Override public void setHeaderInfo(JSONObject jsonObject) { set("headerInfo", jsonObject); }
    @Override public void setSchemeUrl(String url) { set("schemeUrl", url); }
    @Override public void setAutoTrack(boolean autoTrack) { set("autoTrack", autoTrack); }
    @Override public void trackView(View view) { trackOn("trackView", view, null); }
    @Override public void setCommonParams(JSONObject parameters) { set("commonParams", parameters); }
    @Override public boolean isRunning() { return running; }
    /**
     * Answers true until a flush first moves an event into sent, and true again after clearData
     * empties sent; the SDK instead learns this from the server when the device registers.
     */
    @Override public synchronized boolean isNewUser() { return sent.isEmpty(); }
    @Override public void setObjectParams(Object params) { set("objectParams", params); }
    @Override public void handleUri(Uri uri) { set("uri", uri); }
    @Override public void setTimestamp(Long timestamp) { set("timestamp", timestamp); }
    @Override public void setEncryptHandler(EncryptHandler handler) { set("encryptHandler", handler); }
    @Override public void setViewLabel(View view, String title) { put("viewLabel", view, title); }
    @Override public String getDeviceParams() { return null; }
    @Override public void setCustomConfig(AppConfig appConfig, ConfigParams configParams) { set("customConfig", Arrays.asList(appConfig, configParams)); }
    @Override public void logJsonData(JSONObject data) { queue(null, data, 0); }
    @Override public DataHandler getUserProfile() { return get("dataHandler"); }
    @Override public void setSessionTimeout(long timeoutMillis) { set("sessionTimeout", timeoutMillis); }
    @Override public void trackViewEvent(View view, JSONObject properties) { trackOn("trackViewEvent", view, properties); }
    @Override public void setEncryptedJson(JSONObject json, ResultListener callback) { set("encryptedJson", json); if (callback != null) callback.onSuccess(); }
    @Override public String getLastEventName() { return lastEventName; }
    @Override public void initWithActivity(Context context, TtSdkConfigBuilder config, Activity source) { start(context, config); set("activity", source); }
    @Override public boolean isSendEnabled() { return Boolean.TRUE.equals(get("enableTrack")); }
    @Override public void setViewTitle(View view, String title) { put("viewTitle", view, title); }
    @Override public void setStringPair(String key, String value) { put("stringPair", key, value); }
    @Override public JSONObject getViewData(View view) { return get("viewData", view); }
    @Override public void setPageParams(JSONObject jsonObject, ResultListener listener) { set("pageParams", jsonObject); if (listener != null) listener.onSuccess(); }
    @Override public boolean isLoggingEnabled() { return logEnabled; }
    @Override public void trackDialogView(Dialog dialog, String title) { trackOn("trackDialogView", dialog, title); }
    @Override public void trackEventWithPriority(String eventType, JSONObject data, int priority) { queue(eventType, data, priority); }
    @Override public String getUserSession() { return sessionId; }
    @Override public void setCustomJson(JSONObject customJson) { set("customJson", customJson); }
    @Override public String getSdkVersion() { return null; }
    @Override public void setSessionTag(String key) { set("sessionTag", key); }
    @Override public void trackCustomEvent(String category, JSONObject data) { queue(category, data, 0); }
    @Override public String getEncryptedId(Context context, String key, boolean enabled, InitOptions options) { return null; }
    @Override public Map<String, String> getEventParams() { return get("customParams"); }
    @Override public JSONObject getRequestHeader() { Map<String, Object> h = get("customHeaders"); return h == null ? null : new JSONObject(h); }
    @Override public void setActivityTrack(Activity activity, int flags) { put("activityTrack", activity, flags); }
    @Override public void ignoreClasses(Class<?>... classes) { excluded.addAll(Arrays.asList(classes)); }
    @Override public void setExtraParams(AppLogListener appLogListener) { set("extraParams", appLogListener); }
    @Override public void setAppParams(AppParams appParams) { set("appParams", appParams); }
    @Override public void trackActivityLaunch(Activity activity) { trackOn("trackActivityLaunch", activity, null); }
    @Override public void setEventOptions(EncryptHandler options) { set("eventOptions", options); }
}
