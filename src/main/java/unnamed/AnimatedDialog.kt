/*
 * Base dialog that plays animations supplied by subclasses when it appears and when it closes.
 * onCreate puts the layoutRes content on a transparent window with no title that the user cannot
 * cancel, caches the display metrics, then calls initViews. onAttachedToWindow then sizes the
 * window from computeWidthRatio and those cached metrics, and starts the show animator. dismiss
 * closes through the dismiss animator and reaches the platform dismiss via dismissWithoutAnimation
 * once that animator ends or is cancelled. If there is no dismiss animator, it closes at once.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.Window
import com.evravio.navigation.enjoy.R

/**
 * 带特殊动画效果的dialog
 */
abstract class AnimatedDialog(context: Context) : Dialog(context, R.style.lmku_luijby) {

    /**
     * Kept nullable, but onCreate dereferences it with !! to read the display metrics.
     */
    var mContext: Context? = context

    /**
     * Holds the animator from the latest dismiss call; a new one is requested on every call.
     */
    var dismissAnimator: AnimatorSet? = null
    /**
     * Created on each attach; if it is cancelled, the dialog closes without the dismiss animation.
     */
    var showAnimator: AnimatorSet? = null

    /**
     * Fraction of the screen width taken from computeWidthRatio on attach; 0 means wrap the
     * content.
     */
    var widthRatio: Float = 1f
    var metrics: DisplayMetrics? = null
    /**
     * Either a pixel width or WRAP_CONTENT, computed in onAttachedToWindow.
     */
    var width: Int = 0


    /**
     * 返回布局文件的ID
     * @return 布局文件ID
     */
    abstract val layoutRes: Int

    /**
     * 初始化dialog
     */
    abstract fun initViews()

    /**
     * 创建显示动画
     *
     * @return 动画集合
     */
    abstract fun createShowAnimator(): AnimatorSet?

    /**
     * 创建消失动画
     *
     * @return 动画集合
     */
    abstract fun createDismissAnimator(): AnimatorSet?


    /**
     * 返回dialog宽度占屏幕宽度的比例，0表示宽度自适应
     */
    abstract fun computeWidthRatio() : Float

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A layout id that is not positive cannot be inflated, so creation fails fast before any
        // content is set.
        if (layoutRes <= 0) throw RuntimeException(StringDecryptor.decryptString(byteArrayOf(), 93))
        // requestWindowFeature must come before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutRes)

        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and taps outside do nothing, so the dialog only closes through dismiss or
        // dismissWithoutAnimation.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        metrics = mContext!!.resources.displayMetrics

        initViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Width follows the ratio of the screen width, height wraps the content.
        widthRatio = computeWidthRatio()

        // For example, widthPixels 1080 with ratio 0.8 gives 864 px; a ratio of exactly 0f gives
        // WRAP_CONTENT instead.
        width = if(widthRatio == 0f){
            ViewGroup.LayoutParams.WRAP_CONTENT
        }else{
            (metrics!!.widthPixels * widthRatio).toInt()
        }

        val layoutParams = window!!.attributes

        layoutParams.width = width
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Assigning the attributes back is what applies the changed width and height to the
        // window.
        window!!.attributes = layoutParams

        val showAnimator = createShowAnimator()
        this.showAnimator = showAnimator

        showAnimator?.apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {
                    //取消了自动消亡
                    dismissWithoutAnimation()
                }

                override fun onAnimationRepeat(animation: Animator) {}

            })

            start()
        }
    }

    /**
     * 播放消失动画后关闭dialog，没有动画时直接关闭
     */
    override fun dismiss() {
        // A null animator means no dismiss animation, so the dialog closes immediately.
        val dismissAnimator = createDismissAnimator()
        this.dismissAnimator = dismissAnimator
        if (dismissAnimator == null) dismissWithoutAnimation()
        else {
            dismissAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // Closing on both end and cancel means an interrupted animation still closes the
                // dialog.
                override fun onAnimationEnd(animation: Animator) {
                    dismissWithoutAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {
                    dismissWithoutAnimation()
                }

                override fun onAnimationRepeat(animation: Animator) {}


            })
            dismissAnimator.start()
        }
    }

    fun dismissWithoutAnimation() {
        // Calls Dialog.dismiss directly, which skips the animated override above.
        super.dismiss()
    }
}
