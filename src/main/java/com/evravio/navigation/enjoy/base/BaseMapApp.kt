/*
 * Sets up the application process. In the main process only, it configures and starts ProxyApi,
 * registers for activity and whole-process lifecycle events, and, when NaviSwitch allows it,
 * initialises the map, location and navigation SDKs. A main-looper handler runs a repeating cycle:
 * startTimer posts message 1111 after the delay from ProxyApi.getYynXpggTime(), the handler loads
 * an interstitial through AdLoad.loadV when both ProxyApi checks pass, and closing that ad posts
 * 1111 again. The cycle is cancelled by stopTimer and whenever the whole process moves to the
 * background. Activity resume and destroy events are passed on to AppController.
 */
package com.evravio.navigation.enjoy.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView

import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex

import com.android.lib.string.decrypt.HexDecryptUtils
import com.androidx.source.load.AdCallback
import com.androidx.source.load.AdLoad
import com.baidu.location.LocationClient
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.baidu.navisdk.adapter.IBaiduNaviManager
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig
import com.baidu.navisdk.adapter.struct.BNaviInitConfig
import com.evravio.navigation.enjoy.notify.MyForegroundService
import com.kotlin.core.ProxyApi
import com.kotlin.core.config.ProxyConfig
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import java.io.BufferedReader
import java.io.File
import java.io.FileReader

import kotlin.properties.Delegates

import unnamed.AppController
import unnamed.ChannelUtils
import unnamed.NaviSwitch
import unnamed.StringDecryptor

