// Stand-in for the TT ad SDK's manager holder: keeps what it was initialised with.
package unnamed;

import android.content.Context;

public class TtAdManagerHolder {
    private static final TtAdManagerHolder MANAGER = new TtAdManagerHolder();
    public Context context;
    public AppLogApi appLog;

    public static TtAdManagerHolder getManager() {
        return MANAGER;
    }

    public void initAds(Context context, AppLogApi appLog) {
        this.context = context;
        this.appLog = appLog;
    }
}
