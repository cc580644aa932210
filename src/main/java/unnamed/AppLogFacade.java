/*
 * Exposes one process-wide AppLogApi object through static methods, so callers reach the analytics
 * engine without holding a reference. The object is built once by createInstance when the class is
 * first loaded. Every method except setDataCollection, createInstance and getInstance forwards its
 * arguments to that object and returns the result unchanged. The two guarded entry points,
 * initialize and initWithActivity, share the volatile initialized flag under the class lock, so
 * only the first of them to run sets up the shared object and later calls to either return early.
 * Several facade names differ from the methods they call, such as trackEvent calling onEventV3, so
 * look up behaviour under the delegate's name.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.applog.oneid.IDBindCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化入口
 */
public final class AppLogFacade {

    /**
     * 获取Context
     */
    public static Context getContext() {
        // The facade keeps no Context of its own; the value comes entirely from the shared
        // instance.
        return instance.getContext();
    }

    /**
     * Builds a fresh AppLogImpl on each call. The facade calls it once, for the instance field, so
     * calling it elsewhere yields an object separate from the one every facade method uses.
     */
    public static AppLogApi createInstance() {
        return new AppLogImpl();
    }

    /**
     * Set during static class initialisation, which runs once per class loader. The first use of
     * any facade member creates this object, and all later calls share it.
     */
    public static final AppLogApi instance = AppLogFacade.createInstance();

    /**
     * Set to true by whichever of initialize or initWithActivity runs first and never reset here.
     * It is volatile so a thread reading it without the class lock still sees that write.
     */
    public static volatile boolean initialized;

    @NonNull
    public static JSONObject getHeaderInfo() {
        return instance.getHeaderInfo();
    }

    public static void setViewData(View view, JSONObject jsonObject) {
        instance.setViewData(view, jsonObject);
    }

    public static void setEventCallback(final AppConfig appConfig) {
        instance.setEventCallback(appConfig);
    }

    public static void setEnabled(boolean enable) {
        instance.setEnabled(enable);
    }

    public static void startTracking() {
        instance.start();
    }

    /**
     * Checks and sets the flag inside the class lock, so two threads racing to initialise cannot
     * both reach instance.initialize. The flag is set before delegating: if instance.initialize
     * throws, the flag stays true and a retry through either guarded entry point returns early.
     */
    public static void initialize(@NonNull Context context, @NonNull TtSdkConfigBuilder config) {
        synchronized (AppLogFacade.class) {
            // When Guards.isAlreadyInitialized reports true for the current flag, the method
            // leaves config untouched and the shared instance keeps its earlier setup.
            if (Guards.isAlreadyInitialized(initialized, "Default AppLog is initialized, please create another instance by `AppLog.newInstance()`")) {
                return;
            }
            initialized = true;
            // TextUtils.isEmpty treats null and "" alike. A builder whose getAppId() returns
            // either gets the stats name "applog_stats", while one returning "1234" keeps whatever
            // stats name it already had.
            if (TextUtils.isEmpty(config.getAppId())) {
                config.setStatsName("applog_stats");
            }
            instance.initialize(context, config);
        }
    }

    /**
     * Unlike initialize, this takes no lock and ignores the initialized flag, so it reaches the
     * instance whether or not initialisation has happened.
     */
    public static void configure(AppConfig appConfig, ConfigParams configParams) {
        instance.configure(appConfig, configParams);
    }

    @NonNull
    public static SdkConfig getConfig() {
        return instance.getConfig();
    }

    @AnyThread
    public static void setConfig(@Nullable ConfigOptions options) {
        instance.setConfig(options);
    }

    public static void setLocation(float latitude, float longitude, String provider) {
        instance.setLocation(latitude, longitude, provider);
    }

    public static void stopTracking() {
        instance.stopTracking();
    }

    public static void trackObject(Object object, JSONObject jsonObject) {
        instance.trackObject(object, jsonObject);
    }

    public static void setUserId(String userId) {
        instance.setUserId(userId);
    }

    public static boolean isDebugEnabled() {
        return instance.isDebugEnabled();
    }

    public static void setExternalAbVid(@Nullable String abVid) {
        instance.setExternalAbVid(abVid);
    }

    @Nullable
    public static TtSdkConfigBuilder getInstanceConfig() {
        return instance.getInstanceConfig();
    }

    public static void clearData(@NonNull Context context) {
        instance.clearData(context);
    }

    /**
     * Deprecated, like getLegacyVersion and setLegacyMode; all three still forward to the
     * instance.
     */
    @Deprecated
    public static boolean isLegacyInitialized() {
        return instance.isLegacyInitialized();
    }