class BaseMapApp : Application(), LifecycleObserver, Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Assigned at the start of onCreate; reading it before then throws IllegalStateException
         * because of Delegates.notNull.
         */
        var context: Context by Delegates.notNull()
    }

    /**
     * Compared in onCreate with the name returned by getProcessName to decide whether the
     * main-process setup runs.
     */
    val PROCESSNAME = HexDecryptUtils.decryptString(byteArrayOf(), 22)
    private val handlerInter = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Only what 1111 is handled; any other message is ignored.
            if (msg.what == 1111) {
                // If either check fails, no ad loads and nothing is reposted, so the cycle stays
                // stopped until startTimer is called again.
                if (ProxyApi.isAppSwitch() && ProxyApi.isMarker()) {
                    AdLoad.loadV(
                        AppController.getInstance()?.currentActivity,
                        ProxyApi.getAppLuck(ProxyApi.LUCK_INTER), false,
                        object : AdCallback() {
                            // Rescheduling on close means the next delay counts from when the ad
                            // is dismissed; a value of 30 posts 1111 after 30000 ms.
                            override fun onAdClose() {
                                val second = ProxyApi.getYynXpggTime()
                                Log.e(HexDecryptUtils.decryptString(byteArrayOf(), 241), HexDecryptUtils.decryptString(byteArrayOf(), 114) + second + HexDecryptUtils.decryptString(byteArrayOf(), 52))
                                // Clearing pending messages first keeps at most one 1111 message
                                // queued.
                                removeCallbacksAndMessages(null)
                                sendEmptyMessageDelayed(1111, second * 1000)
                            }
                        })
                }

            }
        }
    }



    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MultiDex.install has to run here, before any class from a secondary dex file is loaded.
        MultiDex.install(base)
    }



    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackgrounded() {
        // Drops any pending 1111 message so no ad is requested while the app is in the background.
        handlerInter.removeCallbacksAndMessages(null)
        if (ProxyApi.isMarker()) {
            AppController.getInstance()?.stopTimer()
        }
    }

    /**
     * Only destroy and resume are forwarded; the other activity callbacks are empty.
     */
    override fun onActivityDestroyed(activity: Activity) {
        AppController.getInstance()?.onActivityDestroyed(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        AppController.getInstance()?.onActivityResumed(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext

        MMKV.initialize(this)

        // From API 28, each process that uses WebView needs its own data directory, so every
        // process not named after the package gets its process name as a suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processAppName: String? = getProcessName(this)
            if (processAppName != null && packageName != processAppName) {
                WebView.setDataDirectorySuffix(processAppName)
            }
        }
        // the remaining setup only runs in the main process
        if( !TextUtils.equals(PROCESSNAME, getProcessName(this) ) ){
            return
        }

        // ProxyApi is configured before the lifecycle observers are registered, so their callbacks
        // run against an initialised ProxyApi.
        initJLConfig()
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        if (NaviSwitch.isEnabled()) {
            initBaiDuSdk()
        }
    }

    /**
     * Cancels the ad cycle. Unlike going to the background, it leaves AppController's timer
     * running.
     */
    fun stopTimer() {
        Log.e(HexDecryptUtils.decryptString(byteArrayOf(), 239), HexDecryptUtils.decryptString(byteArrayOf(), 129))
        handlerInter.removeCallbacksAndMessages(null)
    }

    /**
     * From API 26, startForegroundService is required, and the started service must call
     * startForeground soon afterwards or the system stops the app.
     */
    fun showNewNotify() {
        val intent = Intent(this, MyForegroundService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppForegrounded() {
    }


    /**
     * Reads the first line of the file and trims characters up to and including space. Any
     * exception, including a missing file or a null line, yields null, which TextUtils.equals
     * treats as different from a non-null PROCESSNAME.
     */
    private fun getProcessName(context: Context): String? {
        try {
            val reader = BufferedReader(FileReader(File(HexDecryptUtils.decryptString(byteArrayOf(), 117))))
            return reader.use { it.readLine() }.trim { it <= ' ' }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return null
    }

    /**
     * Every field of the shared ProxyConfig is set before ProxyApi.init receives it.
     */
    private fun initJLConfig() {
        val config = ProxyConfig.instance()
        config.app_source = HexDecryptUtils.decryptString(byteArrayOf(), 148)
        config.app_channel = ChannelUtils.getChannel(this)
        config.app_theme = StringDecryptor.decryptString(byteArrayOf(), 6)
        config.setDefaultSource(5)
        config.setDebug(false)
        config.setTTAppId( StringDecryptor.decryptString(byteArrayOf(), 151) )
        ProxyApi.init(this, config)
    }

    /**
     * Converts seconds to milliseconds; 45 becomes a 45000 ms delay. Clearing the queue first
     * restarts the countdown rather than adding a second message.
     */
    fun startTimer() {
        val second = ProxyApi.getYynXpggTime()

        Log.e(StringDecryptor.decryptString(byteArrayOf(), 74), StringDecryptor.decryptString(byteArrayOf(), 57) + second)
        handlerInter.removeCallbacksAndMessages(null)
        handlerInter.sendEmptyMessageDelayed(1111, second * 1000)
    }

    fun initBaiDuSdk() {
        // Consent, SDK initialisation and the coordinate type are applied on every call. The
        // navigation manager is initialised once, and later calls return at the isInited check.
        LocationClient.setAgreePrivacy(true)
        SDKInitializer.setAgreePrivacy(this, true)
        SDKInitializer.initialize(this)
        SDKInitializer.setCoordType(CoordType.BD09LL)
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            return
        }

        val naviInitConfig = BNaviInitConfig.Builder()
            .naviInitListener(object : IBaiduNaviManager.INaviInitListener {
                override fun initStart() {
                    BaiduNaviManagerFactory.getBaiduNaviManager().enableOutLog(true)
                }

                override fun onAuthResult(status: Int, msg: String) {

                }

                // Text-to-speech is set up only after navigation initialises successfully, and an
                // intent broadcast then signals that this step has finished.
                override fun initSuccess() {

                    val ttsConfig = BNTTsInitConfig.Builder()
                        .context(applicationContext)
                        .authSn(HexDecryptUtils.decryptString(byteArrayOf(), 20)).build()
                    BaiduNaviManagerFactory.getTTSManager().initTTS(ttsConfig)

                    sendBroadcast(Intent(HexDecryptUtils.decryptString(byteArrayOf(), 55)))
                }

                // Failures and auth results are ignored, so nothing retries a failed
                // initialisation.
                override fun initFailed(errcode: Int) {

                }
            }).build()

        BaiduNaviManagerFactory.getBaiduNaviManager().init(this, naviInitConfig)
    }

    fun initSDK() {
        // preInit is issued before init, with both using the channel from ChannelUtils; page views
        // are then collected automatically.
        UMConfigure.preInit(this, HexDecryptUtils.decryptString(byteArrayOf(), 37), ChannelUtils.getChannel(this))
        UMConfigure.init(this, HexDecryptUtils.decryptString(byteArrayOf(), 173), ChannelUtils.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setProcessEvent(true)
    }

}
