/*
 * Assembles a fresh mutable map of report fields on each call, so callers may add keys such as et.
 * Values come from ProxyConfig, the application package, the device model and the current time in
 * milliseconds; createForEvent adds the matched app's aid and tgchannel from ConfigCenter, empty
 * when none is matched.
 */
package unnamed;

import android.os.Build;

import com.kotlin.core.bean.MatchAppBean;
import com.kotlin.core.config.ProxyConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields every report carries.
 */
public class ParamMapBuilder {
    public static Map<String, Object> create(String oaid) {
        ProxyConfig config = ProxyConfig.instance();
        Map<String, Object> params = new HashMap<>();
        params.put("oaid", oaid);
        params.put("app_source", config.getApp_source());
        params.put("app_channel", config.getApp_channel());
        params.put("app_theme", config.getApp_theme());
        // An unset application gives an empty package rather than a crash.
        params.put("package", AdLoadManager.application == null ? "" : AdLoadManager.application.getPackageName());
        params.put("model", Build.MODEL);
        params.put("ts", System.currentTimeMillis());
        return params;
    }

    /** Events also name the matched app they belong to. */
    public static Map<String, Object> createForEvent(String oaid) {
        Map<String, Object> params = create(oaid);
        MatchAppBean matchApp = ConfigCenter.getInstance().getMatchApp();
        params.put("aid", matchApp == null ? "" : matchApp.getAid());
        params.put("tgchannel", matchApp == null ? "" : matchApp.getTgchannel());
        return params;
    }
}
