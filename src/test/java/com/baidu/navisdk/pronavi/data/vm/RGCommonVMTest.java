/*
 * Checks how RGCommonVM mirrors RGCommonM's LiveData into its own. The bluetooth tip becomes a
 * single BlueToothTipShowM that is rewritten in place. The yellow tip passes straight through and
 * can be posted again on the main looper. The lazy getters hand back the model's own LiveData, or
 * null when the context or the model is missing. setUp gives each test a fresh model in a new
 * context and calls setContext before onCreate.
 */
package com.baidu.navisdk.pronavi.data.vm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.navisdk.pronavi.data.model.RGCommonM;
import com.baidu.navisdk.pronavi.ui.base.RGUiContext;
import com.baidu.navisdk.yellowtipdata.model.data.YellowTip;
import com.baidu.navisdk.yellowtipdata.model.data.YellowTipData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RGCommonVMTest {
    private RGCommonM model;
    private RGCommonVM vm;

    @Before
    public void setUp() {
        RGUiContext context = new RGUiContext();
        model = new RGCommonM();
        context.putModel(RGCommonM.class, model);
        vm = new RGCommonVM();
        vm.setContext(context);
        vm.onCreate();
    }

    @Test
    public void blueToothTipUpdatesInPlaceAndNullHidesKeepingTypeAndText() {
        vm.getBlueToothTipLD().observeForever(v -> { });
        model.getBlueToothTip().setValue(new RGCommonM.RGBlueToothTipM(true, 1));
        // A visible tip of type 1 yields a shown object with that type and the fixed hint text.
        RGCommonVM.BlueToothTipShowM shown = vm.getBlueToothTipLD().getValue();
        assertTrue(shown.isShow());
        assertEquals(1, shown.getType());
        assertEquals("途径隧道，建议开启蓝牙体验增强定位", shown.getShowTip());

        model.getBlueToothTip().setValue(new RGCommonM.RGBlueToothTipM(true, 2));
        // A second visible tip does not replace the object but rewrites its type, so anyone
        // holding shown now reads type 2.
        assertSame(shown, vm.getBlueToothTipLD().getValue());
        assertEquals(2, shown.getType());

        // A null tip keeps the same object and only sets show to false.
        model.getBlueToothTip().setValue(null);
        assertSame(shown, vm.getBlueToothTipLD().getValue());
        // The comparison with a new instance relies on BlueToothTipShowM comparing equal field by
        // field; type stays 2 and the text is unchanged.
        assertEquals(new RGCommonVM.BlueToothTipShowM(false, 2, "途径隧道，建议开启蓝牙体验增强定位"), shown);
    }

    @Test
    public void yellowTipReachesLiveDataAndIsRepostedOnlyWhenPresent() {
        List<YellowTipData> seen = new ArrayList<>();
        // seen records every dispatch, repeats and nulls included, so its size counts how often
        // observers were notified.
        vm.getYellowTipLD().observeForever(seen::add);
        YellowTipData tip = new YellowTipData(new YellowTip(3, null));
        model.getYellowTip().setValue(tip);
        assertSame(tip, vm.getYellowTipLD().getValue());
        assertEquals(1, seen.size());

        // With false nothing is reposted, so the count stays at 1 after draining the main looper.
        vm.updatePhoneCarBindOperationHide(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, seen.size());
        // With true the current tip is posted again, and running the main looper delivers it as a
        // second dispatch of the same object.
        vm.updatePhoneCarBindOperationHide(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, seen.size());
        assertSame(tip, seen.get(1));

        // The reset clears the value at once with no looper step, and the next repost sends that
        // null, so a repost carries whatever value is current.
        vm.resetYellowTipData();
        assertNull(vm.getYellowTipLD().getValue());
        vm.updatePhoneCarBindOperationHide(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, seen.size());
        assertNull(seen.get(2));
    }

    @Test
    public void lazyGettersAnswerModelOrNull() {
        // The getters return the model's own LiveData objects, shown by assertSame.
        assertSame(model.getReRouteComplete(), vm.getReRouteComplete());
        assertSame(model.isRouteChange(), vm.isRouteChange());
        assertSame(model.isRPSuccess(), vm.isRPSuccess());

        // Without setContext, or with a context that holds no RGCommonM, the getters answer null.
        RGCommonVM noContext = new RGCommonVM();
        assertNull(noContext.getReRouteComplete());
        RGCommonVM noModel = new RGCommonVM();
        noModel.setContext(new RGUiContext());
        assertNull(noModel.isRouteChange());
        assertNull(noModel.isRPSuccess());
    }
}