    public static void registerListener(final AppLogListener appLogListener) {
        instance.registerListener(appLogListener);
    }

    public static void setLogEnabled(boolean enable) {
        instance.setLogEnabled(enable);
    }

    public static void logEvent(@NonNull String category, @Nullable Bundle bundle, int sendTime) {
        instance.logEvent(category, bundle, sendTime);
    }

    public static void logJsonEvent(@NonNull String category, @Nullable JSONObject json) {
        instance.logJsonEvent(category, json);
    }

    public static void setParams(ParamsBundle paramsBundle) {
        instance.setParams(paramsBundle);
    }


    public static void setSettings(AppConfig appConfig) {
        instance.setSettings(appConfig);
    }


    public static boolean isClassExcluded(Class<?> cls) {
        return instance.isClassExcluded(cls);
    }

    public static void setCustomValue(String key, Object value) {
        instance.setCustomValue(key, value);
    }

    @Nullable
    public static String getUserUniqueId() {
        return instance.getUserUniqueId();
    }

    public static void setChannel(@NonNull String channel) {
        instance.setChannel(channel);
    }

    @Nullable
    public static HeaderHandler getHeaderValue() {
        return instance.getHeaderValue();
    }


    @Nullable
    public static DeviceCallback getEncryptor() {
        return instance.getEncryptor();
    }

    public static void setDataHandler(@NonNull DataHandler dataHandler) {
        instance.setDataHandler(dataHandler);
    }


    public static void logRawJson(JSONObject json) {
        instance.logRawJson(json);
    }

    public static void addExcludedClasses(Class<?>... cls) {
        instance.addExcludedClasses(cls);
    }

    /**
     * Passes the Class token so the delegate can produce a value typed as T; getCachedValue
     * further down takes no such token.
     */
    public static <T> T getStoredValue(String key, T defaultValue, Class<T> cls) {
        return instance.getStoredValue(key, defaultValue, cls);
    }

    public static void trackBundle(@NonNull String tag, @Nullable Bundle bundle) {
        instance.trackBundle(tag, bundle);
    }

    public static void removeEventName(@NonNull String key) {
        instance.removeEventName(key);
    }

    @NonNull
    public static String getSessionToken() {
        return instance.getSessionToken();
    }

    /**
     * The facade name differs from the delegate, so look for getAppId on AppLogApi.
     */
    @NonNull
    public static String getAppIdentifier() {
        return instance.getAppId();
    }

    public static void setEventFilter(@Nullable ConfigOptions options) {
        instance.setEventFilter(options);
    }

    public static void resetSession() {
        instance.resetSession();
    }

    public static void setTag(Object object, String tag) {
        instance.setTag(object, tag);
    }

    public static DeviceInfo getDeviceInfo() {
        return instance.getDeviceInfo();
    }

    public static void setHeaderHandler(HeaderHandler headerHandler) {
        instance.setHeaderHandler(headerHandler);
    }

    public static void setViewTag(@NonNull View view, @NonNull String tag) {
        instance.setViewTag(view, tag);
    }

    public static void setPageName(@NonNull String tag) {
        instance.setPageName(tag);
    }

    public static void setCustomUa(String customUa) {
        instance.setCustomUa(customUa);
    }

    @Deprecated
    public static String getLegacyVersion() {
        return instance.getLegacyVersion();
    }

    public static void setRetryPolicy(int maxSendRetryCount, RetryPolicy policy) {
        instance.setRetryPolicy(maxSendRetryCount, policy);
    }

    public static void setUserProperty(@Nullable String userId, @Nullable String property) {
        instance.setUserProperty(userId, property);
    }

    public static void trackActivityJson(Activity activity, JSONObject json) {
        instance.trackActivityJson(activity, json);
    }

    public static boolean isViewTracked(View view) {
        return instance.isViewTracked(view);
    }

    @NonNull
    public static String getUserAgent() {
        return instance.getUserAgent();
    }

    /**
     * Forwards to getSessionId, not a method named getSessionIdentifier.
     */
    @NonNull
    public static String getSessionIdentifier() {
        return instance.getSessionId();
    }

    @NonNull
    public static String getChannelName() {
        return instance.getChannelName();
    }

    public static void setPrivacyConfig(PrivacyConfig pc) {
        instance.setPrivacyConfig(pc);
    }

    public static void setAccount(Account account) {
        instance.setAccount(account);
    }

    @WorkerThread
    public static void flushEvents() {
        instance.flush();
    }

    public static void logObject(JSONObject jsonObject) {
        instance.logObject(jsonObject);
    }

    public static boolean isActive() {
        return instance.isActive();
    }

    public static void setExcludedEvents(List<String> events, boolean isExclude) {
        instance.setExcludedEvents(events, isExclude);
    }

