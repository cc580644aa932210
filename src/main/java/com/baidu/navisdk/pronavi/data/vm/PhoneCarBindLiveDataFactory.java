/*
 * Zero-argument function that RGCommonVM uses as the lazy initializer for its phone-car binding
 * hide flag; each invoke returns a new MediatorLiveData of Boolean with no value.
 */
package com.baidu.navisdk.pronavi.data.vm;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;

public final class PhoneCarBindLiveDataFactory extends Lambda<MediatorLiveData<Boolean>>
        implements Function0<MediatorLiveData<Boolean>> {

    public static final PhoneCarBindLiveDataFactory INSTANCE = new PhoneCarBindLiveDataFactory();

    public PhoneCarBindLiveDataFactory() {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
    }

    @Override
    @NotNull
    public final MediatorLiveData<Boolean> invoke() {
        return new MediatorLiveData<>();
    }
}
