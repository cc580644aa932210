/*
 * Process-wide exit flag; volatile so other threads see writes.
 */
package unnamed

object AppExitState {
    @Volatile
    var isExiting: Boolean = false
        private set

    @JvmStatic
    fun setExiting(exiting: Boolean) {
        isExiting = exiting
    }
}
