/*
 * Decides when to send ad-attribution events for the app, based on rendered-ad counts and prices
 * measured against rule thresholds from ConfigCenter. An OAID is taken from SpHelper or fetched,
 * then passed to EventReporter. Each event code depends on the matched channel or on which rule
 * fired. Every method is static, and they share state through SpHelper keys: render counters,
 * per-type counts, price sums, timestamps and "met" flags, in a main family and an Arou family.
 * resetCounters clears those keys when the matched aid changes. reportEcpm is called per rendered
 * ad and is the core: the rule list can end in event 1000 through loadEcpmWithDelay, and the
 * single KeyBehavios rule can end in events 1004 and 1005. init must run before anything that
 * reads assets or starts the SDK, because those steps use the stored Application.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.kotlin.core.ProxyApi;
import com.kotlin.core.bean.AppLuck;
import com.kotlin.core.bean.ChannelSwitch;
import com.kotlin.core.bean.KeyBehavios;
import com.kotlin.core.bean.KeyBehaviosList;
import com.kotlin.core.bean.LoadStrBean;
import com.kotlin.core.bean.MatchAppBean;
import com.kotlin.core.callback.NetListener;
import com.kotlin.core.callback.ResultCallback;
import com.kotlin.core.callback.StringCallback;
import com.kotlin.core.callback.SuccessCallback;
import com.kotlin.core.config.ProxyConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Holds no instance state; every member is static, and the persistent state lives in SpHelper.
 */
public class AdLoadManager {

    /**
     * Assigned only by init; initTtSdk and readAppLuckJson dereference it, so both need init to
     * have run first.
     */
    public static Application application;

    // source -> (default source -> position id)
    public static final Map<Integer, Map<Integer, Integer>> sourcePositionMap =
            new HashMap<Integer, Map<Integer, Integer>>() {
                {
                    // The inner maps follow one pattern: source s with default source d gives
                    // position s + 1 + 5 * (d - 5). For example, source 2 with default 6 gives 3 +
                    // 5 = 8, and source 4 with default 7 gives 15. Only sources 0..4 and default
                    // sources 5..7 are mapped.
                    put(0, new HashMap<Integer, Integer>() {
                        {
                            put(5, 1);
                            put(6, 6);
                            put(7, 11);
                        }
                    });
                    put(1, new HashMap<Integer, Integer>() {
                        {
                            put(5, 2);
                            put(6, 7);
                            put(7, 12);
                        }
                    });
                    put(2, new HashMap<Integer, Integer>() {
                        {
                            put(5, 3);
                            put(6, 8);
                            put(7, 13);
                        }
                    });
                    put(3, new HashMap<Integer, Integer>() {
                        {
                            put(5, 4);
                            put(6, 9);
                            put(7, 14);
                        }
                    });
                    put(4, new HashMap<Integer, Integer>() {
                        {
                            put(5, 5);
                            put(6, 10);
                            put(7, 15);
                        }
                    });
                }
            };

    /**
     * Stores the Application before asking the config to apply its values, so later SDK and asset
     * access can find it.
     */
    public static void init(Application application, ProxyConfig config) {
        AdLoadManager.application = application;
        config.setValues();
    }

    /**
     * A missing matched-app config counts as off; otherwise the total switch must equal exactly 1.
     */
    public static boolean isTotalSwitchOn() {
        MatchAppBean matchApp = ConfigCenter.getInstance().getMatchApp();
        return matchApp != null && matchApp.getTotalSwitch() == 1;
    }

    /**
     * A non-empty cached value under "oaid" skips the lookup; otherwise OaidHelper is asked. This
     * method does not write the result back to SpHelper. An empty fetched value sends event "90",
     * and the empty value is still passed to the callback.
     */
    public static void getOaid(StringCallback callback) {
        if (StringUtils.isEmpty(SpHelper.getString("oaid"))) {
            OaidHelper.getOaid(new StringCallback() {
                @Override
                public void onResult(String s) {
                    if (StringUtils.isEmpty(s)) {
                        reportOaidEvent("90");
                    }
                    if (callback != null) {
                        callback.onResult(s);
                    }
                }
            });
        } else {
            // The cached branch calls the callback directly, so callers reaching this branch must
            // pass a non-null callback.
            callback.onResult(SpHelper.getString("oaid"));
        }
    }

    public static boolean isAgreed() {
        return SpHelper.getBoolean("isAgree");
    }

    public static void requestAd(NetListener listener) {
        // Resolves the OAID first, so the config request always carries whatever OAID value
        // getOaid produced, even an empty one.
        getOaid(s -> requestAdConfig(s, listener));
    }

    public static void reportFirstOpenWithOaid() {
        getOaid(s -> reportFirstOpen(s));
    }

