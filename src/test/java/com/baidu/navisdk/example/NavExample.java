/*
 * Drives the navigation pieces under Robolectric and prints what they produce rather than
 * asserting. It initialises the SDK, puts the common and guide-panel models into an RGUiContext,
 * hands that context to an RGCommonVM, and prints every change of the view model's bluetooth and
 * yellow tip LiveData. It then pushes values through the models and builds a yellow-tip group from
 * a protobuf message. Finally it sends show and hide codes to the guide-panel service, printing
 * the panel after each.
 */
package com.baidu.navisdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.entity.pb.group_yellow_tips_t;
import com.baidu.entity.pb.yellow_tip_t;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.apicenter.Api;
import com.baidu.navisdk.pronavi.data.model.RGCommonM;
import com.baidu.navisdk.pronavi.data.model.RGGuidePanelModelM;
import com.baidu.navisdk.pronavi.data.vm.RGCommonVM;
import com.baidu.navisdk.pronavi.logic.service.guidepanel.RGGuidePanelModelService;
import com.baidu.navisdk.pronavi.ui.base.RGUiContext;
import com.baidu.navisdk.yellowtipdata.model.data.YellowTipGroup;
import com.evravio.navigation.enjoy.base.BaseMapApp;
import com.google.protobuf.micro.ByteStringMicro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Does the host's part for the navigation pieces: run with {@code mvn -q test -Dtest=NavExample}. */
@RunWith(RobolectricTestRunner.class)
public class NavExample {
    @Test
    public void run() throws Exception {
        ((BaseMapApp) RuntimeEnvironment.getApplication()).initBaiDuSdk();
        System.out.println("navigation manager inited: " + BaiduNaviManagerFactory.getBaiduNaviManager().isInited());

        RGUiContext context = new RGUiContext();
        RGCommonM model = new RGCommonM();
        RGGuidePanelModelM panel = new RGGuidePanelModelM();
        // The view model and the service look their models up in this context by class, so both
        // are registered before either is used.
        context.putModel(RGCommonM.class, model);
        context.putModel(RGGuidePanelModelM.class, panel);

        RGCommonVM vm = new RGCommonVM();
        vm.setContext(context);
        vm.onCreate();
        // observeForever needs no lifecycle owner, so every value the view model posts is printed
        // as it arrives.
        vm.getBlueToothTipLD().observeForever(v -> System.out.println("bluetooth tip: " + v));
        vm.getYellowTipLD().observeForever(v -> System.out.println("yellow tip: " + v));

        // A visible tip of type 1, then null, which the view model turns into a hidden tip that
        // keeps its type and text.
        model.getBlueToothTip().setValue(new RGCommonM.RGBlueToothTipM(true, 1));
        model.getBlueToothTip().setValue(null);

        // Event ids 0 and 4096 and a GBK-encoded tag; only the second tip carries detail text,
        // which is the kind the parser drops when NavSdkConfig turns text tips off.
        group_yellow_tips_t pb = new group_yellow_tips_t().addEventIds(0).addEventIds(4096)
                .setTag(ByteStringMicro.copyFrom("限行", "GBK"))
                .addYellowTips(new yellow_tip_t().setId(9))
                .addYellowTips(new yellow_tip_t().setId(3).setDetailText("detail"));
        // Arguments are route md5, on-route flag, original tab index 1, type 2 and the message;
        // the parser returns null for a null message.
        YellowTipGroup group = YellowTipGroup.Companion.parseGroupData("md5", true, 1, 2, pb);
        System.out.println("group: routeMd5=" + group.getRouteMd5() + " eventIDs=" + group.eventIDs + " tag="
                + group.getTag() + " indexOfTab=" + group.getIndexOfTab() + " tips=" + group.getYellowTipList());

        // The first parsed tip goes through the model to the yellow tip LiveData.
        model.getYellowTip().setValue(group.getYellowTipList().get(0));
        // With the flag true the current tip is posted again on the main looper, so idle() must
        // run before the observer sees the repost.
        vm.updatePhoneCarBindOperationHide(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Runs after idle(), so the reposted tip has been printed before the value is cleared.
        vm.resetYellowTipData();

        RGGuidePanelModelService<RGUiContext> service = new RGGuidePanelModelService<>(context);
        // Code 30001 shows the panel at the priority in paramA and 30002 hides it; printing panel
        // shows its state after each.
        service.execute(new Api(30001).put("paramA", 2));
        System.out.println("after 30001: " + panel);
        service.execute(new Api(30002).put("paramA", 2));
        System.out.println("after 30002: " + panel);
    }
}