    /**
     * Not guarded by the initialized flag or the class lock, unlike initialize and
     * initWithActivity, so it reaches the instance even after one of those has run.
     */
    public static void initWithConfig(Context context, Map<String, String> params, boolean enabled, InitOptions options) {
        instance.initWithConfig(context, params, enabled, options);
    }

    public static PrivacyConfig getPrivacyConfig() {
        return instance.getPrivacyConfig();
    }

    /**
     * Forwards to getDid on the instance; search under that name for the implementation.
     */
    @NonNull
    public static String getDeviceId() {
        return instance.getDid();
    }


    @Deprecated
    public static void setLegacyMode(boolean enabled) {
        instance.setLegacyMode(enabled);
    }

    public static void bindIdentity(Map<String, String> paramsMap, IDBindCallback callback) {
        instance.bindIdentity(paramsMap, callback);
    }

    public static void setInstanceId(String instanceId) {
        instance.setInstanceId(instanceId);
    }

    public static void setBaseUrl(@NonNull String url) {
        instance.setBaseUrl(url);
    }

    public static EventBuilder getEventStore(@NonNull String appId) {
        return instance.getEventStore(appId);
    }

    public static void attachContext(@NonNull Context context) {
        instance.attachContext(context);
    }


    public static void setCustomParams(Map<String, String> customParams) {
        instance.setCustomParams(customParams);
    }

    public static void setCustomHeaders(HashMap<String, Object> headers) {
        instance.setCustomHeaders(headers);
    }

    public static void setAppDomain(String domain) {
        instance.setAppDomain(domain);
    }

    public static void setEventListener(AppEventListener listener) {
        instance.setEventListener(listener);
    }

    public static boolean isAutoTrackEnabled() {
        return instance.isAutoTrackEnabled();
    }

    public static void trackViewClick(View view) {
        instance.trackViewClick(view);
    }

    @WorkerThread
    public static void flushPending() {
        instance.flushPending();
    }

    /**
     * Returns the same object held in the public instance field, letting callers use AppLogApi
     * methods the facade does not wrap.
     */
    public static AppLogApi getInstance() {
        return instance;
    }

    /**
     * Forwards to getUdid on the instance; the facade name does not match the delegate.
     */
    @NonNull
    public static String getDeviceUuid() {
        return instance.getUdid();
    }

    public static void setDeviceCallback(DeviceCallback callback) {
        instance.setDeviceCallback(callback);
    }

    @Nullable
    public static <T> T getCachedValue(String key, T defaultValue) {
        return instance.getCachedValue(key, defaultValue);
    }

    /**
     * The one wrapper that bypasses the shared instance. The switch goes to the static
     * DataCollectionState, so this call touches nothing on the instance.
     */
    public static void setDataCollection(boolean isEnable) {
        DataCollectionState.setDataCollection(isEnable);
    }

    @NonNull
    public static String getAnonymousId() {
        return instance.getAnonymousId();
    }

    public static void flushData() {
        instance.flushData();
    }

    public static void setAbTestKey(String key) {
        instance.setAbTestKey(key);
    }

    public static void setEnableTrack(boolean enable, String source) {
        instance.setEnableTrack(enable, source);
    }

    /**
     * The public name is trackEvent, but the instance method invoked is onEventV3.
     */
    public static void trackEvent(@NonNull String eventType, @Nullable JSONObject data) {
        instance.onEventV3(eventType, data);
    }

    public static void setHeaderInfo(JSONObject jsonObject) {
        instance.setHeaderInfo(jsonObject);
    }

    public static void setSchemeUrl(@NonNull String url) {
        instance.setSchemeUrl(url);
    }

    public static void setAutoTrack(boolean autoTrack) {
        instance.setAutoTrack(autoTrack);
    }

    public static void trackView(View view) {
        instance.trackView(view);
    }

    public static void setCommonParams(JSONObject parameters) {
        instance.setCommonParams(parameters);
    }

    public static boolean isRunning() {
        return instance.isRunning();
    }

    public static boolean isNewUser() {
        return instance.isNewUser();
    }

    public static void setObjectParams(Object params) {
        instance.setObjectParams(params);
    }

