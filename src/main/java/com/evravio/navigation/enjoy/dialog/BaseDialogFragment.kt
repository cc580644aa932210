/*
 * Provides an abstract base for dialog fragments. Subclasses supply the layout, title,
 * cancelability, width ratio and entry animation through abstract hooks, and the base applies them
 * during the lifecycle: onCreateView inflates the layout, onViewCreated calls viewCreated and then
 * starts the animation, and onStart sizes the window. The three show methods all commit with state
 * loss allowed. show and dismiss share DIALOG_LOCK and the isShown flag, so a dialog already
 * marked as shown is not added again. onSaveInstanceState finds a fragment manager object and a
 * method on it by reflection, then caches both.
 */
package com.evravio.navigation.enjoy.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.android.lib.string.decrypt.HexDecryptUtils
import java.lang.reflect.Field
import java.lang.reflect.Method
import unnamed.StringDecryptor

@Suppress("KotlinConstantConditions")
abstract class BaseDialogFragment : DialogFragment() {

    //是否显示有标题
    abstract fun hasTitle(): Boolean

    //处理布局
    abstract fun viewCreated(view: View?, savedInstanceState: Bundle?)

    protected abstract fun dimAmountIsZero(): Boolean

    //自定义窗口的宽度比例, 0 为内容撑起 WRAP_CONTENT,  >0 为屏幕宽度乘以该比例
    protected abstract fun widthScale(): Float

    //弹窗进入动画的资源id, 0 为不使用动画
    protected abstract fun animIn(): Int

    protected abstract fun animOut(): Int

    //自定义弹窗的布局id
    protected abstract fun getLayoutId(): Int

    protected abstract fun getGravity(): Int

    protected abstract fun getX(): Int

    protected abstract fun getY(): Int

    //是否可取消
    abstract override fun isCancelable(): Boolean

    protected abstract fun dismissDialog()

    /**
     * Pixel width that onStart writes into the window attributes. It holds WRAP_CONTENT when the
     * ratio is 0.
     */
    var width: Int = 0
    /**
     * Set in onCreateView from the activity resources. onStart dereferences it with !!, so
     * onCreateView must run first.
     */
    var dm: DisplayMetrics? = null

    /**
     * Assigned only after viewCreated returns, so subclasses must not read it inside viewCreated.
     */
    protected lateinit var mRootView: View

    /**
     * Stays null until setOnDialogListener is called. Nothing in this class invokes it.
     */
    protected var mDialogListener: DialogListener? = null

    interface DialogListener {
        fun onCancel()
        fun onConfirm()
        fun onDismiss()
        fun onAction(vararg which: String)
    }

    fun setOnDialogListener(listener: DialogListener?) {
        mDialogListener = listener
    }

    //弹窗显示与关闭时使用的锁
    private val DIALOG_LOCK = Any()

    //定义一个版本兼容的变量
    var noteStateNotSavedMethod: Method? = null

    /**
     * Read and written under DIALOG_LOCK in show and dismiss, but onDismiss clears it without the
     * lock. show adds the fragment only while this is false.
     */
    private var isShown: Boolean = false

    val activityClassName: Array<String> = arrayOf()

    /**
     * Cached together with noteStateNotSavedMethod, so the reflective lookup is skipped once both
     * are non-null.
     */
    var fragmentMgr: Any? = null

    /**
     * Overwritten from widthScale() on every onStart.
     */
    var widthScale: Float = 1.0f

    /**
     * If dismissAllowingStateLoss throws, isShown stays true, and later show calls skip adding
     * until onDismiss resets it.
     */
    override fun dismiss() {
        synchronized(DIALOG_LOCK) {
            isShown = try {
                super.dismissAllowingStateLoss()
                false
            } catch (e: Exception) {
                true
            }
        }
    }

    //返回键或点击外部关闭时也不再算作显示中
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShown = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //无标题时去掉标题栏
        if (!hasTitle() && dialog != null) {
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        dm = activity!!.resources.displayMetrics
        // A layout id of 0 is rejected before inflation is attempted.
        if (getLayoutId() == 0) throw RuntimeException(StringDecryptor.decryptString(byteArrayOf(), 150))

        return inflater.inflate(getLayoutId(), container, false)
    }

