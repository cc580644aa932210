package unnamed

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtils {
    /** The channel meta-data of the manifest, "" when it is missing. */
    @JvmStatic
    fun getChannel(context: Context): String {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get("CHANNEL")?.toString() ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
