/*
 * Collects an event name, an optional tracking ID and JSON properties through chained setters.
 * build snapshots them into an EventData that uses the client's config, and track builds that data
 * and then sends it through the client.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class EventBuilder {
    public final EventClient client;

    public String eventName;

    public String trackingId;

    /**
     * Created on the first putProperty call, so it stays null, and build passes null, if no
     * property was ever added.
     */
    public JSONObject properties;

    public EventBuilder(@NonNull EventClient client) {
        this.client = client;
    }

    public EventBuilder setEventName(@NonNull String eventName) {
        this.eventName = eventName;
        return this;
    }

    public EventBuilder setTrackingId(@Nullable String trackingId) {
        this.trackingId = trackingId;
        return this;
    }

    public EventBuilder putProperty(@NonNull String key, @Nullable Object value) {
        if (properties == null) {
            properties = new JSONObject();
        }
        try {
            // A JSONException, for example from a non-finite double, is printed and that property
            // is skipped while the chain continues.
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public EventData build() {
        // Properties are serialized to a string here, so later puts do not change an EventData
        // that was already built.
        EventData data = new EventData(client.config, eventName, false, properties != null ? properties.toString() : null, 0);
        data.trackingId = trackingId;
        client.logger.log(4, "EventBuilder build: {}", data);
        return data;
    }

    public void track() {
        EventData data = build();
        client.logger.log(4, "EventBuilder track: " + eventName);
        client.sendEvent(data);
    }
}
