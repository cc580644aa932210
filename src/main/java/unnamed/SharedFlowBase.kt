/*
 * Tracks subscriber slots for a shared flow. allocateSlot claims a free slot, first creating the
 * array or doubling it when needed. freeSlot releases a slot and resumes every continuation that
 * its freeLocked call returns. The array, subscriberCount and the search index change only under
 * this object's lock. The subscriptionCount flow, if one exists, is updated after the lock is
 * released.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal abstract class SharedFlowBase<S : SharedFlowSlot<*>> {
    var subscriberCount = 0
        private set
    var slots: Array<S?>? = null// allocated when needed
        private set
    private var nextSlotIndex = 0 // index where the search for a free slot starts
    private var subscriptionCountState: MutableStateFlow<Int>? = null

    val subscriptionCount: StateFlow<Int>
        get() = synchronized(this) {
            // The flow is created on its first read and starts from the current subscriber count.
            subscriptionCountState ?: MutableStateFlow(subscriberCount).also {
                subscriptionCountState = it
            }
        }

    fun allocateSlot(): S {
        // Actually create slot under lock
        var subscriptionCount: MutableStateFlow<Int>?
        val slot = synchronized(this) {
            var curSlots = slots
            if (curSlots == null) {
                curSlots = createSlotArray(2)
                slots = curSlots
            } else if (subscriberCount >= curSlots.size) {
                curSlots = curSlots.copyOf(2 * curSlots.size)
                slots = curSlots
            }
            var index = nextSlotIndex
            var slot: S
            while (true) {
                // Null entries are filled from createSlot; the search wraps to index 0 and stops
                // at the first slot whose allocateLocked returns true.
                slot = curSlots!![index] ?: this.createSlot().also {
                    curSlots!![index] = it
                }
                index++
                if (index >= curSlots.size) index = 0
                if ((slot as SharedFlowSlot<Any>).allocateLocked(this)) break  // break when found and allocated free slot
            }
            // The next search starts just after the slot that was claimed.
            nextSlotIndex = index
            subscriberCount++
            subscriptionCount = subscriptionCountState
            slot
        }
        // increments subscription count
        subscriptionCount?.update { it + 1 }
        return slot
    }

    fun freeSlot(slot: S) {
        // Release slot under lock
        var subscriptionCount: MutableStateFlow<Int>?
        val emitters = synchronized(this) {
            subscriberCount--
            subscriptionCount = subscriptionCountState
            // When the last subscriber leaves, the next search starts from the beginning again.
            if (subscriberCount == 0) nextSlotIndex = 0
            (slot as SharedFlowSlot<Any>).freeLocked(this)
        }
        // Resume suspended coroutines
        emitters.forEach { it?.resumeWith(Result.success(Unit)) }
        // decrements subscription count
        subscriptionCount?.update { it - 1 }
    }

    abstract fun createSlot(): S

    /**
     * 创建数组并将数组中的元素都置空
     */
    abstract fun createSlotArray(size: Int): Array<S?>

    inline fun forEachSlot(crossinline block: (S) -> Unit) {
        // Skips the loop when there are no subscribers; this reads the fields without taking the
        // lock.
        if (subscriberCount == 0) return
        slots?.forEach { it?.let(block) }
    }
}
