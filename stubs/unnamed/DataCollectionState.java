// Stand-in for the analytics SDK's process-wide data-collection switch: keeps the last value set (null until set).
package unnamed;

public final class DataCollectionState {
    private static volatile Boolean enabled;

    public static void setDataCollection(boolean enable) {
        enabled = enable;
    }

    public static Boolean isEnabled() {
        return enabled;
    }
}
