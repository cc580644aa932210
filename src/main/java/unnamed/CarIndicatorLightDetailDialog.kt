/*
 * Dialog that shows one indicator light bean's image, name and description, with an OK button that
 * only dismisses it. It returns no show or dismiss animator and the same 0.8 width ratio as
 * ConfirmDialog.
 */
package unnamed

import android.animation.AnimatorSet
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evravio.navigation.enjoy.R
import com.evravio.navigation.enjoy.bean.CarIndicatorLightBean

/** What one indicator light means. */
class CarIndicatorLightDetailDialog(activity: Activity, val bean: CarIndicatorLightBean) : AnimatedDialog(activity) {

    override val layoutRes: Int = R.layout.dialog_light_detail

    override fun initViews() {
        // bean.img must be a drawable resource id.
        findViewById<ImageView>(R.id.light_img).setImageResource(bean.img)
        findViewById<TextView>(R.id.light_name).text = bean.name
        findViewById<TextView>(R.id.light_desc).text = bean.desc
        findViewById<View>(R.id.confirm_ok).setOnClickListener { dismiss() }
    }

    override fun createShowAnimator(): AnimatorSet? = null

    override fun createDismissAnimator(): AnimatorSet? = null

    override fun computeWidthRatio(): Float = 0.8f
}
