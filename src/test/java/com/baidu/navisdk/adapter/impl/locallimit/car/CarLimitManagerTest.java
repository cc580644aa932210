/*
 * Checks that CarLimitManager.getDefault returns the same instance on repeated calls, and that
 * this instance delegates to a CarLimitDelegate.
 */
package com.baidu.navisdk.adapter.impl.locallimit.car;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarLimitManagerTest {
    @Test
    public void defaultIsOneSharedManagerOnCarDelegate() {
        CarLimitManager manager = (CarLimitManager) CarLimitManager.getDefault();
        assertSame(manager, CarLimitManager.getDefault());
        assertTrue(manager.getDelegate() instanceof CarLimitDelegate);
    }
}
