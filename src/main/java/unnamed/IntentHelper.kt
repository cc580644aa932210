/*
 * Builds an explicit intent for a screen from key-value string pairs.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent

object IntentHelper {
    /** Starts [cls] with the given string extras. */
    @JvmStatic
    fun start(context: Context, cls: Class<out Activity>, extras: Array<Pair<String, String>>) {
        val intent = Intent(context, cls)
        for ((key, value) in extras) {
            intent.putExtra(key, value)
        }
        // Starting an activity from a non-activity context needs a new task, hence the flag.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
