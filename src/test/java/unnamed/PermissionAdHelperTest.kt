/*
 * Drives requestPermissionsWithDialog through its branches on a resumed FragmentActivity: already
 * held, granted after asking, refused, and the all-files access type. It checks the dialogs each
 * branch shows. It also checks that the ad helpers call their completion when no ad is shown, and
 * small permission, bitmap, color and click helpers. JUnit makes a fresh instance per test, so ran
 * starts false.
 */
package unnamed

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.evravio.navigation.enjoy.R
import com.kotlin.core.config.ProxyConfig
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class PermissionAdHelperTest {
    private val camera = arrayOf(Manifest.permission.CAMERA)
    private lateinit var activity: FragmentActivity
    private var ran = false
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The ad manager and an empty config are set up before any ad helper runs.
        AdLoadManager.init(app, ProxyConfig.instance())
        ConfigCenter.load("{}")
        // setup drives the activity to resumed so dialogs can show and permission requests are
        // recorded.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * Answers the pending request as the system would: checks camera was asked for, grants it in
     * the shadow so later checks agree, delivers the result, then idles the main looper so posted
     * work runs.
     */
    private fun answer(grant: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(camera.toList(), request.requestedPermissions.toList())
        if (grant) shadowOf(app).grantPermissions(*camera)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, camera, intArrayOf(result))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Registers external storage and sets the all-files app op for this app's uid and package to
     * the given mode.
     */
    private fun allFilesAccess(mode: Int) {
        ShadowEnvironment.addExternalDir("sdcard")
        val appOps = app.getSystemService(AppOpsManager::class.java)
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode)
    }

    @Test
    fun grantedAtOnceRunsTheFunctionWithoutDialog() {
        shadowOf(app).grantPermissions(*camera)
        activity.requestPermissionsWithDialog(camera) { ran = true }
        assertTrue(ran)
        // No dialog appears when the permission is already held.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun grantedAfterAskingRunsTheFunction() {
        activity.requestPermissionsWithDialog(camera) { ran = true }
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress is PermissionProgressDialog && progress.isShowing)
        answer(true)
        assertTrue(ran)
        // The progress dialog shown while asking is dismissed once the grant arrives.
        assertFalse(progress.isShowing)
    }

    @Test
    fun refusedShowsTheSettingsDialogThatOpensAppSettings() {
        activity.requestPermissionsWithDialog(camera) { ran = true }
        answer(false)
        assertFalse(ran)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PermissionSettingsDialog && dialog.isShowing)
        // Confirming opens this app's details settings page and closes the dialog.
        dialog.findViewById<Button>(R.id.confirm_ok).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:" + app.packageName, intent.dataString)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun allFilesTypeAsksThroughTheRationaleOnlyWithoutAccess() {
        allFilesAccess(AppOpsManager.MODE_ERRORED)
        // Type 2 goes through a rationale dialog whose confirm button starts an activity for
        // result with REQUEST_CODE; the function does not run yet.
        activity.requestPermissionsWithDialog(camera, 2) { ran = true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is RationaleDialog)
        dialog.findViewById<Button>(R.id.confirm_ok).performClick()
        assertEquals(REQUEST_CODE, shadowOf(activity).nextStartedActivityForResult.requestCode)
        assertFalse(ran)
        // Without access, requestAllFilesAccess shows one toast and skips the function.
        requestAllFilesAccess { ran = true }
        assertFalse(ran)
        assertEquals(1, shadowOf(app).shownToasts.size)

        // With the op allowed, both paths run the function at once.
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        activity.requestPermissionsWithDialog(camera, 2) { ran = true }
        assertTrue(ran)
        ran = false
        requestAllFilesAccess { ran = true }
        assertTrue(ran)
    }

    @Test
    fun adHelpersGoOnAfterTheStandInsNoAd() {
        // Each call below must still run its callback, five times in all, though no ad is shown.
        var closed = 0
        activity.showFullScreenAd { closed++ }
        activity.showInterstitialAd { closed++ }
        activity.showRewardAd { closed++ }
        SpHelper.put("firstEcpmMis", true)
        activity.showInterstitialAd(false) { closed++ }
        activity.showFullScreenAd { closed++ }
        assertEquals(5, closed)
        val group = FrameLayout(activity)
        // showNativeAd adds no child to the group when no ad is available.
        activity.showNativeAd(group)
        assertEquals(0, group.childCount)
    }

    @Test
    fun smallHelpers() {
        assertFalse(hasPermissions(*camera))
        shadowOf(app).grantPermissions(*camera)
        assertTrue(isPermissionGranted(camera[0]) && hasPermissions(*camera))

        val bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888)
        val file = File(app.cacheDir, "b.jpg")
        assertTrue(bitmap.saveBitmapToFile(file) && file.length() > 0)
        // The parent directory does not exist, so saving fails and returns false.
        assertFalse(bitmap.saveBitmapToFile(File(app.cacheDir, "none/b.jpg")))
        // A 90-degree turn swaps the 4x2 bitmap to width 2, and the source bitmap ends up
        // recycled.
        val rotated = 90.rotateBitmap(bitmap)!!
        assertEquals(2, rotated.width)
        assertTrue(bitmap.isRecycled)

        assertEquals(Color.BLACK, (activity as Context).getContextColor(android.R.color.black))
        val button = Button(activity)
        // The action receives the clicked view itself.
        button.setOnClickAction { ran = it === button }
        button.performClick()
        assertTrue(ran)
    }
}