    /**
     * Declares the reflection and JSON exceptions thrown by instance.handleUri and lets them pass
     * unchanged, so callers must catch or declare them.
     */
    public static void handleUri(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException {
        instance.handleUri(uri);
    }

    public static void setTimestamp(Long timestamp) {
        instance.setTimestamp(timestamp);
    }

    public static void setEncryptHandler(EncryptHandler handler) {
        instance.setEncryptHandler(handler);
    }

    public static void setViewLabel(View view, String title) {
        instance.setViewLabel(view, title);
    }

    @NonNull
    public static String getDeviceParams() {
        return instance.getDeviceParams();
    }

    public static void setCustomConfig(AppConfig appConfig, ConfigParams configParams) {
        instance.setCustomConfig(appConfig, configParams);
    }

    public static void logJsonData(JSONObject data) {
        instance.logJsonData(data);
    }

    @Nullable
    public static DataHandler getUserProfile() {
        return instance.getUserProfile();
    }

    public static void setSessionTimeout(long timeoutMillis) {
        instance.setSessionTimeout(timeoutMillis);
    }

    public static void trackViewEvent(View view, JSONObject properties) {
        instance.trackViewEvent(view, properties);
    }

    public static void setEncryptedJson(JSONObject json, ResultListener callback) {
        instance.setEncryptedJson(json, callback);
    }

    @Nullable
    public static String getLastEventName() {
        return instance.getLastEventName();
    }

    /**
     * Follows the same guarded sequence as initialize and shares its flag, so after either has run
     * the other returns early. Only the message passed to Guards and the final delegate call
     * differ.
     */
    public static void initWithActivity(@NonNull Context context, @NonNull TtSdkConfigBuilder config, Activity source) {
        synchronized (AppLogFacade.class) {
            if (Guards.isAlreadyInitialized(initialized, "Default AppLog is initialized, please create another instance by `new AppLogInstance()`")) {
                return;
            }
            initialized = true;
            // Applies the same empty app id rule as initialize: null or "" gets the stats name
            // "applog_stats" before the instance sees the builder.
            if (TextUtils.isEmpty(config.getAppId())) {
                config.setStatsName("applog_stats");
            }
            instance.initWithActivity(context, config, source);
        }
    }

    public static boolean isSendEnabled() {
        return instance.isSendEnabled();
    }

    public static void setViewTitle(@NonNull View view, @NonNull String title) {
        instance.setViewTitle(view, title);
    }

    public static void setStringPair(@NonNull String key, @NonNull String value) {
        instance.setStringPair(key, value);
    }

    public static JSONObject getViewData(View view) {
        return instance.getViewData(view);
    }

    public static void setPageParams(JSONObject jsonObject, ResultListener listener) {
        instance.setPageParams(jsonObject, listener);
    }

    public static boolean isLoggingEnabled() {
        return instance.isLoggingEnabled();
    }

    public static void trackDialogView(Dialog dialog, String title) {
        instance.trackDialogView(dialog, title);
    }

    /**
     * Like trackEvent but passes an extra priority int, and here the delegate name matches the
     * facade name.
     */
    public static void trackEventWithPriority(@NonNull String eventType, @Nullable JSONObject data, int priority) {
        instance.trackEventWithPriority(eventType, data, priority);
    }

    @NonNull
    public static String getUserSession() {
        return instance.getUserSession();
    }

    public static void setCustomJson(JSONObject customJson) {
        instance.setCustomJson(customJson);
    }

    /**
     * Forwards to getSdkVersion; the facade exposes it as getVersionName.
     */
    @NonNull
    public static String getVersionName() {
        return instance.getSdkVersion();
    }

    public static void setSessionTag(@NonNull String key) {
        instance.setSessionTag(key);
    }

    public static void trackCustomEvent(String category, JSONObject data) {
        instance.trackCustomEvent(category, data);
    }

    public static String getEncryptedId(Context context, String key, boolean enabled, InitOptions options) {
        return instance.getEncryptedId(context, key, enabled, options);
    }

    public static Map<String, String> getEventParams() {
        return instance.getEventParams();
    }

    @Nullable
    public static JSONObject getRequestHeader() {
        return instance.getRequestHeader();
    }

    public static void setActivityTrack(@NonNull Activity activity, int flags) {
        instance.setActivityTrack(activity, flags);
    }

    public static void ignoreClasses(Class<?>... classes) {
        instance.ignoreClasses(classes);
    }

    /**
     * Takes the same AppLogListener type as registerListener but forwards to setExtraParams, so
     * the two reach the instance through separate methods.
     */
    public static void setExtraParams(final AppLogListener appLogListener) {
        instance.setExtraParams(appLogListener);
    }

    public static void setAppParams(AppParams appParams) {
        instance.setAppParams(appParams);
    }

    public static void trackActivityLaunch(Activity activity) {
        instance.trackActivityLaunch(activity);
    }

    /**
     * Takes the same EncryptHandler type as setEncryptHandler yet forwards to setEventOptions, so
     * the two reach the instance through separate methods.
     */
    public static void setEventOptions(EncryptHandler options) {
        instance.setEventOptions(options);
    }

}
