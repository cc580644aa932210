/*
 * Null-tolerant string checks: null counts as empty, and isEqual treats two nulls as equal but
 * never matches null against text.
 */
package unnamed;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
