// Stand-in for the navigation SDK's yellow tip data: a tip and its index in its group.
package com.baidu.navisdk.yellowtipdata.model.data;

public class YellowTipData {
    private final YellowTip yellowTip;
    private int indexOfGroup;

    public YellowTipData(YellowTip yellowTip) {
        this.yellowTip = yellowTip;
    }

    public YellowTip getYellowTip() {
        return yellowTip;
    }

    public int getId() {
        return yellowTip.getId();
    }

    public int getIndexOfGroup() {
        return indexOfGroup;
    }

    public void setIndexOfGroup(int indexOfGroup) {
        this.indexOfGroup = indexOfGroup;
    }

    @Override
    public String toString() {
        return "YellowTipData(id=" + getId() + ", indexOfGroup=" + indexOfGroup + ", detail=" + yellowTip.getDetail().getText() + ")";
    }
}
