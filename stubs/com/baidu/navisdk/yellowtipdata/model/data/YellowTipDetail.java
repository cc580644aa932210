// Stand-in for the navigation SDK's yellow tip detail (its text).
package com.baidu.navisdk.yellowtipdata.model.data;

public class YellowTipDetail {
    private final String text;

    public YellowTipDetail(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
