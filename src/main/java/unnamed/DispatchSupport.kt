/*
 * Coroutine dispatch helpers: tasks that resume a continuation, a per-thread event loop with a
 * FIFO queue of unconfined tasks, and a pair of functions that install and undo each
 * ThreadContextElement of a context. updateThreadContext returns null when there are none, else
 * their old states in context order, which restoreThreadContext walks in the same order.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal object DebugConfig {
    val assertionsEnabled = DebugConfig::class.java.desiredAssertionStatus()
    val isEnabled = assertionsEnabled
}

/**
 * Prepends the frame's stack element, when it has one, to the exception's trace and returns the
 * same exception.
 */
internal fun recoverStackTrace(exception: Throwable, frame: CoroutineStackFrame): Throwable = exception.apply {
    frame.getStackTraceElement()?.let { stackTrace = arrayOf(it) + stackTrace }
}

internal abstract class DispatchedTask<in T>(@JvmField var resumeMode: Int) : Runnable {
    abstract val delegate: Continuation<T>

    abstract fun takeState(): Any?

    open fun getExceptionalResult(state: Any?): Throwable? = state as? Throwable

    @Suppress("UNCHECKED_CAST")
    open fun <T> getSuccessfulResult(state: Any?): T = state as T

    override fun run() = resume(delegate, delegate is DispatchedContinuation<*>)
}

internal class DispatchedContinuation<T>(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val continuation: Continuation<T>
) : Continuation<T> by continuation {
    /**
     * Counts the ThreadContextElements in the context, e.g. 0 for a context with none;
     * updateThreadContext takes 0 to skip all work.
     */
    val countOrElement: Any? get() = context.fold(0) { n, e -> if (e is ThreadContextElement<*>) n + 1 else n }
}

@Suppress("UNCHECKED_CAST")
internal fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? =
    if (countOrElement == 0) null
    else context.fold(emptyList<Any?>()) { old, e ->
        if (e is ThreadContextElement<*>) old + (e as ThreadContextElement<Any?>).updateThreadContext(context) else old
    }

@Suppress("UNCHECKED_CAST")
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // Any non-list state, including null, means nothing was installed, so nothing is restored.
    val old = (oldState as? List<Any?> ?: return).iterator()
    context.fold(Unit) { _, e ->
        if (e is ThreadContextElement<*>) (e as ThreadContextElement<Any?>).restoreThreadContext(context, old.next())
    }
}

internal object ThreadLocalEventLoop {
    private val ref = ThreadLocal<EventLoop>()

    /**
     * Created on first use per thread and kept in the ThreadLocal.
     */
    val eventLoop: EventLoop get() = ref.get() ?: EventLoop().also { ref.set(it) }
}

internal class EventLoop {
    private var unconfinedUses = 0
    private val unconfinedQueue = ArrayDeque<DispatchedTask<*>>()

    fun isUnconfinedLoopActive(): Boolean = unconfinedUses > 0

    fun dispatchUnconfined(task: DispatchedTask<*>) = unconfinedQueue.addLast(task)

    fun processUnconfinedEvent(): Boolean {
        // Runs one task in FIFO order; returns false when the queue is empty.
        val task = unconfinedQueue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    fun incrementUseCount(unconfined: Boolean) {
        if (unconfined) unconfinedUses++
    }

    fun decrementUseCount(unconfined: Boolean) {
        if (unconfined) unconfinedUses--
    }
}

internal fun handleFatalException(exception: Throwable, finallyException: Throwable?) {
    // The finally exception rides along as suppressed; with no uncaught handler on the thread, the
    // exception goes nowhere.
    finallyException?.let(exception::addSuppressed)
    Thread.currentThread().let { it.uncaughtExceptionHandler?.uncaughtException(it, exception) }
}
