// Stand-in for the analytics SDK's init guard: reports (and logs) an earlier initialization.
package unnamed;

import android.util.Log;

public final class Guards {
    public static boolean isAlreadyInitialized(boolean initialized, String message) {
        if (initialized) {
            Log.w("AppLog", message);
        }
        return initialized;
    }
}
