/*
 * request stores the permissions, then subscribe registers a one-time result launcher under a
 * fresh key, launches it, and unregisters it when the answer arrives.
 */
package unnamed

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

class PermissionResult(val granted: Boolean)

/** Asks for permissions through the activity's own permission request and hands on the answer once. */
class PermissionRequester(private val activity: FragmentActivity) {
    private var permissions: Array<out String> = emptyArray()

    fun request(vararg permissions: String): PermissionRequester {
        this.permissions = permissions
        return this
    }

    fun subscribe(onResult: (PermissionResult) -> Unit) {
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // Each subscribe gets a new key from the shared counter, so several requests on one
        // activity don't collide.
        launcher = activity.activityResultRegistry.register(
            "perm_request_" + SEQ.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { answers ->
            launcher?.unregister()
            // Granted only if every permission was granted; an empty answer counts as refused.
            onResult(PermissionResult(answers.isNotEmpty() && answers.values.all { it }))
        }
        launcher.launch(arrayOf(*permissions))
    }

    private companion object {
        val SEQ = AtomicInteger()
    }
}
