/*
 * Tests UnsafeLazyImpl as a Kotlin Lazy: the initializer runs once, on the first getValue, and a
 * serialized copy comes back already holding the value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import kotlin.Lazy;

import org.junit.Test;

public class UnsafeLazyImplTest {
    @Test
    public void computesOnceOnFirstRead() {
        // This is a one-element array because a lambda can't assign a local. Its count goes into
        // the value, so a second "v1" shows that the initializer did not run again.
        int[] calls = {0};
        UnsafeLazyImpl<String> lazy = new UnsafeLazyImpl<>(() -> "v" + ++calls[0]);
        assertFalse(lazy.isInitialized());
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals(0, calls[0]);
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.getValue());
        assertEquals(1, calls[0]);
        assertTrue(lazy.isInitialized());
        assertEquals("v1", lazy.toString());
    }

    @Test
    public void serializesAsItsValue() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new UnsafeLazyImpl<>(() -> "v"));
        }
        // The copy is checked only as a Lazy. It reports initialized although the original was
        // never read, so writing it computed the value.
        Lazy<?> read = (Lazy<?>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertTrue(read.isInitialized());
        assertEquals("v", read.getValue());
    }
}
