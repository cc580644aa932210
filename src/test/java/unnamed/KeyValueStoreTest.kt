/*
 * Checks which KeyValueStore getters read what putValue and putInt or putLong write, and the
 * defaults returned for missing keys.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyValueStoreTest {
    @Test fun putValueAndGettersPairUpWithDefaults() {
        // putValue takes each of these value types; float, double and byte array have no getter
        // here, so only contains is checked.
        mapOf("i" to 3, "l" to 4L, "b" to false, "s" to "text", "f" to 1.5f, "d" to 2.5, "bytes" to byteArrayOf(1))
            .forEach { (k, v) -> KeyValueStore.putValue(k, v) }
        assertEquals(3, KeyValueStore.getInt("i"))
        assertEquals(4L, KeyValueStore.getLong("l"))
        assertFalse(KeyValueStore.getBoolean("b"))
        assertEquals("text", KeyValueStore.getString("s"))
        listOf("f", "d", "bytes").forEach { assertTrue(KeyValueStore.contains(it)) }

        assertFalse(KeyValueStore.contains("none"))
        // A missing boolean reads as true, while missing numbers read 0 and a missing string reads
        // null.
        assertTrue(KeyValueStore.getBoolean("none"))
        assertNull(KeyValueStore.getString("none"))
        assertEquals(0, KeyValueStore.getInt("none"))
        assertEquals(0L, KeyValueStore.getLong("none"))
    }

    @Test fun putIntAndPutLongWriteTheHiddenIdStoreNotTheDefaultOne() {
        KeyValueStore.putInt("n", 7)
        KeyValueStore.putLong("t", 8L)
        // putInt and putLong write a different store than putValue, so the plain getters and
        // contains miss them and only the OrDefault getters see them.
        assertEquals(0, KeyValueStore.getInt("n"))
        assertEquals(0L, KeyValueStore.getLong("t"))
        assertFalse(KeyValueStore.contains("n"))
        assertEquals(7, KeyValueStore.getIntOrDefault("n", -1))
        assertEquals(8L, KeyValueStore.getLongOrDefault("t", -1L))
        assertEquals(-1, KeyValueStore.getIntOrDefault("missing", -1))
        assertEquals(-1L, KeyValueStore.getLongOrDefault("missing", -1L))
    }
}
