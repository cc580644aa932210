package unnamed;

import com.kotlin.core.callback.StringCallback;

/**
 * The oaid comes from the phone maker's device-id service, which this host does not have: the answer is "".
 */
public class OaidHelper {
    public static void getOaid(StringCallback callback) {
        callback.onResult("");
    }
}
