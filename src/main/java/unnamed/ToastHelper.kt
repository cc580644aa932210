/*
 * Shows a short or long toast through the context held by BaseMapApp, so callers need no Context
 * of their own; the message is handed to Toast.makeText unchanged.
 */
package unnamed

import android.widget.Toast
import com.evravio.navigation.enjoy.base.BaseMapApp

object ToastHelper {
    @JvmStatic
    fun show(message: CharSequence?) {
        Toast.makeText(BaseMapApp.context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showLong(message: CharSequence?) {
        Toast.makeText(BaseMapApp.context, message, Toast.LENGTH_LONG).show()
    }
}
