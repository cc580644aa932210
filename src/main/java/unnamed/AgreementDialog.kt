/*
 * Shows a modal consent dialog whose body text carries two tappable links, one opening a privacy
 * policy page and one a user agreement page, and whose two buttons report agreement or refusal to
 * an AgreementListener. DialogFactory.show builds the dialog from an Activity, attaches the
 * listener and owner activity, and then shows it. onCreate sizes the window, and initView fills
 * the views, places an ad in a container and wires the clicks. Each link records a true flag in
 * KeyValueStore before opening its page. Pressing back dismisses the dialog and finishes the
 * owning activity.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.android.lib.string.decrypt.HexDecryptUtils
import com.evravio.navigation.enjoy.R
import com.evravio.navigation.enjoy.util.SpanUtils
import com.bumptech.glide.Glide

class AgreementDialog : Dialog {

  /**
   * Only the single-argument constructor assigns this field. initView casts it to Activity, so the
   * dialog has to be built that way from an Activity, as DialogFactory.show does.
   */
  private var mContext: Context? = null
  /**
   * Must be set through setListener before either button is tapped, because both click handlers
   * dereference it with !!.
   */
  private var listener: AgreementListener? = null

  constructor(context: Context, themeResId: Int) : super(context, themeResId)

  constructor(context: Context) : super(context) {
    mContext = context
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setContentView(R.layout.pkdfj_kmctr)
    // Together with onKeyDown consuming every key, the user can leave only through the two buttons
    // or the back key.
    setCanceledOnTouchOutside(false)
    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // The window takes full width and a height that follows its content; the transparent
    // background removes the default dialog backdrop so only the layout's own drawing shows.
    window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    initView()
  }

  private fun initView() {
    val activity = mContext as Activity
    val fl_agree_n = findViewById<FrameLayout>(R.id.fl_agree_n)
    // Hands the FrameLayout container and the value 1 to the showNativeAd extension on Activity.
    activity.showNativeAd(fl_agree_n, 1)

    Glide.with(context)
      .load(R.mipmap.jiip_ukgh)
      .into(findViewById<ImageView>(R.id.wihsr_zmby_zakdozr))
    findViewById<TextView>(R.id.yodjs_qhxehh_vkljmt).text =
      HexDecryptUtils.decrypt(byteArrayOf(), 73) + context.getString(com.qq.e.R.string.app_name)
    // Without this, pressing a clickable span paints a highlight behind the link text.
    findViewById<TextView>(R.id.girtws_pcvrb_airwlq).highlightColor = Color.TRANSPARENT
    // Builds the body as a chain of segments: plain text, the privacy-policy link, joining text,
    // the user-agreement link and closing text. Each link gets a foreground colour and a
    // ClickableSpan.
    SpanUtils.with(findViewById<TextView>(R.id.girtws_pcvrb_airwlq))
      .append(
        StringDecryptor.decryptString(
          byteArrayOf(),
          63
        )
      )
      .append(HexDecryptUtils.decrypt(byteArrayOf(), 23))
      .setForegroundColor(Color.parseColor(StringDecryptor.decryptString(byteArrayOf(), 30)))
      .setClickSpan(
        object : ClickableSpan() {
          override fun onClick(widget: View) {
            PolicyNavigator.openPrivacyPolicy(context)
          }

          // Runs whenever the span is drawn, so the colour and underline set here replace the
          // default link paint applied by super.
          override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor(
              StringDecryptor.decryptString(
                byteArrayOf(),
                195
              )
            )
            ds.isUnderlineText = true
          }
        }
      )
      .append(HexDecryptUtils.decrypt(byteArrayOf(), 56))
      .append(StringDecryptor.decryptString(byteArrayOf(), 13))
      .setForegroundColor(Color.parseColor(StringDecryptor.decryptString(byteArrayOf(), 240)))
      .setClickSpan(
        object : ClickableSpan() {
          override fun onClick(widget: View) {
            PolicyNavigator.openUserAgreement(context)
          }

          override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor(
              StringDecryptor.decryptString(
                byteArrayOf(),
                102
              )
            )
            ds.isUnderlineText = true
          }
        }
      )
      .append(HexDecryptUtils.decrypt(byteArrayOf(), 120))
      .create()
    findViewById<TextView>(R.id.qwcl_bsvvzl_wkoa).setOnClickListener { v -> onAgreeClicked(v) }
    findViewById<ImageView>(R.id.wihsr_zmby_zakdozr).setOnClickListener { v -> onCloseClicked(v) }
  }

  /**
   * Returns true for every key, so no key reaches the default dialog handling. Back dismisses the
   * dialog first and then finishes ownerActivity; the finish is skipped if no owner was set.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      val activity = ownerActivity
      dismiss()
      activity?.finish()
    }
    return true
  }

  /**
   * The listener gets its callback before the dialog is dismissed.
   */
  private fun onAgreeClicked(v: View) {
    listener!!.onAgree()
    dismiss()
  }

  private fun onCloseClicked(v: View) {
    listener!!.onDisagree()
    dismiss()
  }

  fun setListener(listener: AgreementListener?) {
    this.listener = listener
  }

  /**
   * Each entry stores true under its own key in KeyValueStore, then calls
   * WebPageHelper.openWebPage with two strings and 1. The link spans in initView call these.
   */
  object PolicyNavigator {
    fun openUserAgreement(context: Context) {
      KeyValueStore.putValue(HexDecryptUtils.decrypt(byteArrayOf(), 156), true)
      WebPageHelper.openWebPage(context, HexDecryptUtils.decrypt(byteArrayOf(), 146), HexDecryptUtils.decrypt(byteArrayOf(), 166), 1)
    }

    fun openPrivacyPolicy(context: Context) {
      KeyValueStore.putValue(StringDecryptor.decryptString(byteArrayOf(), 56), true)
      WebPageHelper.openWebPage(context, StringDecryptor.decryptString(byteArrayOf(), 112), HexDecryptUtils.decrypt(byteArrayOf(), 69), 1)
    }
  }

  interface AgreementListener {
    fun onAgree()
    fun onDisagree()
  }

  companion object DialogFactory {
    /**
     * A null activity makes let return null, so both also blocks do nothing and no dialog appears.
     * Otherwise the listener and owner activity are attached before show, and onKeyDown relies on
     * that owner to finish the activity.
     */
    fun show(activity: Activity?, listener: AgreementListener?) {
      activity?.let { AgreementDialog(it) }.also {
        it?.setListener(listener)
        it?.ownerActivity = activity!!
      }.also { it?.show() }
    }
  }

}
