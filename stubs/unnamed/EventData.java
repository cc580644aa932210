// Stand-in for the analytics SDK's event record.
package unnamed;

public class EventData {
    public final TtSdkConfigBuilder config;
    public final String eventName;
    public final boolean immediate;
    public final String params;
    public final int priority;
    public String trackingId;

    public EventData(TtSdkConfigBuilder config, String eventName, boolean immediate, String params, int priority) {
        this.config = config;
        this.eventName = eventName;
        this.immediate = immediate;
        this.params = params;
        this.priority = priority;
    }

    @Override
    public String toString() {
        return eventName + " " + params;
    }
}
