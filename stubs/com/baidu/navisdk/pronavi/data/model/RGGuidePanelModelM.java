// Stand-in for the navigation SDK's guide panel model: remembers at which priorities it is shown.
package com.baidu.navisdk.pronavi.data.model;

import java.util.TreeSet;

public class RGGuidePanelModelM {
    private final TreeSet<Integer> shown = new TreeSet<>();

    public void show(int priority) {
        shown.add(priority);
    }

    public void hide(int priority) {
        shown.remove(priority);
    }

    public boolean isShow(int priority) {
        return shown.contains(priority);
    }

    @Override
    public String toString() {
        return "RGGuidePanelModelM(shown at " + shown + ")";
    }
}
