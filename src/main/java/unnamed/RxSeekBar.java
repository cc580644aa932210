/*
 * Builds RxJava 1 Observables of SeekBar events. Each factory checks the view and then wraps a new
 * OnSubscribe, which runs once for each subscription.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.jakewharton.rxbinding.internal.Preconditions;
import com.jakewharton.rxbinding.widget.SeekBarChangeEvent;

import rx.Observable;

/**
 * Static factory methods for creating event streams for {@link SeekBar} instances.
 */
public final class RxSeekBar {
    @CheckResult
    @NonNull
    public static Observable<SeekBarChangeEvent> changeEvents(@NonNull SeekBar view) {
        // Throws NullPointerException with this message for a null view.
        Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new SeekBarChangeOnSubscribe(view));
    }

    @CheckResult
    @NonNull
    public static Observable<Integer> progressValues(@NonNull SeekBar view) {
        Preconditions.checkNotNull(view, "view == null");
        // The three progress streams differ only in this third argument: null here, TRUE and FALSE
        // below.
        return Observable.create(new SeekBarProgressOnSubscribe(view, null));
    }

    @CheckResult
    @NonNull
    public static Observable<Integer> userProgressChanges(@NonNull SeekBar view) {
        Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new SeekBarProgressOnSubscribe(view, Boolean.TRUE));
    }

    @CheckResult
    @NonNull
    public static Observable<Integer> progressChanged(@NonNull SeekBar view) {
        Preconditions.checkNotNull(view, "view == null");
        return Observable.create(new SeekBarProgressOnSubscribe(view, Boolean.FALSE));
    }

    public RxSeekBar() {
        // Blocks instantiation even through this public constructor.
        throw new AssertionError("No instances.");
    }
}
