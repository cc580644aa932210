/*
 * Checks the Path that PathKeyframe builds from a Lottie keyframe's start value, end value and
 * path control points. It also checks that no path is built when there is no end or the end equals
 * the start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PathKeyframeTest {
    private final LottieComposition composition = new LottieComposition();

    private PathKeyframe build(PointF start, PointF end) {
        Keyframe<PointF> k = new Keyframe<>(composition, start, end, null, 0f, 10f);
        // With start (0,0), end (10,0) and both control points at (0,10), the cubic's y is
        // 30t(1-t), peaking at 7.5 when t is 0.5, hence the bottom above 5.
        k.pathCp1 = new PointF(0, 10);
        k.pathCp2 = new PointF(0, 10);
        return new PathKeyframe(composition, k);
    }

    @Test
    public void pathRunsFromStartToEndThroughControlPoints() {
        PathKeyframe p = build(new PointF(0, 0), new PointF(10, 0));
        RectF bounds = new RectF();
        p.getPath().computeBounds(bounds, true);
        assertEquals(0f, bounds.left, 0.01f);
        assertEquals(10f, bounds.right, 0.01f);
        assertTrue(bounds.bottom > 5f);
    }

    @Test
    public void noPathWithoutEndOrWhenEndEqualsStart() {
        assertNull(build(new PointF(0, 0), null).getPath());
        assertNull(build(new PointF(3, 4), new PointF(3, 4)).getPath());
    }
}