    public static void requestAdConfig(String oaid, NetListener listener) {
        // Everything below runs inside the completion callback. The listener hears onFinish before
        // the SDK starts and before the aid checks, and the matched-app config read here is
        // whatever ConfigCenter holds when the callback fires.
        EventReporter.request(EventReporter.TYPE_CLICK, oaid, () -> {
            if (listener != null) {
                listener.onFinish();
            }
            initTtSdk();
            if (ConfigCenter.getInstance().getMatchApp() != null) {
                // A matched aid that differs from the one stored under event1000_aid restarts
                // every threshold: counters are cleared first, and only then is the new aid
                // remembered. With the order reversed, a failure between the steps could keep
                // stale counts under the new aid.
                if (!StringUtils.isEqual(SpHelper.getString("event1000_aid"),
                        ConfigCenter.getInstance().getMatchApp().getAid())) {
                    resetCounters();
                    SpHelper.put("event1000_aid",
                            ConfigCenter.getInstance().getMatchApp().getAid());
                }
            }
            if (AdLoadManager.isTotalSwitchOn()) {
                // Event "0" goes out only when the total switch is on, caid1 is empty and the aid
                // is non-empty. event0_aid is written only in the success callback, so each aid
                // gets at most one successful event "0", and a failed send is tried again on the
                // next requestAdConfig.
                if (ConfigCenter.getInstance().getMatchApp() != null &&
                        !StringUtils.isNotEmpty(ConfigCenter.getInstance().getMatchApp().getCaid1()) &&
                        StringUtils.isNotEmpty(ConfigCenter.getInstance().getMatchApp().getAid())) {
                    if (!StringUtils.isEqual(SpHelper.getString("event0_aid"),
                            ConfigCenter.getInstance().getMatchApp().getAid())) {
                        reportEventWithCallback("0", () -> {
                            SpHelper.put("event0_aid",
                                    ConfigCenter.getInstance().getMatchApp().getAid());
                        });
                    }
                }
            }
        });
    }

    /**
     * Clears both the main and the Arou counters, flags, timestamps and price sums. It leaves
     * isFirstEcmp, firstEcpmMis, dvIntervalCountSumAll and event0_aid as they are, so those
     * survive an aid change.
     */
    public static void resetCounters() {
        SpHelper.put("isLoadEcpmLocal", false);
        SpHelper.put("isLoadEcpm", false);
        SpHelper.put("dvIntervalCountSum", 0);
        SpHelper.put("firstLoadRequest", 0L);
        SpHelper.put("sumPrice", "");
        SpHelper.put("kppricenew", 0);
        SpHelper.put("qppricenew", 0);
        SpHelper.put("cppricenew", 0);
        SpHelper.put("sppricenew", 0);
        SpHelper.put("kppricenew1", 0);
        SpHelper.put("qppricenew1", 0);
        SpHelper.put("cppricenew1", 0);
        SpHelper.put("sppricenew1", 0);
        SpHelper.put("firstLoadRequestSum", 0);
        SpHelper.put("isLoadEcpmArou", false);
        SpHelper.put("ttarou_time", 0L);
        SpHelper.put("firstLoadRequestArou", 0L);
        SpHelper.put("dvIntervalCountArouSum", 0);
        SpHelper.put("sumPriceArou", "");
        SpHelper.put("kppricenewArou", 0);
        SpHelper.put("qppricenewArou", 0);
        SpHelper.put("cppricenewArou", 0);
        SpHelper.put("sppricenewArou", 0);
        SpHelper.put("kppricenew1Arou", 0);
        SpHelper.put("qppricenew1Arou", 0);
        SpHelper.put("cppricenew1Arou", 0);
        SpHelper.put("sppricenew1Arou", 0);
        SpHelper.put("firstLoadRequestSumArou", 0);
    }

    public static void setAgreed(boolean isAgreed) {
        SpHelper.put("isAgree", isAgreed);
    }

    /**
     * Forwards the event code as is, without resolving an OAID first.
     */
    public static void sendEvent(String et, ResultCallback callback) {
        EventReporter.reportWithCallback(EventReporter.TYPE_CLICK, et, callback);
    }

    /**
     * Counts as on when the load config or its channel switch is missing; otherwise the status
     * must be exactly 1.
     */
    public static boolean isChannelSwitchOn() {
        LoadStrBean loadStr = ConfigCenter.getInstance().getLoadStr();
        return loadStr == null || loadStr.getChannelSwitch() == null ||
                loadStr.getChannelSwitch().getChannelSwitchStatus() == 1;
    }

    /**
     * Does nothing when no TT app id is configured, so calling it repeatedly with an empty id is
     * harmless.
     */
    public static void initTtSdk() {
        if (StringUtils.isNotEmpty(ProxyApi.config().getTTAppId())) {
            TtSdkConfigBuilder ttSdkConfigBuilder = new TtSdkConfigBuilder(
                    ProxyApi.config().getTTAppId(),
                    ProxyApi.config().getApp_channel()
            );
            ttSdkConfigBuilder.setPrivacyLevel(0);
            ttSdkConfigBuilder.setAutoTrack(false);
            ttSdkConfigBuilder.setEncryptEnabled(false);
            ttSdkConfigBuilder.setDebugMode(ProxyApi.config().isDebug());
            AppLogFacade.setLogEnabled(true);
            ttSdkConfigBuilder.setAllowAnonymous(true);
            // The ad manager receives the AppLogFacade instance before AppLogFacade.initialize
            // runs with the builder; this call order is kept as written.
            TtAdManagerHolder.getManager().initAds(application, AppLogFacade.getInstance());
            AppLogFacade.initialize(application, ttSdkConfigBuilder);
            Logger.debug("ttappid = " + ProxyApi.config().getTTAppId());
        }
    }

    /**
     * Delegates to reportEvent, so the event is sent with an empty OAID parameter rather than the
     * resolved one.
     */
    public static void reportOaidEvent(String et) {
        reportEvent(et);
    }

    /**
     * Event 16's is_first flag is "1" only while isFirstOpen is unset or true; it defaults to
     * true. The flag is cleared before sending, so a failed send is never repeated as a first
     * open. The same map goes to both the main and the local report.
     */
    public static void reportFirstOpen(String oaid) {
        Map<String, Object> params = ParamMapBuilder.create(oaid);
        params.put("et", 16);
        params.put("is_first",
                SpHelper.getBoolean("isFirstOpen", true) ? "1" : "0");
        SpHelper.put("isFirstOpen", false);
        EventReporter.send(EventReporter.TYPE_MAIN, params);
        EventReporter.sendLocal(EventReporter.TYPE_REPORT, params);
    }

