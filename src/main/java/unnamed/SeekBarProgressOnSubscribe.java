/*
 * Emits only the progress value of a SeekBar as an Rx stream, ignoring touch start and stop; it
 * takes over the bar's listener while subscribed and clears it on unsubscribe.
 */
package unnamed;

import android.widget.SeekBar;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

final class SeekBarProgressOnSubscribe implements Observable.OnSubscribe<Integer> {
    final SeekBar view;
    /**
     * null passes every change; true keeps only user changes, false only programmatic ones.
     */
    final Boolean shouldBeFromUser;

    SeekBarProgressOnSubscribe(SeekBar view, Boolean shouldBeFromUser) {
        this.view = view;
        this.shouldBeFromUser = shouldBeFromUser;
    }

    @Override
    public void call(final Subscriber<? super Integer> subscriber) {
        view.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // e.g. with true, a setProgress call arrives with fromUser false and is skipped.
                if (!subscriber.isUnsubscribed()
                        && (shouldBeFromUser == null || shouldBeFromUser == fromUser)) {
                    subscriber.onNext(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        subscriber.add(Subscriptions.create(() -> view.setOnSeekBarChangeListener(null)));
    }
}
