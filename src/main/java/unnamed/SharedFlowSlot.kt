package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

internal abstract class SharedFlowSlot<F> {
    abstract fun allocateLocked(flow: F): Boolean

    abstract fun freeLocked(flow: F): Array<Continuation<Unit>?>
}

internal object StateFlowUtils {
    fun createStateFlow(value: Int): MutableStateFlow<Int> = MutableStateFlow(value)

    fun addCount(obj: MutableStateFlow<Int>, count: Int) = obj.update { it + count }
}
