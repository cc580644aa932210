package unnamed

import android.content.Context
import android.net.ConnectivityManager
import com.evravio.navigation.enjoy.base.BaseMapApp

/** True when the app's ConnectivityManager has a connected active network. */
fun isNetworkAvailable(): Boolean {
    val cm = BaseMapApp.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return cm.activeNetworkInfo?.isConnected == true
}
