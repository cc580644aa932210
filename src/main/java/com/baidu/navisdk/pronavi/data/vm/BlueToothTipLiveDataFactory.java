/*
 * Supplies the lazy initializer for RGCommonVM's Bluetooth tip stream. The shared INSTANCE is a
 * zero-argument function whose invoke builds an empty MediatorLiveData.
 */
package com.baidu.navisdk.pronavi.data.vm;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;

public final class BlueToothTipLiveDataFactory extends Lambda<MediatorLiveData<RGCommonVM.BlueToothTipShowM>>
        implements Function0<MediatorLiveData<RGCommonVM.BlueToothTipShowM>> {

    public static final BlueToothTipLiveDataFactory INSTANCE = new BlueToothTipLiveDataFactory();

    public BlueToothTipLiveDataFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final MediatorLiveData<RGCommonVM.BlueToothTipShowM> invoke() {
        // Each call makes a new mediator, so every view model gets its own.
        return new MediatorLiveData<>();
    }
}
