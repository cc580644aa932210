/*
 * Slot a flow allocates and frees; freeing yields nullable continuations.
 */
package unnamed

import kotlin.coroutines.Continuation

internal abstract class SharedFlowSlot<F> {
    abstract fun allocateLocked(flow: F): Boolean

    abstract fun freeLocked(flow: F): Array<Continuation<Unit>?>
}
