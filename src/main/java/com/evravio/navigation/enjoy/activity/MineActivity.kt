/*
 * Builds a settings-style screen: a list of named entries with icons, where each entry's name
 * decides whether a tap opens another activity, a web page, a toast or a dialog. initView sets up
 * the status bar, the back button and the underlined link, then creates the adapter before
 * initData fills it. Dialogs are created on first use, kept in fields for reuse, and dismissed and
 * cleared in onDestroy. Confirming the revoke dialog, or the second step of the two-step
 * unregister flow, shows a toast and posts a delayed task that finishes all activities through
 * AppManager.
 */
package com.evravio.navigation.enjoy.activity

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.lib.string.decrypt.HexDecryptUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evravio.navigation.enjoy.R
import com.evravio.navigation.enjoy.activity.feedback.FeedbackActivity
import com.evravio.navigation.enjoy.base.BaseActivity
import com.evravio.navigation.enjoy.bean.ServiceBean
import com.evravio.navigation.enjoy.dialog.LogoutDialog
import com.evravio.navigation.enjoy.dialog.RevokeDialog

import unnamed.AppExitState
import unnamed.AppManager
import unnamed.ChannelUtils
import unnamed.IntentHelper
import unnamed.StatusBarUtils
import unnamed.StringDecryptor
import unnamed.ToastHelper
import unnamed.WebPageHelper
import unnamed.setOnClickAction
import unnamed.showNativeAd

class MineActivity : BaseActivity() {
    companion object {
        // 对话框类型：第一步/第二步
        const val DIALOG_TYPE_FIRST = 0
        /**
         * Passed to LogoutDialog so that one dialog class serves as both the first step
         * (unRegistAccountDialog) and the second confirmation (unRegistAccountDialogTwo).
         */
        const val DIALOG_TYPE_SECOND = 1

        // 注销后退出APP的延迟时间
        const val DELAY_MILLIS = 3000L
    }

    // 联系客服对话框
    private var contactDialog: Dialog? = null
    private lateinit var adapter: MineAdapter
    override fun setLayoutId(): Int = R.layout.hndxp_tcpqz_jayib

    private var deleteUserDialog: RevokeDialog? = null
    private var unRegistAccountDialog: LogoutDialog? = null
    private var unRegistAccountDialogTwo: LogoutDialog? = null
    /**
     * Backing list handed to the adapter; initData clears it and refills it, so calling initData
     * again rebuilds the entries rather than appending duplicates.
     */
    private var list: MutableList<ServiceBean> = mutableListOf()
    
    // 处理器，用于延迟执行退出操作
    private val mainHandler = Handler(Looper.getMainLooper())
    
    // 退出任务
    private val exitTask = Runnable {
        // exitApp removes every pending callback and message on mainHandler, resets AppExitState
        // to not exiting, and calls finishAll on AppManager; because of the ?. call, nothing is
        // finished if getInstance returns null.
        exitApp()
    }

    override fun initService() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // 状态栏适配
        setupStatusBar()
        
        // 设置点击事件
        setupClickListeners()

