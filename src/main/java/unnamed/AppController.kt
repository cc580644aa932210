package unnamed

import android.app.Activity
import com.evravio.navigation.enjoy.base.BaseMapApp

/** Follows the activity in front, for the ads that need one, and the app's interstitial timer. */
class AppController private constructor() {

    var currentActivity: Activity? = null
        private set

    fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    fun stopTimer() {
        (BaseMapApp.context as BaseMapApp).stopTimer()
    }

    companion object {
        private val instance = AppController()

        @JvmStatic
        fun getInstance(): AppController? = instance
    }
}
