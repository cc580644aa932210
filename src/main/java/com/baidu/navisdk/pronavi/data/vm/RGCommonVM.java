/*
 * Exposes navigation UI state for Bluetooth tips, yellow tips and route events, taken from the
 * RGCommonM model that the view model finds through its context. Mediator streams are built
 * lazily, and onCreate subscribes them to the model's live data. Bluetooth updates are rewritten
 * into a BlueToothTipShowM, and yellow tip values are copied through unchanged. The phone-car
 * binding flag is a second source of the yellow tip stream: when it turns true, the current yellow
 * tip is posted again. The route getters return the model's own live data, resolved once on first
 * call.
 */
package com.baidu.navisdk.pronavi.data.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData;
import com.baidu.navisdk.pronavi.base.RGBaseVM;
import com.baidu.navisdk.pronavi.data.model.RGCommonM;
import com.baidu.navisdk.pronavi.ui.base.RGUiContext;
import com.baidu.navisdk.util.common.LogModule;
import com.baidu.navisdk.yellowtipdata.model.data.YellowTipData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RGCommonVM extends RGBaseVM {

    static {
        // The companion has no members; this line creates an instance that is never stored.
        new Companion(null);
    }

    @NotNull
    public final Lazy bluetoothTip$delegate = LazyKt.lazy(BlueToothTipLiveDataFactory.INSTANCE);

    private final MediatorLiveData<BlueToothTipShowM> getBluetoothTip() {
        return (MediatorLiveData) this.bluetoothTip$delegate.getValue();
    }

    @NotNull
    public final LiveData<BlueToothTipShowM> getBlueToothTipLD() {
        // Returned as LiveData so callers can observe it but cannot set values or add sources.
        return getBluetoothTip();
    }

    @NotNull
    public final Lazy yellowTip$delegate = LazyKt.lazy(YellowTipLiveDataFactory.INSTANCE);

    private final MediatorLiveData<YellowTipData> getYellowTip() {
        return (MediatorLiveData) this.yellowTip$delegate.getValue();
    }

    @NotNull
    public final LiveData<YellowTipData> getYellowTipLD() {
        return getYellowTip();
    }

    @NotNull
    public final Lazy phoneCarBindOperationHide$delegate = LazyKt.lazy(PhoneCarBindLiveDataFactory.INSTANCE);

    private final MediatorLiveData<Boolean> getPhoneCarBindOperationHide() {
        return (MediatorLiveData) this.phoneCarBindOperationHide$delegate.getValue();
    }

    @NotNull
    public final Lazy reRouteComplete$delegate = LazyKt.lazy(() -> createReRouteComplete(this));

    @Nullable
    private static SafeMutableLiveData<Integer> createReRouteComplete(RGCommonVM viewModel) {
        RGUiContext context = viewModel.getContext();
        RGCommonM model = context != null ? context.getModel(RGCommonM.class) : null;
        return model != null ? model.getReRouteComplete() : null;
    }

    @Nullable
    public final SafeMutableLiveData<Integer> getReRouteComplete() {
        return (SafeMutableLiveData) this.reRouteComplete$delegate.getValue();
    }

    @NotNull
    public final Lazy isRouteChange$delegate = LazyKt.lazy(() -> createIsRouteChange(this));

    @Nullable
    private static SafeMutableLiveData<Boolean> createIsRouteChange(RGCommonVM viewModel) {
        RGUiContext context = viewModel.getContext();
        RGCommonM model = context != null ? context.getModel(RGCommonM.class) : null;
        return model != null ? model.isRouteChange() : null;
    }

    @Nullable
    public final SafeMutableLiveData<Boolean> isRouteChange() {
        return (SafeMutableLiveData) this.isRouteChange$delegate.getValue();
    }

    @NotNull
    public final Lazy isRPSuccess$delegate = LazyKt.lazy(() -> createIsRPSuccess(this));

    @Nullable
    private static SafeMutableLiveData<Boolean> createIsRPSuccess(RGCommonVM viewModel) {
        RGUiContext context = viewModel.getContext();
        RGCommonM model = context != null ? context.getModel(RGCommonM.class) : null;
        return model != null ? model.isRPSuccess() : null;
    }

    @Nullable
    public final SafeMutableLiveData<Boolean> isRPSuccess() {
        return (SafeMutableLiveData) this.isRPSuccess$delegate.getValue();
    }

    @Override
    public void onCreate() {
        // Sources are added here because they need the context's model. Each source delivers only
        // while the receiving mediator has an active observer. Running onCreate twice would make
        // addSource throw, since every call passes a new observer for a source that is already
        // added.
        super.onCreate();
        RGUiContext context = this.getContext();
        RGCommonM model = context != null ? context.getModel(RGCommonM.class) : null;
        if (model != null) {
            SafeMutableLiveData<RGCommonM.RGBlueToothTipM> blueToothTipData = model.getBlueToothTip();
            if (blueToothTipData != null) {
                this.getBluetoothTip().addSource(blueToothTipData,
                        it -> onBlueToothTipChanged(this, it));
            }
        }

        // If the model or its yellow tip data is absent, no model source is wired, and the yellow
        // tip changes only through the reset method.
        context = this.getContext();
        model = context != null ? context.getModel(RGCommonM.class) : null;
        if (model != null) {
            SafeMutableLiveData<YellowTipData> yellowTipData = model.getYellowTip();
            if (yellowTipData != null) {
                this.getYellowTip().addSource(yellowTipData,
                        it -> onYellowTipChanged(this, it));
            }
        }

        // Added even when there is no model. The binding mediator starts without a value, so this
        // observer first runs after updatePhoneCarBindOperationHide.
        this.getYellowTip().addSource(this.getPhoneCarBindOperationHide(),
                m -> onPhoneCarBindOperationHideChanged(this, m));
    }

    private static void onBlueToothTipChanged(RGCommonVM viewModel, RGCommonM.RGBlueToothTipM it) {
        viewModel.handleBlueToothTip(it);
    }

    private static void onYellowTipChanged(RGCommonVM viewModel, YellowTipData it) {
        viewModel.getYellowTip().setValue(it);
    }

    private static void onPhoneCarBindOperationHideChanged(RGCommonVM viewModel, Boolean m) {
        // m is unboxed here; updatePhoneCarBindOperationHide takes a primitive, so it is never
        // null on that path. A false value leaves the yellow tip untouched.
        if (m) {
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.log("RGCommonVM", "手车互联操作型面板隐藏，检查是否需要显示poi状态黄条面板");
            }

            // Re-post the current yellow tip so observers can show it again
            MediatorLiveData<YellowTipData> yellowTip = viewModel.getYellowTip();
            if (yellowTip.getValue() != null) {
                // postValue queues the delivery on the main thread instead of sending it inside
                // this callback; observers get the identical object, because LiveData does no
                // equality check.
                viewModel.getYellowTip().postValue(viewModel.getYellowTip().getValue());
            }
        }

    }

    public final void resetYellowTipData() {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log("RGCommonVM", "resetYellowTipData");
        }

        // setValue must run on the main thread. Afterwards a true binding flag no longer re-posts,
        // because the stored value is null.
        this.getYellowTip().setValue(null);
    }

    private final void handleBlueToothTip(RGCommonM.RGBlueToothTipM rgBlueToothTipM) {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log("RGCommonVM", "handleBlueToothTip: " + rgBlueToothTipM);
        }

        // The stored object is changed in place and then set again, so any observer that kept the
        // earlier reference sees the change too.
        RGCommonVM.BlueToothTipShowM oldShowM = this.getBluetoothTip().getValue();
        if (oldShowM == null) {
            oldShowM = new RGCommonVM.BlueToothTipShowM(false, 0, null);
        }

        if (rgBlueToothTipM == null) {
            // A null input only clears the show flag; type and showTip keep their previous values.
            oldShowM.setShow(false);
        } else {
            oldShowM.setShow(rgBlueToothTipM.isShow());
            // showTip is written only in the branch below, so other types keep whatever text the
            // object already held. Example: input show=true, type=1 gives (true, 1, tunnel text);
            // a later null input gives (false, 1, tunnel text).
            oldShowM.setType(rgBlueToothTipM.getType());
            // type 1: tunnel on the route
            if (oldShowM.isShow() && oldShowM.getType() == 1) {
                oldShowM.setShowTip("途径隧道，建议开启蓝牙体验增强定位");
            }
        }

        this.getBluetoothTip().setValue(oldShowM);
    }

    public final void updatePhoneCarBindOperationHide(boolean hide) {
        // setValue requires the main thread. The value reaches the yellow tip observer only while
        // the yellow tip mediator is itself observed.
        this.getPhoneCarBindOperationHide().setValue(hide);
    }

    /**
     * Mutable holder for the Bluetooth tip view state; its fields are public and can also be read
     * and written through the accessors.
     */
    public static final class BlueToothTipShowM {
        public boolean isShow;
        public int type;
        @Nullable
        public String showTip;

        public BlueToothTipShowM(boolean isShow, int type, @Nullable String showTip) {
            this.isShow = isShow;
            this.type = type;
            this.showTip = showTip;
        }

        public final boolean isShow() {
            return this.isShow;
        }

        public final void setShow(boolean isShow) {
            this.isShow = isShow;
        }

        public final int getType() {
            return this.type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        @Nullable
        public final String getShowTip() {
            return this.showTip;
        }

        public final void setShowTip(@Nullable String showTip) {
            this.showTip = showTip;
        }

        @Override
        @NotNull
        public String toString() {
            return "BlueToothTipShowM(isShow=" + this.isShow + ", type=" + this.type + ", showTip=" + this.showTip + ')';
        }

        @Override
        public int hashCode() {
            int showHash = this.isShow ? 1 : 0;
            // Combines the three fields with multiplier 31; for example isShow true, type 1 and
            // showTip null give (1*31+1)*31+0 = 992.
            return (showHash * 31 + Integer.hashCode(this.type)) * 31 + (this.showTip == null ? 0 : this.showTip.hashCode());
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // Equal only when the flag, the type and the tip text all match; areEqual counts two
            // null tips as equal.
            if (this == other) {
                return true;
            } else if (!(other instanceof RGCommonVM.BlueToothTipShowM)) {
                return false;
            } else {
                RGCommonVM.BlueToothTipShowM otherShowM = (RGCommonVM.BlueToothTipShowM) other;
                if (this.isShow != otherShowM.isShow) {
                    return false;
                } else if (this.type != otherShowM.type) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.showTip, otherShowM.showTip);
                }
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only calls the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
