// Stand-in for the navigation SDK's common guidance model: the live data the host feeds.
package com.baidu.navisdk.pronavi.data.model;

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData;
import com.baidu.navisdk.yellowtipdata.model.data.YellowTipData;

public class RGCommonM {
    private final SafeMutableLiveData<RGBlueToothTipM> blueToothTip = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<YellowTipData> yellowTip = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<Integer> reRouteComplete = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<Boolean> routeChange = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<Boolean> rpSuccess = new SafeMutableLiveData<>();

    public SafeMutableLiveData<RGBlueToothTipM> getBlueToothTip() {
        return blueToothTip;
    }

    public SafeMutableLiveData<YellowTipData> getYellowTip() {
        return yellowTip;
    }

    public SafeMutableLiveData<Integer> getReRouteComplete() {
        return reRouteComplete;
    }

    public SafeMutableLiveData<Boolean> isRouteChange() {
        return routeChange;
    }

    public SafeMutableLiveData<Boolean> isRPSuccess() {
        return rpSuccess;
    }

    public static class RGBlueToothTipM {
        private final boolean show;
        private final int type;

        public RGBlueToothTipM(boolean show, int type) {
            this.show = show;
            this.type = type;
        }

        public boolean isShow() {
            return show;
        }

        public int getType() {
            return type;
        }

        @Override
        public String toString() {
            return "RGBlueToothTipM(show=" + show + ", type=" + type + ")";
        }
    }
}
