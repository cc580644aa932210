/*
 * Robolectric tests of the RxSeekBar observables against a real SeekBar. Each test subscribes,
 * then drives the bar with setProgress, which is not a user change, and with drag, which is a
 * touch and so a user change, and compares what arrived. The first test also reads the bar's
 * listener through the Robolectric shadow to show that subscribing installs it and unsubscribing
 * removes it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.SeekBar;

import org.robolectric.RuntimeEnvironment;

import com.jakewharton.rxbinding.widget.SeekBarChangeEvent;
import com.jakewharton.rxbinding.widget.SeekBarProgressChangeEvent;
import com.jakewharton.rxbinding.widget.SeekBarStartChangeEvent;
import com.jakewharton.rxbinding.widget.SeekBarStopChangeEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class RxSeekBarTest {
    private SeekBar view;

    @Before
    public void setUp() {
        view = new SeekBar(RuntimeEnvironment.getApplication());
        view.setMax(100);
        // A touch maps x across the laid-out width, so with width 200, x=200 is the right edge,
        // which the tests expect as the max, 100.
        view.layout(0, 0, 200, 40);
    }

    /**
     * A down and then an up at the same x, at y 20, which is half the 40-pixel height. The first
     * test's expected list shows that this gives start, a progress change from the user, and stop.
     */
    private void drag(float x) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 20, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 20, 0));
    }

    @Test
    public void changeEventsReportProgressStartAndStop() {
        List<SeekBarChangeEvent> events = new ArrayList<>();
        Subscription s = RxSeekBar.changeEvents(view).subscribe(events::add);
        view.setProgress(30);
        drag(200);
        // No event arrives on subscribing, since the list starts with the setProgress(30) change,
        // flagged false.
        assertEquals(Arrays.asList(
                SeekBarProgressChangeEvent.create(view, 30, false),
                SeekBarStartChangeEvent.create(view),
                SeekBarProgressChangeEvent.create(view, 100, true),
                SeekBarStopChangeEvent.create(view)), events);
        assertNotNull(shadowOf(view).getOnSeekBarChangeListener());
        s.unsubscribe();
        assertNull(shadowOf(view).getOnSeekBarChangeListener());
    }

    /**
     * Each of three streams sees one setProgress and one drag. progressValues keeps both (10, then
     * 100), userProgressChanges keeps only the drag to 0, and progressChanged keeps only
     * setProgress(40).
     */
    @Test
    public void progressStreamsFilterByUser() {
        List<Integer> all = new ArrayList<>();
        List<Integer> user = new ArrayList<>();
        List<Integer> system = new ArrayList<>();
        Subscription s = RxSeekBar.progressValues(view).subscribe(all::add);
        view.setProgress(10);
        drag(200);
        s.unsubscribe();
        s = RxSeekBar.userProgressChanges(view).subscribe(user::add);
        view.setProgress(20);
        drag(0);
        s.unsubscribe();
        RxSeekBar.progressChanged(view).subscribe(system::add);
        view.setProgress(40);
        drag(200);
        assertEquals(Arrays.asList(10, 100), all);
        assertEquals(Arrays.asList(0), user);
        assertEquals(Arrays.asList(40), system);
    }

    @Test
    public void nullViewIsRefused() {
        // changeEvents itself must throw, with no subscribe at all, so the null check is not
        // deferred to subscription.
        try {
            RxSeekBar.changeEvents(null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("view == null", e.getMessage());
        }
    }
}
