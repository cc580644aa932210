/*
 * Posts a block to run later on the main thread's looper.
 */
package unnamed

import android.os.Handler
import android.os.Looper

object MainThreadExecutor {
    @JvmStatic
    fun execute(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}
