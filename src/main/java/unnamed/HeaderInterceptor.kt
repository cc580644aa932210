/*
 * Reads both values from the package manager on each request, so nothing is cached; a missing
 * channel or version name goes out as an empty header, and header replaces any earlier value of
 * the same name.
 */
package unnamed

import com.evravio.navigation.enjoy.base.BaseMapApp
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the app's channel and version name to every request. */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val context = BaseMapApp.context
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        val request = chain.request().newBuilder()
            .header("channel", ChannelUtils.getChannel(context))
            .header("version", version)
            .build()
        return chain.proceed(request)
    }
}
