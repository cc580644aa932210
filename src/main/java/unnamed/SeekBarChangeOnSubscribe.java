/*
 * Turns a SeekBar's listener callbacks into an Rx stream of change events: a progress change, a
 * start and a stop of tracking each become one event. Subscribing replaces any listener already
 * set on the bar and unsubscribing clears it, so only one subscription is live per bar.
 */
package unnamed;

import android.widget.SeekBar;

import com.jakewharton.rxbinding.widget.SeekBarChangeEvent;
import com.jakewharton.rxbinding.widget.SeekBarProgressChangeEvent;
import com.jakewharton.rxbinding.widget.SeekBarStartChangeEvent;
import com.jakewharton.rxbinding.widget.SeekBarStopChangeEvent;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

final class SeekBarChangeOnSubscribe implements Observable.OnSubscribe<SeekBarChangeEvent> {
    final SeekBar view;

    SeekBarChangeOnSubscribe(SeekBar view) {
        this.view = view;
    }

    @Override
    public void call(final Subscriber<? super SeekBarChangeEvent> subscriber) {
        view.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Events after unsubscription are dropped instead of delivered.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(SeekBarProgressChangeEvent.create(seekBar, progress, fromUser));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(SeekBarStartChangeEvent.create(seekBar));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(SeekBarStopChangeEvent.create(seekBar));
                }
            }
        });
        // The cleanup runs on unsubscribe and sets the listener to null, which also removes any
        // listener installed after this one.
        subscriber.add(Subscriptions.create(() -> view.setOnSeekBarChangeListener(null)));
    }
}
