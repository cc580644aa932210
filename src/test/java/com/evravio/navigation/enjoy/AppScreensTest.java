/*
 * Robolectric tests that drive the application class, the main and mine screens, feedback and the
 * dialogs, checking what each one starts, shows or finishes. call reaches private methods through
 * reflection, and clickConfirm answers a confirm dialog and then drains the main looper. Lists are
 * measured and laid out by hand so their view holders exist before items are clicked. Some dialogs
 * are expected to throw a RuntimeException while being shown, and those tests check the state
 * reached before the throw.
 */
package com.evravio.navigation.enjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evravio.navigation.enjoy.activity.AboutUsActivity;
import com.evravio.navigation.enjoy.activity.MainActivity;
import com.evravio.navigation.enjoy.activity.MineActivity;
import com.evravio.navigation.enjoy.activity.feedback.FeedbackActivity;
import com.evravio.navigation.enjoy.adapter.CarIndicatorLightAdapter;
import com.evravio.navigation.enjoy.base.BaseMapApp;
import com.evravio.navigation.enjoy.bean.CarIndicatorLightBean;
import com.evravio.navigation.enjoy.dialog.BaseDialogFragment;
import com.evravio.navigation.enjoy.notify.MyForegroundService;
import com.kotlin.core.config.ProxyConfig;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.AgreementDialog;
import unnamed.CarIndicatorLightDetailDialog;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    /**
     * Finds a no-argument method declared on the runtime class itself, makes it callable even if
     * private, and returns its result; getDeclaredMethod skips inherited methods and throws
     * NoSuchMethodException for them.
     */
    private static Object call(Object target, String name) throws Exception {
        Method m = target.getClass().getDeclaredMethod(name);
        m.setAccessible(true);
        return m.invoke(target);
    }

    /**
     * Drains the main looper after the click, so anything the click posts, such as the next dialog
     * or a toast, exists before the caller inspects it.
     */
    private static void clickConfirm(Dialog dialog) {
        dialog.findViewById(R.id.confirm_ok).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void appStartsAndRunsItsTimerNotificationAndConfig() throws Exception {
        BaseMapApp app = (BaseMapApp) RuntimeEnvironment.getApplication();
        assertSame(app, BaseMapApp.Companion.getContext());

        // handlerInter is private, so reflection reads it in order to see the messages with what
        // 1111 that the timer queues.
        Field f = BaseMapApp.class.getDeclaredField("handlerInter");
        f.setAccessible(true);
        Handler handler = (Handler) f.get(app);
        // startTimer leaves a message with what 1111 queued, and stopTimer removes it.
        app.startTimer();
        assertTrue(handler.hasMessages(1111));
        app.stopTimer();
        assertFalse(handler.hasMessages(1111));

        // showNewNotify starts MyForegroundService; the test builds that service from the same
        // intent and runs onStartCommand, after which a foreground notification must exist.
        app.showNewNotify();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyForegroundService.class.getName(), started.getComponent().getClassName());
        MyForegroundService service = Robolectric.buildService(MyForegroundService.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // After the private initJLConfig the shared ProxyConfig reports the official app channel.
        call(app, "initJLConfig");
        assertEquals("official", ProxyConfig.instance().getApp_channel());
    }

    @Test
    public void launcherShowsTheLightGridAndOpensMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity lays out behind the system bars, which shows as the LAYOUT_FULLSCREEN bit
        // in the decor view's flags.
        assertTrue((main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
        RecyclerView grid = main.findViewById(R.id.jlvbvxi_rnnepgw);
        // The grid has three columns and starts empty, so items appear only through setList.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(0, grid.getAdapter().getItemCount());
        TextView mine = main.findViewById(R.id.main_mine);
        assertFalse(mine.getText().toString().isEmpty());
        mine.performClick();
        assertEquals(MineActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lightClickOpensTheDetailOfThatItem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.jlvbvxi_rnnepgw);
        CarIndicatorLightAdapter adapter = (CarIndicatorLightAdapter) grid.getAdapter();
        // Two beans share one icon but differ in description, so the opened dialog shows which one
        // was clicked.
        CarIndicatorLightBean first = new CarIndicatorLightBean("a", R.mipmap.jiip_ukgh, "first");
        CarIndicatorLightBean second = new CarIndicatorLightBean("b", R.mipmap.jiip_ukgh, "second");
        adapter.setList(java.util.Arrays.asList(first, second));
        // An explicit measure and layout makes the RecyclerView bind its rows, so a view holder
        // exists for position 1.
        grid.measure(480, 800);
        grid.layout(0, 0, 480, 800);
        // Clicking the second cell must open a detail dialog bound to the second bean.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        CarIndicatorLightDetailDialog dialog = (CarIndicatorLightDetailDialog) ShadowDialog.getLatestDialog();
        assertSame(second, dialog.getBean());
        assertEquals("second", ((TextView) dialog.findViewById(R.id.light_desc)).getText().toString());
    }

    @Test
    public void mineRowsLinkAndBack() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.gnxwija_uzkye_mzwncfo);
        // Measuring and laying out the list binds its rows so position 2 has a view holder.
        rows.measure(480, 800);
        rows.layout(0, 0, 480, 800);
        // At least seven rows, and row 2 opens AboutUsActivity.
        assertTrue(rows.getAdapter().getItemCount() >= 7);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        // This view leads to an ACTION_CHOOSER intent rather than one of the app's own screens.
        mine.findViewById(R.id.byvquey_lgtll_suhvpop).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(mine).getNextStartedActivity().getAction());
        // This view finishes the screen, acting as a back button.
        mine.findViewById(R.id.awos_qawuoi_rutp).performClick();
        assertTrue(mine.isFinishing());
    }

    @Test
    public void twoStepCancellationEndsInFinishAllAfterThreeSeconds() throws Exception {
        // A second running activity shows that cancellation finishes every open activity, not only
        // the one that asked.
        ActivityController<MainActivity> other = Robolectric.buildActivity(MainActivity.class).setup();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // The first confirmation opens a second confirm dialog, and confirming that one shows a
        // toast.
        call(mine, "showUnregisterAccountDialog");
        clickConfirm(ShadowDialog.getLatestDialog());
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        clickConfirm(second);
        assertNotNull(ShadowToast.getLatestToast());
        // The finish is delayed: after 2 seconds of looper time nothing has finished yet, and
        // after 3 both activities are finishing.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(mine.isFinishing());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(mine.isFinishing());
        assertTrue(other.get().isFinishing());
    }

    @Test
    public void revokeEndsInFinishAllAndContactDialogCloses() throws Exception {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        call(mine, "showContactDialog");
        Dialog contact = ShadowDialog.getLatestDialog();
        // This view closes the contact dialog.
        contact.findViewById(R.id.quhq_auhb).performClick();
        assertFalse(contact.isShowing());
        // Confirming the delete dialog also ends with the screen finishing after 3 seconds of
        // looper time.
        call(mine, "showDeleteUserDialog");
        clickConfirm(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(mine.isFinishing());
    }

    @Test
    public void feedbackRefusesEmptyTextAndClosesWhenSent() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Sending with no text does nothing and the screen stays open; with text it toasts
        // feedback_sent and finishes.
        feedback.findViewById(R.id.feedback_send).performClick();
        assertFalse(feedback.isFinishing());
        ((TextView) feedback.findViewById(R.id.feedback_text)).setText("slow map");
        feedback.findViewById(R.id.feedback_send).performClick();
        assertEquals(feedback.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void agreementDialogFillsItsTitleThenMeetsItsHiddenColour() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // show is expected to throw a RuntimeException, yet the dialog has been created by then,
        // and its title holds the app_name string from the other resource class.
        assertThrows(RuntimeException.class, () -> AgreementDialog.DialogFactory.show(activity, null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.yodjs_qhxehh_vkljmt);
        assertEquals(activity.getString(com.qq.e.R.string.app_name), title.getText().toString());
    }

    /**
     * Minimal BaseDialogFragment on the confirm layout, with no title, animations or offsets, so
     * the base class can be shown on its own.
     */
    public static class PlainDialog extends BaseDialogFragment {
        @Override public boolean hasTitle() { return false; }
        @Override public void viewCreated(View view, android.os.Bundle savedInstanceState) { }
        @Override protected boolean dimAmountIsZero() { return false; }
        @Override protected float widthScale() { return 0f; }
        @Override protected int animIn() { return 0; }
        @Override protected int animOut() { return 0; }
        @Override protected int getLayoutId() { return R.layout.dialog_confirm; }
        @Override protected int getGravity() { return 0; }
        @Override protected int getX() { return 0; }
        @Override protected int getY() { return 0; }
        @Override public boolean isCancelable() { return true; }
        @Override protected void dismissDialog() { }
    }

    @Test
    public void baseDialogFragmentShowsUpToItsHiddenBackgroundColour() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlainDialog dialog = new PlainDialog();
        dialog.show(activity.getSupportFragmentManager());
        // Running the queued fragment transaction throws a RuntimeException, but the fragment
        // already counts as added and its dialog_confirm view exists.
        assertThrows(RuntimeException.class, ShadowLooper::idleMainLooper);
        assertTrue(dialog.isAdded());
        assertNotNull(dialog.getView().findViewById(R.id.confirm_message));
        // Cancelling the dialog removes the fragment once the looper runs.
        dialog.getDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
        // The same instance can be shown again and reaches the same exception, still counting as
        // added.
        dialog.show(activity.getSupportFragmentManager());
        assertThrows(RuntimeException.class, ShadowLooper::idleMainLooper);
        assertTrue(dialog.isAdded());
    }
}