    public static boolean isChannelAllowed() {
        // firstEcpmMis is set by reportEcpm from the first reported price, and once set it blocks
        // the channel regardless of config.
        if (SpHelper.getBoolean("firstEcpmMis")) {
            return false;
        }
        LoadStrBean loadStr = ConfigCenter.getInstance().getLoadStr();
        // Missing config allows the channel. Otherwise the total switch picks which flag governs:
        // hasTagApp when it is on, noTagApp when it is off, and either must equal 1.
        if (loadStr == null || loadStr.getChannelSwitch() == null) {
            return true;
        }
        boolean totalSwitchOn = isTotalSwitchOn();
        ChannelSwitch channelSwitch = loadStr.getChannelSwitch();
        if (totalSwitchOn) {
            return channelSwitch.getHasTagApp() == 1;
        } else {
            return channelSwitch.getNoTagApp() == 1;
        }
    }

    public static String getOaidValue() {
        return SpHelper.getString("oaid");
    }

    public static int getLoadTypeFlag() {
        return ConfigCenter.getInstance().getLoadFlag();
    }

    /**
     * Takes the first AppLuck's ad app id, from the remote load config when its list is non-empty,
     * otherwise from the app_luck.json asset. Returns an empty string and logs when neither source
     * yields an id. Each loop breaks after its first element, so only element 0 is ever used.
     */
    public static String getAdAppId() {
        String appId = "";
        LoadStrBean loadStr = ConfigCenter.getInstance().getLoadStr();
        if (loadStr == null || loadStr.getAppLuck() == null || loadStr.getAppLuck().size() <= 0) {
            ArrayList<AppLuck> appLuckList = parseAppLuckAssets();
            if (appLuckList == null || appLuckList.size() <= 0) {
                appId = "";
            } else {
                for (AppLuck appLuck : appLuckList) {
                    appId = appLuck.getAdAppId();
                    break;
                }
            }
        } else {
            for (AppLuck appLuck : loadStr.getAppLuck()) {
                appId = appLuck.getAdAppId();
                break;
            }
        }
        if (StringUtils.isEmpty(appId)) {
            Logger.debug("未找到appid");
        }
        return appId;
    }

    /**
     * Returns the shared ProxyConfig singleton, the same one getAppLuckBySource reads the default
     * source from.
     */
    public static ProxyConfig getProxyConfig() {
        return ProxyConfig.instance();
    }

    /**
     * Builds the parameters with an empty OAID. Callers that need the device OAID go through
     * reportWithOaid or reportEventWithCallback instead.
     */
    public static void reportEvent(String et) {
        Map<String, Object> params = ParamMapBuilder.create("");
        params.put("et", et);
        EventReporter.send(EventReporter.TYPE_MAIN, params);
    }

    /**
     * Resolves the OAID asynchronously before sendReport runs, so the parameter map is mutated
     * later, inside the callback, not during this call.
     */
    public static void reportWithOaid(Map<String, Object> params) {
        getOaid(new StringCallback() {
            @Override
            public void onResult(String oaid) {
                sendReport(oaid, params);
            }
        });
    }

    /**
     * Shared path for events 0, 1000, 1004 and 1005. The callback reaches sendEventWithCallback
     * only after OAID resolution.
     */
    public static void reportEventWithCallback(String et, SuccessCallback callback) {
        getOaid(new StringCallback() {
            @Override
            public void onResult(String oaid) {
                sendEventWithCallback(oaid, et, callback);
            }
        });
    }

    /**
     * Arou counting runs first whenever a KeyBehavios rule exists, whether or not a rule list is
     * configured. The main count stops once isLoadEcpm is set. The first counted call stamps
     * firstLoadRequest and stores 1; later calls store the previous sum plus 1, so three calls
     * leave 1, 2 and then 3.
     */
    public static void recordFirstLoadRequest() {
        if (ConfigCenter.getInstance().getKeyBehavios() != null) {
            recordArouFirstLoad();
        }
        ArrayList<KeyBehaviosList> behaviosList = ConfigCenter.getInstance().getKeyBehaviosList();
        if (behaviosList == null || behaviosList.isEmpty()) {
            return;
        }
        if (SpHelper.getBoolean("isLoadEcpm", false)) {
            return;
        }
        int currentCount;
        if (SpHelper.getLong("firstLoadRequest") > 0) {
            currentCount = SpHelper.getInt("firstLoadRequestSum", 0) + 1;
        } else {
            SpHelper.put("firstLoadRequest", System.currentTimeMillis());
            currentCount = 1;
        }
        SpHelper.put("firstLoadRequestSum", currentCount);
    }

