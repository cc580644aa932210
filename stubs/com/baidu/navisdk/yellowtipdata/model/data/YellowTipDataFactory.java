// Stand-in for the navigation SDK's yellow tip data factory.
package com.baidu.navisdk.yellowtipdata.model.data;

public final class YellowTipDataFactory {
    public static YellowTipData create(YellowTip tip) {
        return tip == null ? null : new YellowTipData(tip);
    }
}
