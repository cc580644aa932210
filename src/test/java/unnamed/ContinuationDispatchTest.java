/*
 * Checks two mode predicates against a table: only modes 1 and 2 count as cancellable and only
 * mode 2 as reusable, while -1, 0 and 4 are neither.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ContinuationDispatchTest {
    @Test
    public void cancellableAndReusableModes() {
        int[] modes = {-1, 0, 1, 2, 4};
        boolean[] cancellable = {false, false, true, true, false};
        boolean[] reusable = {false, false, false, true, false};
        for (int i = 0; i < modes.length; i++) {
            assertEquals(cancellable[i], ContinuationDispatchKt.isCancellableMode(modes[i]));
            assertEquals(reusable[i], ContinuationDispatchKt.isReusableMode(modes[i]));
        }
    }
}