    //兼容问题 高版本 保存当前状态
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        invokeFragmentManagerNoteStateNotSaved()
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                //设置窗口背景
                window.setBackgroundDrawable(ColorDrawable(Color.parseColor(HexDecryptUtils.decrypt(byteArrayOf(), 9))))
                //比例为 0 时宽度自适应，否则为屏幕宽度乘以比例
                widthScale = widthScale()
                // Example: a ratio of 0.8 on a screen 1080 px wide gives 864 px, and a ratio of 0
                // gives WRAP_CONTENT.
                width = if (widthScale == 0f) ViewGroup.LayoutParams.WRAP_CONTENT else (widthScale * (dm!!.widthPixels)).toInt()
                val params = window.attributes.apply { width = this@BaseDialogFragment.width }
                window.attributes = params
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated(view, savedInstanceState)
        // viewCreated has already run here, so subclass setup happens before the entry animation
        // starts.
        mRootView = view
        if (animIn() != 0) {
            mRootView.startAnimation(AnimationUtils.loadAnimation(activity, animIn()))
        }
    }

    @Throws(NoSuchFieldException::class)
    protected open fun prepareField(c: Class<*>, fieldName: String): Field {
        try {
            val f = c.getDeclaredField(fieldName)
            //设置可访问
            f.isAccessible = true
            return f
        } finally {
            c.superclass
        }
    }

    /**
     * Removes itself in one transaction, then adds itself under a fixed tag in another. Commits
     * run asynchronously, so isAdded may still reflect the state from before the removal.
     */
    fun show(manager: FragmentManager) {
        //传入是否能被取消
        isCancelable = isCancelable()
        synchronized(DIALOG_LOCK) {
            //每次弹出新的dialog都先把自身移除掉
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (!isShown) {
                try {
                    if (isAdded) {
                        dismiss()
                    }
                    if (!isAdded) {
                        val ft = manager.beginTransaction()
                        ft.add(this, HexDecryptUtils.decrypt(byteArrayOf(), 48))
                        ft.commitAllowingStateLoss()
                        isShown = true
                    }
                } catch (e: Exception) {
                    isShown = false
                }
            }
        }
    }

    /**
     * Sets two private DialogFragment fields by reflection before showing, and only logs the error
     * if a field is missing. If a fragment already exists under the tag, that fragment is shown
     * and this one is not added.
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        try {
            val field = DialogFragment::class.java.getDeclaredField(HexDecryptUtils.decrypt(byteArrayOf(), 26))
            field.isAccessible = true
            field.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            val field = DialogFragment::class.java.getDeclaredField(StringDecryptor.decryptString(byteArrayOf(), 155))
            field.isAccessible = true
            field.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        //通过 TAG 查找已有的 fragment
        val oldFragment = manager.findFragmentByTag(tag)
        if (oldFragment != null) {
            //显示之前创建的 dialog
            ft.show(oldFragment)
        } else {
            //添加新的 dialog
            ft.add(this, tag)
        }
        ft.commitAllowingStateLoss()
    }

    //沿继承链查找声明的方法
    protected open fun getDeclaredMethod(`object`: Any, methodName: String, vararg parameterTypes: Class<*>): Method? {
        var clazz: Class<*> = `object`.javaClass
        while (clazz != Any::class.java) {
            try {
                return clazz.getDeclaredMethod(methodName, *parameterTypes)
            } catch (e: Exception) {
                //当前类中没有，继续在父类中查找
            }
            clazz = clazz.superclass
        }
        return null
    }

    /**
     * Removes any fragment with this fragment's own tag and adds an empty back-stack entry. show
     * then commits its own separate transactions.
     */
    fun showDialog(manager: FragmentManager) {
        val ft = manager.beginTransaction()
        val prev: Fragment? = manager.findFragmentByTag(tag)
        if (null != prev) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        ft.commitAllowingStateLoss()
        show(manager)
    }

    /**
     * Any exception is swallowed, including reflection failures and running out of superclasses.
     * In that case the cache stays empty and the lookup is retried on the next save.
     */
    open fun invokeFragmentManagerNoteStateNotSaved() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) return
        try {
            if (null != noteStateNotSavedMethod && null != fragmentMgr) {
                noteStateNotSavedMethod!!.invoke(fragmentMgr)
                return
            }
            //向上查找类名与 activityClassName 匹配的父类
            var clazz: Class<*> = javaClass
            // Climbs from this class's superclass until the simple name equals entry 0 or entry 1
            // of activityClassName.
            do {
                clazz = clazz.superclass!!
            } while (activityClassName[0] != clazz.simpleName && activityClassName[1] != clazz.simpleName)
            val field = prepareField(clazz, HexDecryptUtils.decrypt(byteArrayOf(), 182))
            field?.let { clazzField ->
                fragmentMgr = clazzField[this]
                noteStateNotSavedMethod = fragmentMgr?.let { notNullFragmentMgr ->
                    getDeclaredMethod(notNullFragmentMgr, HexDecryptUtils.decrypt(byteArrayOf(), 254))
                }
                noteStateNotSavedMethod?.let { method ->
                    method.invoke(fragmentMgr)
                }
            }
        } catch (e: Exception) {

        }
    }
}