    public static void sendReport(String oaid, Map<String, Object> params) {
        // report_type must be a boxed Integer and price a boxed Double, because the casts throw
        // ClassCastException for other types. Type 0 counts a load request, and type 1 tags a
        // rendered ad.
        if (params.containsKey("report_type") &&
                (int) params.get("report_type") == 0) {
            recordFirstLoadRequest();
        }
        if (params.containsKey("report_type") &&
                (int) params.get("report_type") == 1) {
            // dvIntervalCountSumAll is never cleared in this class, so "pig" carries the lifetime
            // render count. "carrier" reports whether loadEcpmWithDelay has already run since the
            // last reset.
            SpHelper.put("dvIntervalCountSumAll",
                    SpHelper.getInt("dvIntervalCountSumAll") + 1);
            params.put("pig", "" + SpHelper.getInt("dvIntervalCountSumAll"));
            params.put("carrier", SpHelper.getBoolean("isLoadEcpmLocal", false) ? "1" : "0");
            if (params.containsKey("price")) {
                // "network" is set to "1" only for a non-negative price when a threshold exists
                // and PriceUtils.isEqualOrGreater(threshold, price) holds. Otherwise the key is
                // left absent.
                if (((double) params.get("price")) >= 0 &&
                        ConfigCenter.getInstance().getEcpmThreshold() != null) {
                    if (PriceUtils.isEqualOrGreater(
                            ConfigCenter.getInstance().getEcpmThreshold(),
                            String.valueOf(params.get("price")))) {
                        params.put("network", "1");
                    }
                }
            }
        }
        // putAll runs last, so default parameters, including "et", overwrite any caller key with
        // the same name.
        Map<String, Object> defaultParams = ParamMapBuilder.create(oaid);
        String et = "10";
        // The tgchannel value selects one of eight event codes; an empty or unlisted channel keeps
        // "10". The isNotEmpty guard also keeps a null channel out of the string switch, where it
        // would throw.
        if (ConfigCenter.getInstance().getMatchApp() != null &&
                StringUtils.isNotEmpty(ConfigCenter.getInstance().getMatchApp().getTgchannel())) {
            switch (ConfigCenter.getInstance().getMatchApp().getTgchannel()) {
                case "huawei":
                    et = "106";
                    break;
                case "xiaomi":
                    et = "107";
                    break;
                case "ks":
                    et = "102";
                    break;
                case "tt":
                    et = "101";
                    break;
                case "tx":
                    et = "103";
                    break;
                case "baidu":
                    et = "108";
                    break;
                case "vivo":
                    et = "105";
                    break;
                case "oppo":
                    et = "104";
                    break;
                default:
                    et = "10";
                    break;
            }
        }
        defaultParams.put("et", et);
        params.putAll(defaultParams);
        EventReporter.send(EventReporter.TYPE_MAIN, params);
        // The same mutated map is sent to the main endpoint and, silently, to the report endpoint.
        EventReporter.sendSilently(EventReporter.TYPE_REPORT, params);
    }

    /**
     * Any parse failure yields null. Callers treat null and an empty list the same way, as "no
     * asset config".
     */
    public static ArrayList<AppLuck> parseAppLuckAssets() {
        try {
            return JsonParser.getInstance().fromJsonByType(readAppLuckJson(),
                    new TypeToken<ArrayList<AppLuck>>() {
                    }.getType());
        } catch (Exception e) {
            Logger.debug("assets配置appluck出错了");
            return null;
        }
    }

    /**
     * Builds the position from sourcePositionMap, then returns the first AppLuck whose positionId
     * matches, searching remote entries first and the asset file as a fallback. For example,
     * source 1 with default source 7 gives "12". An unmapped source leaves the position empty. A
     * mapped source with an unmapped default source makes requireNonNull throw, which the catch
     * turns into null, as it does for a candidate with a null positionId.
     */
    public static AppLuck getAppLuckBySource(int source) {
        try {
            String position = "";
            AppLuck appLuck = null;
            Map<Integer, Integer> channelMap = sourcePositionMap.get(source);
            if (channelMap != null) {
                position = Objects.requireNonNull(channelMap
                        .get(ProxyConfig.instance().getDefaultSource())).toString();
            }
            LoadStrBean loadStr = ConfigCenter.getInstance().getLoadStr();
            if (loadStr == null || loadStr.getAppLuck() == null ||
                    loadStr.getAppLuck().size() <= 0) {
                ArrayList<AppLuck> assetLuckList = parseAppLuckAssets();
                if (assetLuckList == null || assetLuckList.size() <= 0) {
                    appLuck = null;
                } else {
                    for (AppLuck candidate : assetLuckList) {
                        if (candidate.getPositionId().equals(position)) {
                            appLuck = candidate;
                            break;
                        }
                    }
                }
            } else {
                for (AppLuck candidate : loadStr.getAppLuck()) {
                    if (candidate.getPositionId().equals(position)) {
                        appLuck = candidate;
                        break;
                    }
                }
            }
            return appLuck;
        } catch (Exception e) {
            Logger.debug("获取appluck失败");
            return null;
        }
    }

    /**
     * Uses the event-specific parameter builder and puts the code under "event", not "et", unlike
     * reportEvent and sendReport.
     */
    public static void sendEventWithCallback(String oaid, String et, SuccessCallback callback) {
        Map<String, Object> params = ParamMapBuilder.createForEvent(oaid);
        params.put("event", et);
        EventReporter.sendWithCallback(EventReporter.TYPE_EVENT, params, callback);
    }

