// Stand-in for the analytics SDK's event sink behind EventBuilder: its config, its logger and sendEvent.
package unnamed;

public abstract class EventClient {
    public TtSdkConfigBuilder config;

    public Logger logger;

    public abstract void sendEvent(EventData data);

    public interface Logger {
        void log(int priority, String message, Object... args);
    }
}
