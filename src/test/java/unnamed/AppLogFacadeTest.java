/*
 * Checks the logging facade's one-time initialization and how it forwards tracking, flushing, user
 * and header calls to the AppLogImpl singleton. It also checks the analytics setup done by the
 * app's initSDK. Each test starts from reset, which clears the static flag and the singleton's
 * recorded data, because both outlive a single test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.evravio.navigation.enjoy.base.BaseMapApp;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLogFacadeTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The cast holds only because the facade's singleton is an AppLogImpl, whose events and sent
     * lists the assertions inspect.
     */
    private final AppLogImpl impl = (AppLogImpl) AppLogFacade.getInstance();

    @Before
    public void reset() {
        // Without this, the flag stays true from an earlier test and every initialize call here
        // would be ignored.
        AppLogFacade.initialized = false;
        impl.clearData(context);
    }

    @Test
    public void secondInitIsIgnoredAndStatsNameOnlyWithoutAppId() {
        // An empty app id makes initialize set statsName to "applog_stats"; with id "42" it stays
        // null.
        TtSdkConfigBuilder first = new TtSdkConfigBuilder("", "official");
        AppLogFacade.initialize(context, first);
        assertEquals("applog_stats", first.statsName);
        assertSame(first, AppLogFacade.getInstanceConfig());

        TtSdkConfigBuilder second = new TtSdkConfigBuilder("42", "other");
        // The facade is already initialized, so both calls keep the first config and never touch
        // second.
        AppLogFacade.initialize(context, second);
        AppLogFacade.initWithActivity(context, second, null);
        assertSame(first, AppLogFacade.getInstanceConfig());
        assertNull(second.statsName);

        // Clearing the flag lets initWithActivity run for real, recording the activity as context
        // and "42" as app id.
        AppLogFacade.initialized = false;
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AppLogFacade.initWithActivity(activity, second, activity);
        assertNull(second.statsName);
        assertEquals("42", AppLogFacade.getAppIdentifier());
        assertSame(activity, AppLogFacade.getContext());
    }

    @Test
    public void forwardsTrackingFlushUserAndHeaderCalls() throws Exception {
        AppLogFacade.initialize(context, new TtSdkConfigBuilder("7", "official"));
        assertNotNull(AppLogFacade.getSessionIdentifier());
        AppLogFacade.startTracking();
        assertTrue(AppLogFacade.isRunning());

        AppLogFacade.trackEvent("open", new JSONObject().put("page", "main"));
        AppLogFacade.trackEventWithPriority("pay", null, 2);
        // Tracked events stay in impl.events until flushEvents moves both into impl.sent.
        assertEquals(2, impl.events.size());
        assertEquals("{\"page\":\"main\"}", impl.events.get(0).params);
        assertEquals(2, impl.events.get(1).priority);
        assertEquals("pay", AppLogFacade.getLastEventName());
        AppLogFacade.flushEvents();
        assertTrue(impl.events.isEmpty());
        assertEquals(2, impl.sent.size());

        AppLogFacade.setUserId("u1");
        assertEquals("u1", AppLogFacade.getUserUniqueId());
        JSONObject header = new JSONObject().put("ab", "1");
        AppLogFacade.setHeaderInfo(header);
        assertSame(header, AppLogFacade.getHeaderInfo());
        AppLogFacade.setDataCollection(false);
        assertEquals(Boolean.FALSE, DataCollectionState.isEnabled());
    }

    @Test
    public void initSdkHandsTheChannelToTheAnalyticsSdk() {
        ((BaseMapApp) context).initSDK();
        // initSDK must pre-initialize, initialize and enable process events on the analytics SDK
        // with channel "official", the phone device type and automatic page mode.
        assertTrue(UMConfigure.preInitialized && UMConfigure.initialized && UMConfigure.processEvent);
        assertEquals("official", UMConfigure.channel);
        assertEquals(UMConfigure.DEVICE_TYPE_PHONE, UMConfigure.deviceType);
        assertEquals(MobclickAgent.PageMode.AUTO, MobclickAgent.pageMode);
    }
}