    /**
     * Lines are joined with no separator, which is fine for JSON. A read failure is only printed,
     * so the result may be partial or empty, and parseAppLuckAssets then decides what that means.
     */
    public static String readAppLuckJson() {
        StringBuilder result = new StringBuilder();
        try (BufferedReader bf = new BufferedReader(
                new InputStreamReader(application.getAssets().open("app_luck.json")))) {
            String line;
            while ((line = bf.readLine()) != null) {
                result.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * After the first stamp, calls made more than bid minutes later are ignored; for example, bid
     * "30" gives a window of 30 * 60 * 1000 = 1,800,000 ms. bid must parse as a long, or
     * NumberFormatException escapes to the caller.
     */
    public static void recordArouFirstLoad() {
        if (SpHelper.getLong("firstLoadRequestArou") > 0 &&
                System.currentTimeMillis() -
                        SpHelper.getLong("firstLoadRequestArou") >
                        Long.parseLong(ConfigCenter.getInstance().getKeyBehavios().getBid()) * 60 * 1000) {
            return;
        }
        // Counting also stops once reportArouEcpm has marked the Arou rule as met.
        if (SpHelper.getBoolean("isLoadEcpmArou", false)) {
            return;
        }
        int currentCount;
        if (SpHelper.getLong("firstLoadRequestArou") > 0) {
            currentCount = SpHelper.getInt("firstLoadRequestSumArou", 0) + 1;
        } else {
            SpHelper.put("firstLoadRequestArou", System.currentTimeMillis());
            currentCount = 1;
        }
        SpHelper.put("firstLoadRequestSumArou", currentCount);
    }

    /**
     * isLoadEcpmLocal is set immediately and feeds the "carrier" tag, while isLoadEcpm is set only
     * when event 1000 succeeds. That success flag is what stops reportEcpm and
     * recordFirstLoadRequest, and it is what the delayed check reads.
     */
    public static void loadEcpmWithDelay() {
        SpHelper.put("isLoadEcpmLocal", true);
        AdLoadManager.reportEventWithCallback("1000", () -> {
            SpHelper.put("isLoadEcpm", true);
        });
        // retry once after 5 s if the first report has not succeeded
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            // Runs on the main looper whatever thread called this method, so the check reads the
            // flag only after 5000 ms have passed.
            @Override
            public void run() {
                if (SpHelper.getBoolean("isLoadEcpm", false)) {
                    return;
                }
                AdLoadManager.reportEventWithCallback("1000", () -> {
                    SpHelper.put("isLoadEcpm", true);
                });
            }
        }, 5000);
    }

    /**
     * Returns 0 when no load config has been received yet.
     */
    public static int getUseMediation() {
        LoadStrBean loadStrBean = ConfigCenter.getInstance().getLoadStr();
        if (loadStrBean != null) {
            return loadStrBean.getUseMediation();
        } else {
            return 0;
        }
    }

    /**
     * Evaluates the single KeyBehavios rule for one rendered ad with type 1..4 and its price, and
     * marks it met with a timestamp before sending event 1004. keyBehavios is used without a null
     * check, so callers must make sure it exists, as reportEcpm does.
     */
    public static void reportArouEcpm(int type, String price) {
        Logger.debug("上报：Arou type =" + type + "--price =" + price +
                "--渲染成功次数 = " + SpHelper.getInt("dvIntervalCountArouSum"));
        KeyBehavios keyBehavios = ConfigCenter.getInstance().getKeyBehavios();
        if (SpHelper.getBoolean("isLoadEcpmArou", false)) {
            // Once the rule is met, later renders only check next-day retention. When ttarou_time
            // falls on yesterday's local date, meaning now minus 24 hours, event 1005 is sent.
            // Nothing else happens after the rule is met.
            if (TextUtils.equals(formatDate(SpHelper.getLong("ttarou_time")),
                    formatDate(System.currentTimeMillis() - 24 * 60 * 60 * 1000))) {
                Logger.debug("上报：Arou 次留");
                reportArouStay();
            }
            return;
        }
        // Uses the same bid-minute window as recordArouFirstLoad, measured from the first Arou
        // load request.
        if (SpHelper.getLong("firstLoadRequestArou") > 0 &&
                System.currentTimeMillis() -
                        SpHelper.getLong("firstLoadRequestArou") >
                        Long.parseLong(keyBehavios.getBid()) * 60 * 1000) {
            return;
        }
        // The count is compared before it is incremented. With advInterval "3", renders 1 to 4 see
        // counts 0 to 3 and pass, while render 5 sees 4 and returns.
        if (SpHelper.getInt("dvIntervalCountArouSum") >
                Integer.parseInt(keyBehavios.getAdvInterval())) {
            return;
        }
        SpHelper.put("dvIntervalCountArouSum",
                SpHelper.getInt("dvIntervalCountArouSum") + 1);
        // A positive sumPrice switches the rule to price totals. Each render's price is added to
        // sumPriceArou as a string through PriceUtils. While the scaled target isEqualOrGreater
        // the running total, the method returns; the first render that breaks that condition meets
        // the rule.
        if (keyBehavios.getSumPrice() != null && !keyBehavios.getSumPrice().isEmpty() &&
                Long.parseLong(keyBehavios.getSumPrice()) > 0) {
            String sumPriceStr = SpHelper.getString("sumPriceArou");
            Logger.debug("上报：sumPriceArou =" + sumPriceStr);
            String addPrice = price;
            if (!TextUtils.isEmpty(sumPriceStr)) {
                addPrice = PriceUtils.addPrice(sumPriceStr, price, 1);
            }
            Logger.debug("上报：addPriceArou =" + addPrice);
            SpHelper.put("sumPriceArou", addPrice);
            if (PriceUtils.isEqualOrGreater(PriceUtils.scalePrice(keyBehavios.getSumPrice(), "1", 1),
                    addPrice)) {
                return;
            }
            Logger.debug("上报：总价满足了Arou:" + keyBehavios.getSumPrice());
            SpHelper.put("isLoadEcpmArou", true);
            SpHelper.put("ttarou_time", System.currentTimeMillis());
            reportAdDisplay();
            return;
        } else {
            // Otherwise the ad type selects an "a-b" config string, and its first part becomes the
            // per-render price threshold; for example, "50-3" gives 50 for that type. A string
            // without exactly one dash, or a type outside 1..4, leaves -1, which turns off
            // per-type counting.
            int ecpmThreshold = -1;
            switch (type) {
                case 1:
                    if (!TextUtils.isEmpty(keyBehavios.getKppricenew()) &&
                            keyBehavios.getKppricenew().split("-").length == 2) {
                        ecpmThreshold = Integer.parseInt(keyBehavios.getKppricenew().split("-")[0]);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(keyBehavios.getQppricenew()) &&
                            keyBehavios.getQppricenew().split("-").length == 2) {
                        ecpmThreshold = Integer.parseInt(keyBehavios.getQppricenew().split("-")[0]);
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(keyBehavios.getCppricenew()) &&
                            keyBehavios.getCppricenew().split("-").length == 2) {
                        ecpmThreshold = Integer.parseInt(keyBehavios.getCppricenew().split("-")[0]);
                    }
                    break;
                case 4:
                    if (!TextUtils.isEmpty(keyBehavios.getSppricenew()) &&
                            keyBehavios.getSppricenew().split("-").length == 2) {
                        ecpmThreshold = Integer.parseInt(keyBehavios.getSppricenew().split("-")[0]);
                    }
                    break;
            }
            // Type "0": a render counts for its ad type when isEqualOrGreater(threshold, price) is
            // false. The rule is met once the four type counts together reach frequency; for
            // example, with frequency 5, any 5 qualifying renders across types meet it.
            if (keyBehavios.getType().equals("0")) {
                if (ecpmThreshold != -1 &&
                        !PriceUtils.isEqualOrGreater(PriceUtils.scalePrice(String.valueOf(ecpmThreshold), "1", 1), price)) {
                    switch (type) {
                        case 1:
                            SpHelper.put("kppricenewArou",
                                    SpHelper.getInt("kppricenewArou", 0) + 1);
                            break;
                        case 2:
                            SpHelper.put("qppricenewArou",
                                    SpHelper.getInt("qppricenewArou", 0) + 1);
                            break;
                        case 3:
                            SpHelper.put("cppricenewArou",
                                    SpHelper.getInt("cppricenewArou", 0) + 1);
                            break;
                        case 4:
                            SpHelper.put("sppricenewArou",
                                    SpHelper.getInt("sppricenewArou", 0) + 1);
                            break;
                    }
                }
                if (SpHelper.getInt("kppricenewArou", 0) +
                        SpHelper.getInt("cppricenewArou", 0) +
                        SpHelper.getInt("qppricenewArou", 0) +
                        SpHelper.getInt("sppricenewArou", 0) >=
                        Integer.parseInt(keyBehavios.getFrequency())) {
                    SpHelper.put("isLoadEcpmArou", true);
                    SpHelper.put("ttarou_time", System.currentTimeMillis());
                    Logger.debug("上报：Arou 门槛0");
                } else {
                    return;
                }
            } else if (keyBehavios.getType().equals("1")) {
                if (ecpmThreshold != -1 &&
                        !PriceUtils.isEqualOrGreater(PriceUtils.scalePrice(String.valueOf(ecpmThreshold), "1", 1), price)) {
                    switch (type) {
                        case 1:
                            SpHelper.put("kppricenew1Arou",
                                    SpHelper.getInt("kppricenew1Arou", 0) + 1);
                            break;
                        case 2:
                            SpHelper.put("qppricenew1Arou",
                                    SpHelper.getInt("qppricenew1Arou", 0) + 1);
                            break;
                        case 3:
                            SpHelper.put("cppricenew1Arou",
                                    SpHelper.getInt("cppricenew1Arou", 0) + 1);
                            break;
                        case 4:
                            SpHelper.put("sppricenew1Arou",
                                    SpHelper.getInt("sppricenew1Arou", 0) + 1);
                            break;
                    }
                }
                if (SpHelper.getInt("firstLoadRequestSumArou", 0) <
                        Integer.parseInt(keyBehavios.getFrequency())) {
                    return;
                }
                int kpCountMet = 1;
                int cpCountMet = 1;
                int qpCountMet = 1;
                int spCountMet = 1;
                if (!TextUtils.isEmpty(keyBehavios.getKppricenew()) &&
                        keyBehavios.getKppricenew().split("-").length == 2) {
                    kpCountMet = SpHelper.getInt("kppricenew1Arou", 0) <
                            Integer.parseInt(keyBehavios.getKppricenew().split("-")[1]) ? 0 : 1;
                }
                if (!TextUtils.isEmpty(keyBehavios.getCppricenew()) &&
                        keyBehavios.getCppricenew().split("-").length == 2) {
                    cpCountMet = SpHelper.getInt("cppricenew1Arou", 0) <
                            Integer.parseInt(keyBehavios.getCppricenew().split("-")[1]) ? 0 : 1;
                }
                if (!TextUtils.isEmpty(keyBehavios.getQppricenew()) &&
                        keyBehavios.getQppricenew().split("-").length == 2) {
                    qpCountMet = SpHelper.getInt("qppricenew1Arou", 0) <
                            Integer.parseInt(keyBehavios.getQppricenew().split("-")[1]) ? 0 : 1;
                }
                if (!TextUtils.isEmpty(keyBehavios.getSppricenew()) &&
                        keyBehavios.getSppricenew().split("-").length == 2) {
                    spCountMet = SpHelper.getInt("sppricenew1Arou", 0) <
                            Integer.parseInt(keyBehavios.getSppricenew().split("-")[1]) ? 0 : 1;
                }
                if (kpCountMet == 0 || cpCountMet == 0 || qpCountMet == 0 || spCountMet == 0) {
                    return;
                } else {
                    SpHelper.put("isLoadEcpmArou", true);
                    SpHelper.put("ttarou_time", System.currentTimeMillis());
                    Logger.debug("上报：Arou 门槛1");
                }
            } else {
                // A rule type other than "0" or "1" never reports.
                return;
            }
            // Reached only when one of the two count branches has just marked the rule as met.
            reportAdDisplay();
        }
    }

    public static void reportAdDisplay() {
        AdLoadManager.reportEventWithCallback("1004", () -> {});
    }

    /**
     * Formats in the device's default time zone and locale. The calendar round trip gives back the
     * same instant, so the result depends only on timeInterval and the default zone.
     */
    public static String formatDate(long timeInterval) {
        Date date = new Date(timeInterval);
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Sends event 1005 with an empty success callback, so nothing records that it was sent.
     */
    public static void reportArouStay() {
        AdLoadManager.reportEventWithCallback("1005", () -> {});
    }

    /**
     * Entry point for each rendered ad; it drives the Arou rule and then every rule in the list.
     */
    public static void reportEcpm(int type, String price) {
        Logger.debug("上报：type =" + type + "--price =" + price +
                "--渲染成功次数 = " + SpHelper.getInt("dvIntervalCountSum"));
        if (SpHelper.getBoolean("firstEcpmMis")) {
            return;
        }
        // Only the first price ever reported is judged here. isFirstEcmp is set before the check,
        // even when no threshold exists, and if isEqualOrGreater(threshold, price) holds,
        // firstEcpmMis shuts this method and isChannelAllowed off permanently, since resetCounters
        // does not clear it.
        if (!SpHelper.getBoolean("isFirstEcmp")) {
            SpHelper.put("isFirstEcmp", true);
            if (ConfigCenter.getInstance().getEcpmThreshold() != null &&
                    PriceUtils.isEqualOrGreater(ConfigCenter.getInstance().getEcpmThreshold(), price)) {
                SpHelper.put("firstEcpmMis", true);
                return;
            }
        }
        // The Arou rule runs before the list rules and does not depend on isLoadEcpm.
        if (ConfigCenter.getInstance().getKeyBehavios() != null) {
            reportArouEcpm(type, price);
        }
        ArrayList<KeyBehaviosList> keyBehaviosList = ConfigCenter.getInstance().getKeyBehaviosList();
        if (keyBehaviosList == null || keyBehaviosList.isEmpty()) {
            return;
        }
        if (SpHelper.getBoolean("isLoadEcpm", false)) {
            return;
        }
        // A single shared render count, incremented once per call before any rule is examined, so
        // every rule sees the same count.
        SpHelper.put("dvIntervalCountSum",
                SpHelper.getInt("dvIntervalCountSum") + 1);
        for (int i = 0; i < keyBehaviosList.size(); i++) {
            // Each entry stores its rule as a JSON string, parsed again on every call.
            KeyBehavios keyBehavios = JsonParser.getInstance().fromJson(
                    keyBehaviosList.get(i).getKeyBehaviors(), KeyBehavios.class);
            Logger.debug("keyBehavios:" + i + "==" + keyBehavios.toString());
            // An entry with an empty type is a price-total rule. It is skipped outside its bid
            // window, ends the whole loop once the render cap is passed, and adds the price to the
            // shared sumPrice. It calls loadEcpmWithDelay once the scaled target no longer
            // isEqualOrGreater the total.
            if ("".equals(keyBehaviosList.get(i).getType())) {
                if (SpHelper.getLong("firstLoadRequest") > 0 &&
                        System.currentTimeMillis() - SpHelper.getLong("firstLoadRequest") >
                                Long.parseLong(keyBehavios.getBid()) * 60 * 1000) {
                    continue;
                }
                if (SpHelper.getInt("dvIntervalCountSum") >
                        Integer.parseInt(keyBehavios.getAdvInterval())) {
                    return;
                }
                if (StringUtils.isNotEmpty(keyBehavios.getSumPrice()) &&
                        Long.parseLong(keyBehavios.getSumPrice()) > 0) {
                    String sumPriceStr = SpHelper.getString("sumPrice");
                    Logger.debug("上报：sumPrice =" + sumPriceStr);
                    String addPrice = price;
                    if (!TextUtils.isEmpty(sumPriceStr)) {
                        addPrice = PriceUtils.addPrice(sumPriceStr, price, 1);
                    }
                    Logger.debug("上报：addPrice =" + addPrice);
                    SpHelper.put("sumPrice", addPrice);
                    if (PriceUtils.isEqualOrGreater(PriceUtils.scalePrice(keyBehavios.getSumPrice(), "1", 1),
                            addPrice)) {
                        continue;
                    }
                    Logger.debug("上报：总价满足了" + keyBehavios.getSumPrice());
                    loadEcpmWithDelay();
                }
                continue;
            } else if (SpHelper.getLong("firstLoadRequest") > 0 &&
                    System.currentTimeMillis() - SpHelper.getLong("firstLoadRequest") >
                            Long.parseLong(keyBehavios.getBid()) * 60 * 1000) {
                continue;
            }
            // Passing the render cap for one rule stops evaluation of every later rule in this
            // call.
            if (SpHelper.getInt("dvIntervalCountSum") >
                    Integer.parseInt(keyBehavios.getAdvInterval())) {
                break;
            }
            int ecpmThreshold = -1;
            switch (type) {
                case 1:
                    if (!TextUtils.isEmpty(keyBehavios.getKppricenew()) &&
                            keyBehavios.getKppricenew().split("-").length == 2) {
                        ecpmThreshold = Integer.parseInt(keyBehavios.getKppricenew().split("-")[0]);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(keyBehavios.getQppricenew()) &&
                            keyBehavios.getQppricenew().split("-").length == 2) {
                        ecpmThreshold = Integer.parseInt(keyBehavios.getQppricenew().split("-")[0]);
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(keyBehavios.getCppricenew()) &&
                            keyBehavios.getCppricenew().split("-").length == 2) {
                        ecpmThreshold = Integer.parseInt(keyBehavios.getCppricenew().split("-")[0]);
                    }
                    break;
                case 4:
                    if (!TextUtils.isEmpty(keyBehavios.getSppricenew()) &&
                            keyBehavios.getSppricenew().split("-").length == 2) {
                        ecpmThreshold = Integer.parseInt(keyBehavios.getSppricenew().split("-")[0]);
                    }
                    break;
            }
            // Type "0" and type "1" follow the same count logic as reportArouEcpm, using the
            // non-Arou keys. A met rule calls loadEcpmWithDelay and the loop goes on, so several
            // rules met in one call each start their own event 1000 send.
            if (keyBehavios.getType().equals("0")) {
                if (ecpmThreshold != -1 &&
                        !PriceUtils.isEqualOrGreater(PriceUtils.scalePrice(String.valueOf(ecpmThreshold), "1", 1), price)) {
                    switch (type) {
                        case 1:
                            SpHelper.put("kppricenew",
                                    SpHelper.getInt("kppricenew", 0) + 1);
                            break;
                        case 2:
                            SpHelper.put("qppricenew",
                                    SpHelper.getInt("qppricenew", 0) + 1);
                            break;
                        case 3:
                            SpHelper.put("cppricenew",
                                    SpHelper.getInt("cppricenew", 0) + 1);
                            break;
                        case 4:
                            SpHelper.put("sppricenew",
                                    SpHelper.getInt("sppricenew", 0) + 1);
                            break;
                    }
                }
                if (SpHelper.getInt("kppricenew", 0) +
                        SpHelper.getInt("cppricenew", 0) +
                        SpHelper.getInt("qppricenew", 0) +
                        SpHelper.getInt("sppricenew", 0) >=
                        Integer.parseInt(keyBehavios.getFrequency())) {
                    loadEcpmWithDelay();
                }
            } else if (keyBehavios.getType().equals("1")) {
                if (ecpmThreshold != -1 &&
                        !PriceUtils.isEqualOrGreater(PriceUtils.scalePrice(String.valueOf(ecpmThreshold), "1", 1), price)) {
                    switch (type) {
                        case 1:
                            SpHelper.put("kppricenew1",
                                    SpHelper.getInt("kppricenew1", 0) + 1);
                            break;
                        case 2:
                            SpHelper.put("qppricenew1",
                                    SpHelper.getInt("qppricenew1", 0) + 1);
                            break;
                        case 3:
                            SpHelper.put("cppricenew1",
                                    SpHelper.getInt("cppricenew1", 0) + 1);
                            break;
                        case 4:
                            SpHelper.put("sppricenew1",
                                    SpHelper.getInt("sppricenew1", 0) + 1);
                            break;
                    }
                }
                // Type "1" waits until firstLoadRequestSum, counted by recordFirstLoadRequest from
                // report_type 0 reports, reaches frequency.
                if (SpHelper.getInt("firstLoadRequestSum", 0) <
                        Integer.parseInt(keyBehavios.getFrequency())) {
                    continue;
                }
                int kpCountMet = 1;
                int cpCountMet = 1;
                int qpCountMet = 1;
                int spCountMet = 1;
                if (!TextUtils.isEmpty(keyBehavios.getKppricenew()) &&
                        keyBehavios.getKppricenew().split("-").length == 2) {
                    kpCountMet = SpHelper.getInt("kppricenew1", 0) <
                            Integer.parseInt(keyBehavios.getKppricenew().split("-")[1]) ? 0 : 1;
                }
                if (!TextUtils.isEmpty(keyBehavios.getCppricenew()) &&
                        keyBehavios.getCppricenew().split("-").length == 2) {
                    cpCountMet = SpHelper.getInt("cppricenew1", 0) <
                            Integer.parseInt(keyBehavios.getCppricenew().split("-")[1]) ? 0 : 1;
                }
                if (!TextUtils.isEmpty(keyBehavios.getQppricenew()) &&
                        keyBehavios.getQppricenew().split("-").length == 2) {
                    qpCountMet = SpHelper.getInt("qppricenew1", 0) <
                            Integer.parseInt(keyBehavios.getQppricenew().split("-")[1]) ? 0 : 1;
                }
                if (!TextUtils.isEmpty(keyBehavios.getSppricenew()) &&
                        keyBehavios.getSppricenew().split("-").length == 2) {
                    spCountMet = SpHelper.getInt("sppricenew1", 0) <
                            Integer.parseInt(keyBehavios.getSppricenew().split("-")[1]) ? 0 : 1;
                }
                if (kpCountMet == 0 || cpCountMet == 0 || qpCountMet == 0 || spCountMet == 0) {
                    continue;
                } else {
                    loadEcpmWithDelay();
                }
            } else {
                continue;
            }
        }
    }

}
