/*
 * Debug logging under the AdLoad tag.
 */
package unnamed;

import android.util.Log;

public class Logger {
    public static void debug(String msg) {
        Log.d("AdLoad", msg);
    }
}
