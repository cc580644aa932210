/*
 * Tests AdLoadManager against a local stub AdServer. Each test starts a fresh server from
 * stubs/adserver/config.json, points the shared ProxyConfig at it, initialises the manager and
 * loads an empty config into ConfigCenter. Values persisted through SpHelper serve as the
 * manager's counters and latches, and the tests read them back along with the requests the server
 * recorded. The reportEcpm cases load a rule through rule() and feed in prices to see when the
 * local and Arou load latches flip, how counts are capped or windowed, and which events are
 * posted.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.Application;
import com.kotlin.core.ProxyApi;
import com.kotlin.core.config.ProxyConfig;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdLoadManagerTest {
    private AdServer server;
    /**
     * The object handed to init, so setters called inside a test change what the manager sees, as
     * the default-source and tt app id cases rely on.
     */
    private final ProxyConfig config = ProxyConfig.instance();

    @Before
    public void setUp() throws Exception {
        server = AdServer.start(0, Paths.get("stubs/adserver/config.json"));
        // Every request the manager makes in a test goes to this fresh server.
        config.setServerUrl(server.url());
        config.setDefaultSource(5);
        config.setTTAppId("");
        AdLoadManager.init((Application) RuntimeEnvironment.getApplication(), config);
        // An empty config gives each test the default switches until it loads its own JSON.
        ConfigCenter.load("{}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 300 times, each time draining the main looper and sleeping 20 ms, about 6
     * seconds in all, because some of the work finishes off the test thread. The final assert
     * makes a timeout fail the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Matches the body as raw text, so field must include the JSON quoting of both key and value.
     */
    private long posts(String path, String field) {
        return server.requests().stream().filter(r -> r.path.equals(path) && r.body.contains(field)).count();
    }

    /** A config with one list entry of the given list type and rule, and the same rule as the Arou rule. */
    private static void rule(String listType, String rule) {
        // The rule goes in raw as keyBehavios and again as a JSON string inside the one
        // keyBehaviosList entry, which is why it passes through Gson; ecpmThreshold is 1.
        ConfigCenter.load("{\"ecpmThreshold\":\"1\",\"keyBehavios\":" + rule + ",\"keyBehaviosList\":[{\"type\":\""
                + listType + "\",\"keyBehaviors\":" + new com.google.gson.Gson().toJson(rule) + "}]}");
    }

    @Test
    public void initRequestsConfigResetsAidCountersAndSendsEventZeroOncePerAid() throws Exception {
        // Counters are preset so the test can see which ones init resets: the first two are
        // cleared, while the All sum keeps 7.
        SpHelper.put("dvIntervalCountSum", 4);
        SpHelper.put("isLoadEcpm", true);
        SpHelper.put("dvIntervalCountSumAll", 7);
        ProxyApi.init((Application) RuntimeEnvironment.getApplication(), config);
        // Init is done once the aid served by the stub has been stored for event 0.
        waitFor(() -> "local-aid-1".equals(SpHelper.getString("event0_aid")));
        assertTrue(server.requests().stream().anyMatch(r -> r.method.equals("GET") && r.path.equals("/click")));
        assertEquals("tt", ConfigCenter.getInstance().getMatchApp().getTgchannel());
        assertEquals("local-aid-1", SpHelper.getString("event1000_aid"));
        assertEquals(0, SpHelper.getInt("dvIntervalCountSum"));
        assertFalse(SpHelper.getBoolean("isLoadEcpm"));
        assertEquals(7, SpHelper.getInt("dvIntervalCountSumAll"));
        // Event 0 is posted once for this aid.
        assertEquals(1, posts("/event", "\"event\":\"0\""));
        // The follow-up posts are one et 16, at least two et 90 and one first-time report.
        waitFor(() -> posts("/main", "\"et\":\"16\"") == 1 && posts("/main", "\"et\":\"90\"") >= 2
                && posts("/report", "\"is_first\":\"1\"") == 1);

        boolean[] finished = {false};
        // A later ad request must not post event 0 again for the same aid and adds exactly one
        // GET, for a total of two.
        AdLoadManager.requestAd(() -> finished[0] = true);
        waitFor(() -> finished[0]);
        // The sleep and the extra idle give any late post time to arrive before counting.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, posts("/event", "\"event\":\"0\""));
        assertEquals(2, server.requests().stream().filter(r -> r.method.equals("GET")).count());
    }

    @Test
    public void ttSdkStartsOnlyWithAnAppId() {
        // Clearing context first shows whether initTtSdk starts the SDK: with the app id from
        // setUp it stays null, and with an id set it becomes the application.
        TtAdManagerHolder.getManager().context = null;
        AdLoadManager.initTtSdk();
        assertNull(TtAdManagerHolder.getManager().context);
        config.setTTAppId("tt-id");
        AdLoadManager.initTtSdk();
        assertEquals(AdLoadManager.application, TtAdManagerHolder.getManager().context);
    }

    @Test
    public void switchesFollowTheConfigAndTheFirstEcpmLatch() {
        // With the empty config the channel switch and channel permission are on and the total
        // switch is off.
        assertTrue(AdLoadManager.isChannelSwitchOn());
        assertTrue(AdLoadManager.isChannelAllowed());
        assertFalse(AdLoadManager.isTotalSwitchOn());
        ConfigCenter.load("{\"matchApp\":{\"totalSwitch\":1},\"loadStr\":{\"channelSwitch\":"
                + "{\"channelSwitchStatus\":0,\"hasTagApp\":0,\"noTagApp\":1}}}");
        // channelSwitchStatus 0 turns both channel checks off.
        assertFalse(AdLoadManager.isChannelSwitchOn());
        assertFalse(AdLoadManager.isChannelAllowed());
        ConfigCenter.load("{\"matchApp\":{\"totalSwitch\":0},\"loadStr\":{\"channelSwitch\":{\"noTagApp\":1}}}");
        // With only noTagApp 1 the channel is allowed again.
        assertTrue(AdLoadManager.isChannelAllowed());
        SpHelper.put("firstEcpmMis", true);
        // The stored firstEcpmMis latch then blocks the channel under this same config.
        assertFalse(AdLoadManager.isChannelAllowed());
        // isAgreed starts false and follows setAgreed.
        assertFalse(AdLoadManager.isAgreed());
        AdLoadManager.setAgreed(true);
        assertTrue(AdLoadManager.isAgreed());
    }

    @Test
    public void appLuckComesFromTheServerListByPositionElseFromAssets() {
        // Before a server list is loaded, source 2 resolves to an entry with positionId 3.
        assertEquals("3", AdLoadManager.getAppLuckBySource(2).getPositionId());
        assertEquals("", AdLoadManager.getAdAppId());
        ConfigCenter.load("{\"loadStr\":{\"appLuck\":[{\"adAppId\":\"a8\",\"positionId\":\"8\"},"
                + "{\"adAppId\":\"a14\",\"positionId\":\"14\"}]}}");
        // Once the list is loaded, its first entry supplies the ad app id.
        assertEquals("a8", AdLoadManager.getAdAppId());
        // Lookups now depend on the default source: 5 with source 2 finds nothing, 6 with 2 finds
        // a8, 7 with 3 finds a14, 7 with 9 finds nothing, and 8 with 3 finds nothing.
        assertNull(AdLoadManager.getAppLuckBySource(2));
        config.setDefaultSource(6);
        assertEquals("a8", AdLoadManager.getAppLuckBySource(2).getAdAppId());
        config.setDefaultSource(7);
        assertEquals("a14", AdLoadManager.getAppLuckBySource(3).getAdAppId());
        assertNull(AdLoadManager.getAppLuckBySource(9));
        config.setDefaultSource(8);
        assertNull(AdLoadManager.getAppLuckBySource(3));
    }

    @Test
    public void sendReportCountsLoadsAndDisplaysAndMapsTgchannel() {
        // Two load reports, report_type 0, start the load window, count 2 in both the local and
        // Arou sums, and write et 10 into the map passed in, so sendReport edits the caller's map.
        rule("1", "{\"type\":\"0\",\"bid\":\"30\",\"advInterval\":\"9\",\"frequency\":\"9\"}");
        Map<String, Object> load = new HashMap<>();
        load.put("report_type", 0);
        AdLoadManager.sendReport("", load);
        AdLoadManager.sendReport("", new HashMap<>(load));
        assertTrue(SpHelper.getLong("firstLoadRequest") > 0);
        assertEquals(2, SpHelper.getInt("firstLoadRequestSum"));
        assertEquals(2, SpHelper.getInt("firstLoadRequestSumArou"));
        assertEquals("10", load.get("et"));

        // With isLoadEcpmLocal set, a display report, report_type 1, at price 0.5 gets pig,
        // carrier and network all set to 1.
        SpHelper.put("isLoadEcpmLocal", true);
        Map<String, Object> shown = new HashMap<>();
        shown.put("report_type", 1);
        shown.put("price", 0.5);
        AdLoadManager.sendReport("", shown);
        assertEquals("1", shown.get("pig"));
        assertEquals("1", shown.get("carrier"));
        assertEquals("1", shown.get("network"));
        shown.remove("network");
        // At price 2.0 pig becomes 2 and network is not added back.
        shown.put("price", 2.0);
        AdLoadManager.sendReport("", shown);
        assertEquals("2", shown.get("pig"));
        assertNull(shown.get("network"));

        // Each tgchannel in matchApp replaces et with its code, and an unlisted name gives 10; the
        // channel name doubles as the assert message.
        String[][] channels = {{"huawei", "106"}, {"xiaomi", "107"}, {"ks", "102"}, {"tt", "101"}, {"tx", "103"},
                {"baidu", "108"}, {"vivo", "105"}, {"oppo", "104"}, {"other", "10"}};
        for (String[] c : channels) {
            ConfigCenter.load("{\"matchApp\":{\"tgchannel\":\"" + c[0] + "\"}}");
            Map<String, Object> p = new HashMap<>();
            p.put("et", "x");
            AdLoadManager.sendReport("", p);
            assertEquals(c[0], c[1], p.get("et"));
        }
    }

    @Test
    public void firstEcpmAtOrBelowTheThresholdBlocksForGood() {
        rule("1", "{\"type\":\"0\",\"bid\":\"30\",\"advInterval\":\"9\",\"frequency\":\"9\"}");
        // A first price of 1 is at the ecpmThreshold of 1, so firstEcpmMis latches.
        AdLoadManager.reportEcpm(1, "1");
        assertTrue(SpHelper.getBoolean("firstEcpmMis"));
        // A later price of 100 then counts nothing and the channel stays blocked.
        AdLoadManager.reportEcpm(1, "100");
        assertEquals(0, SpHelper.getInt("dvIntervalCountSum"));
        assertFalse(AdLoadManager.isChannelAllowed());
    }

    @Test
    public void typeZeroRuleNeedsTheCombinedCountAboveThresholds() throws Exception {
        // Type 0 rule with frequency 2; of the kind-1 prices 50 and 60 only one is counted, and
        // neither latch flips.
        rule("1", "{\"type\":\"0\",\"bid\":\"30\",\"advInterval\":\"9\",\"frequency\":\"2\","
                + "\"kppricenew\":\"50-5\",\"cppricenew\":\"50-5\"}");
        AdLoadManager.reportEcpm(1, "50");
        AdLoadManager.reportEcpm(1, "60");
        assertEquals(1, SpHelper.getInt("kppricenew"));
        assertFalse(SpHelper.getBoolean("isLoadEcpmLocal"));
        assertFalse(SpHelper.getBoolean("isLoadEcpmArou"));
        // The kind-3 price of 70 flips both latches, after which isLoadEcpm is set and event 1004
        // is posted once.
        AdLoadManager.reportEcpm(3, "70");
        assertTrue(SpHelper.getBoolean("isLoadEcpmLocal"));
        assertTrue(SpHelper.getBoolean("isLoadEcpmArou"));
        waitFor(() -> SpHelper.getBoolean("isLoadEcpm"));
        waitFor(() -> posts("/event", "\"event\":\"1004\"") == 1);
    }

    @Test
    public void typeOneRuleNeedsLoadRequestsAndEveryKindsCount() {
        // Type 1 rule with frequency 2: prices of kinds 1 and 4 alone flip nothing.
        rule("1", "{\"type\":\"1\",\"bid\":\"30\",\"advInterval\":\"9\",\"frequency\":\"2\","
                + "\"kppricenew\":\"50-1\",\"sppricenew\":\"50-1\"}");
        AdLoadManager.reportEcpm(1, "60");
        AdLoadManager.reportEcpm(4, "60");
        assertFalse(SpHelper.getBoolean("isLoadEcpmLocal"));
        assertFalse(SpHelper.getBoolean("isLoadEcpmArou"));
        // After two recorded load requests, one more kind-1 price flips both latches.
        AdLoadManager.recordFirstLoadRequest();
        AdLoadManager.recordFirstLoadRequest();
        AdLoadManager.reportEcpm(1, "60");
        assertTrue(SpHelper.getBoolean("isLoadEcpmLocal"));
        assertTrue(SpHelper.getBoolean("isLoadEcpmArou"));
    }

    @Test
    public void sumPriceModeLatchesOnceTheTotalPassesTheTarget() {
        // With sumPrice 100 prices are summed: 60 is stored as 60, and 60 plus 40 gives 100.0 on
        // the Arou side.
        rule("", "{\"type\":\"0\",\"bid\":\"30\",\"advInterval\":\"9\",\"frequency\":\"99\",\"sumPrice\":\"100\"}");
        AdLoadManager.reportEcpm(1, "60");
        assertEquals("60", SpHelper.getString("sumPrice"));
        AdLoadManager.reportEcpm(1, "40");
        assertEquals("100.0", SpHelper.getString("sumPriceArou"));
        // Reaching 100 exactly leaves both latches off; the extra 0.1 passes the target and flips
        // them.
        assertFalse(SpHelper.getBoolean("isLoadEcpmLocal"));
        assertFalse(SpHelper.getBoolean("isLoadEcpmArou"));
        AdLoadManager.reportEcpm(1, "0.1");
        assertTrue(SpHelper.getBoolean("isLoadEcpmLocal"));
        assertTrue(SpHelper.getBoolean("isLoadEcpmArou"));
    }

    @Test
    public void advIntervalCapsTheRenderCount() {
        // With advInterval 1, four kind-1 prices raise dvIntervalCountSum to 4 but kppricenew only
        // to 1 locally and 2 on the Arou side, where dvIntervalCountArouSum is also 2.
        rule("1", "{\"type\":\"0\",\"bid\":\"30\",\"advInterval\":\"1\",\"frequency\":\"9\",\"kppricenew\":\"50-9\"}");
        for (int i = 0; i < 4; i++) {
            AdLoadManager.reportEcpm(1, "60");
        }
        assertEquals(1, SpHelper.getInt("kppricenew"));
        assertEquals(4, SpHelper.getInt("dvIntervalCountSum"));
        assertEquals(2, SpHelper.getInt("dvIntervalCountArouSum"));
        assertEquals(2, SpHelper.getInt("kppricenewArou"));
    }

    @Test
    public void nothingCountsOutsideTheBidWindow() {
        rule("1", "{\"type\":\"0\",\"bid\":\"30\",\"advInterval\":\"9\",\"frequency\":\"9\",\"kppricenew\":\"50-9\"}");
        // Both load-request times are set 31 minutes back, past the bid of 30, so the price and
        // the Arou load request count nothing, while the local load-request sum still reaches 1.
        long past = System.currentTimeMillis() - 31 * 60 * 1000;
        SpHelper.put("firstLoadRequest", past);
        SpHelper.put("firstLoadRequestArou", past);
        AdLoadManager.reportEcpm(1, "60");
        AdLoadManager.recordFirstLoadRequest();
        assertEquals(0, SpHelper.getInt("kppricenew"));
        assertEquals(0, SpHelper.getInt("kppricenewArou"));
        assertEquals(0, SpHelper.getInt("firstLoadRequestSumArou"));
        assertEquals(1, SpHelper.getInt("firstLoadRequestSum"));
    }

    @Test
    public void arouLatchFromYesterdayReportsTheStay() throws Exception {
        rule("1", "{\"type\":\"0\",\"bid\":\"30\",\"advInterval\":\"9\",\"frequency\":\"9\"}");
        // An Arou latch already set, with its time a day back, makes the next price post event
        // 1005 once.
        SpHelper.put("isFirstEcmp", true);
        SpHelper.put("isLoadEcpmArou", true);
        SpHelper.put("ttarou_time", System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        AdLoadManager.reportEcpm(1, "60");
        waitFor(() -> posts("/event", "\"event\":\"1005\"") == 1);
    }

    @Test
    public void event1000IsRetriedAfterFiveSeconds() throws Exception {
        // With the server down, loadEcpmWithDelay sets the local latch at once, but the event 1000
        // post fails and isLoadEcpm stays false.
        server.stop();
        AdLoadManager.loadEcpmWithDelay();
        assertTrue(SpHelper.getBoolean("isLoadEcpmLocal"));
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertFalse(SpHelper.getBoolean("isLoadEcpm"));
        // Reassigning server means tearDown stops this new one.
        server = AdServer.start(0, Paths.get("stubs/adserver/config.json"));
        config.setServerUrl(server.url());
        // Advancing the main looper 5 seconds runs the retry, which reaches the new URL, so the
        // address is read from the config when sending; event 1000 is posted exactly once.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitFor(() -> SpHelper.getBoolean("isLoadEcpm"));
        assertEquals(1, posts("/event", "\"event\":\"1000\""));
    }
}
