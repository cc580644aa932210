package unnamed;

import android.widget.SeekBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

/**
 * Static factory methods for creating event streams for {@link SeekBar} instances.
 */
public final class RxSeekBar {
    @CheckResult
    @NonNull
    public static EventStream<SeekBarChangeEvent> changeEvents(@NonNull SeekBar view) {
        NullChecks.checkNotNull(view, "view == null");
        return EventStream.create(new SeekBarChangeOnSubscribe(view));
    }

    @CheckResult
    @NonNull
    public static EventStream<Integer> progressValues(@NonNull SeekBar view) {
        NullChecks.checkNotNull(view, "view == null");
        return EventStream.create(new SeekBarProgressOnSubscribe(view, null));
    }

    @CheckResult
    @NonNull
    public static EventStream<Integer> userProgressChanges(@NonNull SeekBar view) {
        NullChecks.checkNotNull(view, "view == null");
        return EventStream.create(new SeekBarProgressOnSubscribe(view, Boolean.TRUE));
    }

    @CheckResult
    @NonNull
    public static EventStream<Integer> progressChanged(@NonNull SeekBar view) {
        NullChecks.checkNotNull(view, "view == null");
        return EventStream.create(new SeekBarProgressOnSubscribe(view, Boolean.FALSE));
    }

    public RxSeekBar() {
        throw new AssertionError("No instances.");
    }
}
