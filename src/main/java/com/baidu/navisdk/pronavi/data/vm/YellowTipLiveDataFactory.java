/*
 * Zero-argument factory that RGCommonVM passes to lazy for its yellow tip stream. invoke creates a
 * new MediatorLiveData with no value, so observers see nothing until a source or setter writes
 * one.
 */
package com.baidu.navisdk.pronavi.data.vm;

import androidx.lifecycle.MediatorLiveData;

import com.baidu.navisdk.yellowtipdata.model.data.YellowTipData;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;

public final class YellowTipLiveDataFactory extends Lambda<MediatorLiveData<YellowTipData>>
        implements Function0<MediatorLiveData<YellowTipData>> {

    public static final YellowTipLiveDataFactory INSTANCE = new YellowTipLiveDataFactory();

    public YellowTipLiveDataFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final MediatorLiveData<YellowTipData> invoke() {
        return new MediatorLiveData<>();
    }
}
