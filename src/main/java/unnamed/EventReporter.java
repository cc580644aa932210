/*
 * Every request turns its parameters into strings first, with null becoming empty. request loads
 * the config and calls onFinish once, on success, failure or no network alike; the post-based
 * senders differ only in what they do with the answer, which post delivers as the body, or as null
 * for failure and no network.
 */
package unnamed;

import com.kotlin.core.callback.NetListener;
import com.kotlin.core.callback.ResultCallback;
import com.kotlin.core.callback.SuccessCallback;
import com.kotlin.core.config.ProxyConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Talks to the ad server at the address ProxyConfig holds: a GET fetches the config, a POST sends a report.
 * The type names the server path.
 */
public class EventReporter {
    public static final String TYPE_CLICK = "click";
    public static final String TYPE_MAIN = "main";
    public static final String TYPE_REPORT = "report";
    public static final String TYPE_EVENT = "event";

    /**
     * The type is appended as it is, so the server URL must end where a path can follow, e.g. with
     * a slash.
     */
    private static String url(String type) {
        return ProxyConfig.instance().getServerUrl() + type;
    }

    /**
     * e.g. {ts=1700, oaid=null} becomes {ts="1700", oaid=""}.
     */
    private static Map<String, String> strings(Map<String, Object> params) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            map.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        return map;
    }

    /** Fetches the config into ConfigCenter; the listener hears the end whether it came or not. */
    public static void request(String type, String oaid, NetListener listener) {
        NetworkClient.get(url(type)).withQueryParams(strings(ParamMapBuilder.create(oaid))).send(new RequestCallback() {
            @Override
            public void onSuccess(String body) {
                // A body that fails to parse is logged, the old config stays, and onFinish still
                // runs.
                try {
                    ConfigCenter.load(body);
                } catch (Exception e) {
                    Logger.debug("config: " + e);
                }
                listener.onFinish();
            }

            @Override
            public void onFailure() {
                Logger.debug("config request failed");
                listener.onFinish();
            }

            @Override
            public void onNoNetwork() {
                // No network is handled exactly like a failure.
                onFailure();
            }
        });
    }

    private static void post(String type, Map<String, Object> params, ResultCallback callback) {
        NetworkClient.post(url(type)).withFormData(strings(params)).send(new RequestCallback() {
            @Override
            public void onSuccess(String body) {
                callback.onResult(body);
            }

            @Override
            public void onFailure() {
                callback.onResult(null);
            }

            @Override
            public void onNoNetwork() {
                callback.onResult(null);
            }
        });
    }

    /**
     * Logs only failures; the body of a success is ignored.
     */
    public static void send(String type, Map<String, Object> params) {
        post(type, params, body -> {
            if (body == null) {
                Logger.debug("report " + type + " failed");
            }
        });
    }

    /**
     * Fire and forget: the answer is ignored either way.
     */
    public static void sendSilently(String type, Map<String, Object> params) {
        post(type, params, body -> {
        });
    }

    public static void sendLocal(String type, Map<String, Object> params) {
        sendSilently(type, params);
    }

    /**
     * The callback runs only on success; a failure is silent.
     */
    public static void sendWithCallback(String type, Map<String, Object> params, SuccessCallback callback) {
        post(type, params, body -> {
            if (body != null) {
                callback.onSuccess();
            }
        });
    }

    /**
     * Sends the common fields plus et, with the oaid taken from AdLoadManager; the callback gets
     * the body or null.
     */
    public static void reportWithCallback(String type, String et, ResultCallback callback) {
        Map<String, Object> params = ParamMapBuilder.create(AdLoadManager.getOaidValue());
        params.put("et", et);
        post(type, params, callback);
    }
}
