/*
 * Opens a URL through the system chooser, wrapping an ACTION_VIEW intent for the parsed URL so the
 * user picks which app shows it; the chooser carries the given title.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

object WebPageHelper {
    /** Opens [url] in a viewer the user picks under [title]. */
    @JvmStatic
    @JvmOverloads
    fun openWebPage(context: Context, title: String, url: String, type: Int = 0) {
        val chooser = Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), title)
        // An activity started from a context that is not an Activity, such as the Application,
        // needs FLAG_ACTIVITY_NEW_TASK; an Activity keeps the chooser in its own task.
        if (context !is Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }
}
