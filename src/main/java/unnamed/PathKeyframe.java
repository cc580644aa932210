/*
 * Wraps a Lottie PointF keyframe, copying its values and timing, and precomputes the curved Path
 * between its start and end points from the wrapped keyframe's control points.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

public class PathKeyframe extends Keyframe<PointF> {
    public final Keyframe<PointF> keyframe;
    @Nullable public Path path;

    public PathKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
        super(
            composition,
                keyframe.startValue,
                keyframe.endValue,
                keyframe.interpolator,
                keyframe.startFrame,
                keyframe.endFrame);
        this.keyframe = keyframe;
        // Runs in the constructor, so getPath is ready right after construction.
        computePath();
    }

    /**
     * Returns null if this keyframe has no path.
     */
    @Nullable
    public Path getPath() {
        return path;
    }

    public void computePath() {
        boolean hasNoPath = endValue != null
                && startValue != null
                && startValue.equals(endValue.x, endValue.y);
        // There is no path when the end is missing or when start and end coincide, for example
        // (3,4) to (3,4); an earlier path is then left unchanged.
        if (endValue == null || hasNoPath) {
            return;
        }
        path = Utils.createPath(startValue, endValue,
                keyframe.pathCp1, keyframe.pathCp2);
    }
}
