/*
 * Provides one shared car-specific limit manager: the constructor hands a new CarLimitDelegate to
 * the base manager, and getDefault returns the holder's single instance typed as
 * LocalLimitManager.
 */
package com.baidu.navisdk.adapter.impl.locallimit.car;

import com.baidu.navisdk.adapter.impl.locallimit.BaseLocalLimitManager;
import com.baidu.navisdk.adapter.impl.locallimit.LocalLimitManager;

public final class CarLimitManager extends BaseLocalLimitManager {
    public CarLimitManager() {
        super(new CarLimitDelegate());
    }

    // Holds the lazily created singleton instance.
    public static final class InstanceHolder {
        /**
         * Built once, when the JVM first initializes this holder class.
         */
        public static final CarLimitManager instance = new CarLimitManager();

        public static CarLimitManager getInstance() {
            return CarLimitManager.InstanceHolder.instance;
        }
    }

    public static LocalLimitManager getDefault() {
        return CarLimitManager.InstanceHolder.getInstance();
    }
}
