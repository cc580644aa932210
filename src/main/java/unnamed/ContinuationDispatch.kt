/*
 * Holds the resume-mode constants and the helpers that decide how a DispatchedTask resumes its
 * continuation. dispatch has three paths. It can hand the task to the delegate's dispatcher as a
 * Runnable. It can run the task on the unconfined event loop when no dispatch is needed. Otherwise
 * it calls resume, which turns the stored state into a Result and resumes the delegate.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal const val MODE_ATOMIC = 0
internal const val MODE_CANCELLABLE = 1
internal const val MODE_CANCELLABLE_REUSABLE = 2
internal const val MODE_UNDISPATCHED = 4
internal const val MODE_UNINITIALIZED = -1

/**
 * Both cancellable modes count here; dispatch compares this flag for the requested mode against
 * resumeMode.
 */
public fun Int.isCancellableMode(): Boolean = this == MODE_CANCELLABLE || this == MODE_CANCELLABLE_REUSABLE

public fun Int.isReusableMode(): Boolean = this == MODE_CANCELLABLE_REUSABLE

// Resumes with the exception, recovering its stack trace from the frame when enabled
internal fun Continuation<*>.resumeWithException(exception: Throwable): Unit = resumeWith(Result.failure(
    if (DebugConfig.isEnabled && this is CoroutineStackFrame)
        recoverStackTrace(exception, this)
    else exception
))

internal fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    if (DebugConfig.assertionsEnabled && mode == MODE_UNINITIALIZED) throw AssertionError()
    val delegate = delegate
    // MODE_UNDISPATCHED skips the dispatcher and resumes in place, with useMode set to true.
    val undispatchedCompletion = mode == MODE_UNDISPATCHED
    // For example, MODE_CANCELLABLE against a resumeMode of MODE_CANCELLABLE_REUSABLE takes this
    // path because both are cancellable; MODE_ATOMIC against MODE_CANCELLABLE falls through to
    // resume.
    if (!undispatchedCompletion && delegate is DispatchedContinuation<*> && mode.isCancellableMode() == resumeMode.isCancellableMode()) {
        // dispatch directly using this instance's Runnable implementation
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) dispatcher.dispatch(context, this)
        else resumeUnconfined()
    } else resume(delegate, undispatchedCompletion)
}

internal fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, useMode: Boolean) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult<T>(state))
    // useMode casts the delegate to DispatchedContinuation and installs its thread context around
    // the inner continuation; finally restores that context even if resumeWith throws.
    if (useMode) {
        // Resume the wrapped continuation directly within its thread context
        delegate as DispatchedContinuation<T>
        val context = delegate.context
        val oldValue = updateThreadContext(context, delegate.countOrElement)
        try {
            delegate.continuation.resumeWith(result)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    }
    else {
        delegate.resumeWith(result)
    }
}

internal fun DispatchedTask<*>.resumeUnconfined() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    // If a loop is already running on this thread, the task is queued rather than run, so nested
    // resumes do not recurse.
    if (eventLoop.isUnconfinedLoopActive()) {
        // When unconfined loop is active -- queue the task on it
        eventLoop.dispatchUnconfined(this)
    } else {
        // Otherwise, execute in this thread and drain the unconfined queue
        eventLoop.incrementUseCount(unconfined = true)
        try {
            resume(delegate, useMode = true)
            // Keeps running queued unconfined tasks until processUnconfinedEvent returns false.
            while (eventLoop.processUnconfinedEvent()) {}
        } catch (e: Throwable) {
            // Throwables from the resume or from the drained tasks go to handleFatalException
            // instead of propagating.
            handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(unconfined = true)
        }
    }
}

/**
 * Uses the same steps as resumeUnconfined (raise the use count, run, drain the queue, lower the
 * count), but runs the caller's block in place of resume.
 */
internal inline fun DispatchedTask<*>.runUnconfinedEventLoop(
    eventLoop: EventLoop,
    block: () -> Unit
) {
    eventLoop.incrementUseCount(unconfined = true)
    try {
        block()
        while (eventLoop.processUnconfinedEvent()) {}
    } catch (e: Throwable) {
        handleFatalException(e, null)
    } finally {
        eventLoop.decrementUseCount(unconfined = true)
    }
}
