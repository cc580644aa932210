/*
 * Static helpers over MMKV. putValue and the plain getters use the default instance, while putInt,
 * putLong and the two OrDefault getters use instances opened by IDs that StringDecryptor returns.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class KeyValueStore {

    public static int getInt(String key) {
        // decodeInt returns 0 for a missing key.
        return MMKV.defaultMMKV().decodeInt(key);
    }

    public static void putInt(String key, int value) {
        MMKV.mmkvWithID(StringDecryptor.decryptString(new byte[]{}, 243), 2).encode(key, value);
    }

    public static String getString(String key) {
        // Returns null for a missing key.
        return MMKV.defaultMMKV().decodeString(key);
    }

    /**
     * Only the seven listed types are stored; null or any other type is silently ignored.
     */
    public static void putValue(String key, Object value) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (value instanceof Integer) {
            mmkv.encode(key, (Integer) value);
        } else if (value instanceof Long) {
            mmkv.encode(key, (Long) value);
        } else if (value instanceof Float) {
            mmkv.encode(key, (Float) value);
        } else if (value instanceof Double) {
            mmkv.encode(key, (Double) value);
        } else if (value instanceof Boolean) {
            mmkv.encode(key, (Boolean) value);
        } else if (value instanceof String) {
            mmkv.encode(key, (String) value);
        } else if (value instanceof byte[]) {
            mmkv.encode(key, (byte[]) value);
        }
    }

    public static void putLong(String key, long value) {
        MMKV.mmkvWithID(StringDecryptor.decryptString(new byte[]{}, 224), 2).encode(key, value);
    }

    public static boolean contains(String key) {
        return MMKV.defaultMMKV().containsKey(key);
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as true, not false.
        return MMKV.defaultMMKV().decodeBool(key, true);
    }

    public static long getLong(String key) {
        // A missing key reads as 0.
        return MMKV.defaultMMKV().decodeLong(key);
    }

    public static int getIntOrDefault(String key, int def) {
        return MMKV.mmkvWithID(StringDecryptor.decryptString(new byte[]{}, 16), 2).decodeInt(key, def);
    }

    public static long getLongOrDefault(String key, long def) {
        return MMKV.mmkvWithID(StringDecryptor.decryptString(new byte[]{}, 81), 2).decodeLong(key, def);
    }
}
