/*
 * Writes each reported message to the Android error log, tagged "ErrorReporter".
 */
package unnamed

import android.util.Log

object ErrorReporter {
    @JvmStatic
    fun report(message: String) {
        Log.e("ErrorReporter", message)
    }
}
