// Stand-in for the Umeng analytics SDK's page-statistics agent: keeps the page collection mode.
package com.umeng.analytics;

public final class MobclickAgent {
    public static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public enum PageMode {
        AUTO
    }
}