        // Must be assigned before initData below, which reads the lateinit adapter and would throw
        // UninitializedPropertyAccessException if it were still unset.
        adapter = MineAdapter()
        findViewById<RecyclerView>(R.id.gnxwija_uzkye_mzwncfo).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.gnxwija_uzkye_mzwncfo).adapter = adapter
        
        initData()
        
        // 显示原生广告
        val container = findViewById<FrameLayout>(R.id.cdcf_jappktj)
        showNativeAd(container)

    }

    fun initData() {
        list.clear()
        // Seven entries are always added, in this order, which is the order shown on screen; a tap
        // on an entry does something only if its name equals one of the keys matched in
        // MineAdapter.convert.
        list.add(ServiceBean(StringDecryptor.decryptString(byteArrayOf(), 56), R.mipmap.mjktu_ksjmkfo))
        list.add(ServiceBean(StringDecryptor.decryptString(byteArrayOf(), 174), R.mipmap.mnyt_nqnsq_eidfjh))
        list.add(ServiceBean(StringDecryptor.decryptString(byteArrayOf(), 223), R.mipmap.najtshp_afskby_fhamxx))
        list.add(ServiceBean(StringDecryptor.decryptString(byteArrayOf(), 145), R.mipmap.nskbw_tbmygxg))
        list.add(ServiceBean(HexDecryptUtils.decryptString(byteArrayOf(), 250), R.mipmap.poiz_jstxuyt))
        list.add(ServiceBean(StringDecryptor.decryptString(byteArrayOf(), 239), R.mipmap.neobtv_pmdbek_hzpt))
        list.add(ServiceBean(StringDecryptor.decryptString(byteArrayOf(), 132), R.mipmap.lrnvys_wekbrh))
        // 部分渠道不显示该入口
        if (!ChannelUtils.getChannel(this).contains(StringDecryptor.decryptString(byteArrayOf(), 85))) {
            list.add(ServiceBean(StringDecryptor.decryptString(byteArrayOf(), 34), R.mipmap.sasn_yqcr_ivsuov))
        }
        adapter.setList(list)
        adapter.notifyDataSetChanged()
    }

    // 点击事件
    private fun setupClickListeners() {
        // 返回按钮
        findViewById<ImageView>(R.id.awos_qawuoi_rutp).setOnClickListener {
            finish()
        }

        // 下划线文字，点击打开网页
        findViewById<TextView>(R.id.byvquey_lgtll_suhvpop).run {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            setOnClickAction {
                // Opens the page behind the underlined text; unlike the list entries below, this
                // call passes a fourth argument of 1.
                WebPageHelper.openWebPage(this@MineActivity, HexDecryptUtils.decryptString(byteArrayOf(), 251), HexDecryptUtils.decryptString(byteArrayOf(), 179), 1)
            }
        }
    }
    
    /**
     * 处理撤销协议逻辑
     */
    private fun handleAgreementRevocation() {
        Toast.makeText(this@MineActivity, StringDecryptor.decryptString(byteArrayOf(), 246), Toast.LENGTH_SHORT).show()
        
        // 3秒后退出APP
        scheduleAppExit()
    }
    
    /**
     * 显示注销账户对话框
     */
    private fun showUnregisterAccountDialog() {
        // The dialog is created once and then reused; the confirm listener is set again before
        // every show, so confirming always leads to the second-step dialog.
        if (unRegistAccountDialog == null) {
            unRegistAccountDialog = LogoutDialog(this, DIALOG_TYPE_FIRST)
        }
        unRegistAccountDialog?.apply {
            setOnConfirmListener {
                showUnregisterAccountConfirmDialog()
            }
            show()
        }
    }
    
    /**
     * 显示二次确认注销账户对话框
     */
    private fun showUnregisterAccountConfirmDialog() {
        if (unRegistAccountDialogTwo == null) {
            unRegistAccountDialogTwo = LogoutDialog(this, DIALOG_TYPE_SECOND)
        }
        unRegistAccountDialogTwo?.apply {
            // Only this second confirmation reaches handleAccountUnregister; dismissing the first
            // dialog without confirming never shows this one.
            setOnConfirmListener {
                handleAccountUnregister()
            }
            show()
        }
    }
    
    /**
     * 处理注销账户逻辑
     */
    private fun handleAccountUnregister() {
        Toast.makeText(this@MineActivity, StringDecryptor.decryptString(byteArrayOf(), 161), Toast.LENGTH_SHORT).show()
        
        // 3秒后退出APP
        scheduleAppExit()
    }

    private fun setupStatusBar() {
        StatusBarUtils.addStatusBarPaddingAndHeight(this, findViewById<RelativeLayout>(R.id.izizy_nehidh))
        StatusBarUtils.setLightMode(this, true)
    }

    inner class MineAdapter : BaseQuickAdapter<ServiceBean, BaseViewHolder>(R.layout.nuddx_stkcy) {
        override fun convert(holder: BaseViewHolder, item: ServiceBean) {
            // item.name is both the visible label and the key used for dispatch below, and
            // item.img is the mipmap resource id chosen in initData.
            holder.setText(R.id.glowg_jwbo, item.name)
            holder.setImageResource(R.id.yteausl_jpasky, item.img)
            holder.itemView.setOnClickListener {
                // The entry's name is compared against each decrypted key in turn, and the first
                // matching branch runs; a name that matches no key leaves the tap with no effect.
                when (item.name) {
                    HexDecryptUtils.decryptString(byteArrayOf(), 105) -> {
                        IntentHelper.start(this@MineActivity, AboutUsActivity::class.java, emptyArray())

                    }
                    // This entry only shows a long toast and opens nothing.
                    StringDecryptor.decryptString(byteArrayOf(), 203) -> ToastHelper.showLong(StringDecryptor.decryptString(byteArrayOf(), 123))
                    HexDecryptUtils.decryptString(byteArrayOf(), 78) -> showUnregisterAccountDialog()
                    HexDecryptUtils.decryptString(byteArrayOf(), 186) -> IntentHelper.start(this@MineActivity, FeedbackActivity::class.java, emptyArray())
                    StringDecryptor.decryptString(byteArrayOf(), 191) -> showContactDialog()
                    StringDecryptor.decryptString(byteArrayOf(), 166) -> showDeleteUserDialog()

                    StringDecryptor.decryptString(byteArrayOf(), 156) -> WebPageHelper.openWebPage(this@MineActivity, HexDecryptUtils.decryptString(byteArrayOf(), 3), HexDecryptUtils.decryptString(byteArrayOf(), 60))
                    HexDecryptUtils.decryptString(byteArrayOf(), 118) -> WebPageHelper.openWebPage(this@MineActivity, HexDecryptUtils.decryptString(byteArrayOf(), 148), HexDecryptUtils.decryptString(byteArrayOf(), 106))
                }
            }
        }
    }

    private fun showDeleteUserDialog() {

        if (deleteUserDialog == null) {
            deleteUserDialog = RevokeDialog(this@MineActivity)
        }
        deleteUserDialog?.apply {
            // Unlike the unregister flow, there is a single confirmation step here: confirming
            // shows a toast and schedules the exit straight away.
            setOnConfirmListener {
                handleAgreementRevocation()
            }
            show()
        }
    }
    /**
     * 安排APP退出任务
     */
    private fun scheduleAppExit() {
        // Each call posts another delayed run of the same Runnable. If two are pending, the first
        // one to run calls exitApp, whose removeCallbacksAndMessages(null) drops the other.
        // Example: confirming at 0 ms and again at 1000 ms queues runs for 3000 ms and 4000 ms,
        // and only the 3000 ms run executes.
        mainHandler.postDelayed(exitTask, DELAY_MILLIS)
    }

    // 显示联系客服对话框
    private fun showContactDialog() {
        if (contactDialog == null) {
            // createContactDialog stores the new dialog in contactDialog, so later calls skip
            // creation and show the same instance.
            createContactDialog()
        }
        contactDialog?.show()
    }
    
    private fun createContactDialog() {
        val dialog = Dialog(this, R.style.fcjvo_hyyf )
        dialog.setContentView(R.layout.wrxit_hnzi)
        dialog.setCanceledOnTouchOutside(true)

        // Both listeners capture this local dialog; the copy path closes it through the
        // contactDialog field instead, which holds the same instance.
        dialog.findViewById<View>(R.id.quhq_auhb).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.djohh_vvau)
            .setOnClickListener {
                copyCustomerServiceQQ()
            }

        contactDialog = dialog
    }
    
    /**
     * 复制客服QQ到剪贴板
     */
    private fun copyCustomerServiceQQ() {
        // The service name comes from a decrypted string and the result is cast with as, so a null
        // or non-clipboard service throws here before anything is copied.
        val clipboard = getSystemService(HexDecryptUtils.decryptString(byteArrayOf(), 76)) as ClipboardManager
        val clip = ClipData.newPlainText(StringDecryptor.decryptString(byteArrayOf(), 200), StringDecryptor.decryptString(byteArrayOf(), 86))
        clipboard.setPrimaryClip(clip)
        ToastHelper.show(StringDecryptor.decryptString(byteArrayOf(), 122))
        // Dismissal comes last, so an exception in any earlier step leaves the dialog open.
        contactDialog?.dismiss()
    }
    
    /**
     * 退出应用程序
     */
    private fun exitApp() {

        // 清理Handler
        mainHandler.removeCallbacksAndMessages(null)
        
        // 重置退出状态
        AppExitState.setExiting(false)
        
        // 退出应用
        AppManager.getInstance()?.finishAll()
    }
    
    override fun onDestroy() {
        // super.onDestroy runs first, then every dialog field is released; the delayed exit task
        // is not touched here.
        super.onDestroy()
        // 清理对话框和资源
        cleanupDialogs()
    }
    
    /**
     * 清理对话框资源
     */
    private fun cleanupDialogs() {
        // Dismissing each dialog before dropping its reference closes any dialog still showing
        // when the activity is destroyed.
        contactDialog?.dismiss()
        contactDialog = null

        deleteUserDialog?.dismiss()
        deleteUserDialog = null
    
        unRegistAccountDialog?.dismiss()
        unRegistAccountDialog = null
    
        unRegistAccountDialogTwo?.dismiss()
        unRegistAccountDialogTwo = null
    }
}
