/*
 * Follows an event built through the store from getEventStore to the client: track must hand one
 * EventData to AppLogImpl carrying the same config object, the name, the tracking id and the
 * properties as JSON.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventBuilderTest {
    @Test
    public void trackDeliversBuiltEventToTheClient() {
        AppLogImpl impl = new AppLogImpl();
        TtSdkConfigBuilder config = new TtSdkConfigBuilder("7", "official");
        impl.initialize(RuntimeEnvironment.getApplication(), config);
        impl.getEventStore("7").setEventName("share").setTrackingId("t-1")
                .putProperty("count", 3).putProperty("to", "wx").track();

        assertEquals(1, impl.events.size());
        EventData data = impl.events.get(0);
        assertSame(config, data.config);
        assertEquals("share", data.eventName);
        // The expected JSON lists the properties in the order they were put.
        assertEquals("{\"count\":3,\"to\":\"wx\"}", data.params);
        assertEquals("t-1", data.trackingId);
    }
}
