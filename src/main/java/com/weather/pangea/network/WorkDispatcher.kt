package com.weather.pangea.network

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.PangeaLogConfig
import com.weather.pangea.core.Severity
import com.weather.pangea.core.coroutines.ResourceCleaner
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Base dispatch mechanism for processing queued work with support for different latency requirements such as end-user
 * facing versus background operations.
 */
abstract class WorkDispatcher(
    private val scope: CoroutineScope,
    private val workerCount: Int,
) : Disposable {

    /**
     * Whether or not the dispatcher is in a disposed state and will not accept new work (calls to [enqueue] will
     * fail/throw and pending calls will fail).
     */
    override val isDisposed: Boolean
        get() = !scope.isActive
    
    /**
     * Enqueues [request] for processing.
     *
     * @param priority The priority for processing the new request.
     * @param extraContext The context for the underlying asynchronous task. All other or unspecified context parameters
     * are ignored. See [CoroutineScope.async] for details. When null, the caller's [ResourceCleaner] is used, if any.
     * @param request The work to process.
     *
     * @return The result of processing [request].
     *
     * @throws CancellationException If the dispatcher has been disposed, future calls to [enqueue] will also throw.
     */
    suspend fun <ResultT> enqueue(
        priority: Priority,
        extraContext: CoroutineContext? = null,
        request: suspend () -> ResultT
    ): ResultT {
        // Only the caller's ResourceCleaner element is carried over. The caller's Job and
        // dispatcher are not, so the caller's cancellation reaches the task only through the
        // finally block.
        val context = extraContext ?: coroutineContext[ResourceCleaner.Key] ?: EmptyCoroutineContext
        val work = Work(request, context)
        try {
            enqueue(work, priority)
            return work.await()
        } catch (e: ClosedSendChannelException) {
            // If we fail to enqueue and we're closed, raise the standard coroutine cancellation exception
            throw CancellationException("Dispatcher has been disposed")
        } finally {
            // Runs on every exit. If the caller is cancelled while its work is still queued, this
            // cancels the task, and the worker that later picks it up returns straight away.
            work.cancel()
        }
    }

    /**
     * Each call launches another workerCount workers.
     */
    internal fun start() {
        // Start up workers
        repeat(workerCount) {
            scope.launch {
                try {
                    while (isActive) {
                        executeNext()
                    }
                } catch (e: ClosedReceiveChannelException) {
                    // This could only happen on completion before `isActive` updates, otherwise it is truly an error
                    ensureActive()
                    val severity = Severity.Error
                    if (PangeaLogConfig.minSeverity <= severity) {
                        val tag = "${PangeaLogConfig.tag}: $TAG"
                        for (writer in PangeaLogConfig.logWriterList) {
                            writer.log(severity, "Error reading next job", tag, e)
                        }
                    }
                }
            }
        }
    }

    override fun dispose() {
        // Makes isDisposed true and cancels every worker and pending task, so awaiting callers get
        // CancellationException.
        scope.cancel()
    }

    /**
     * Enqueues [work] with [priority].
     */
    protected abstract suspend fun enqueue(work: Work<*>, priority: Priority)

    /**
     * Executes the next job on the queue, if the queue is exhausted suspend until work is available.
     */
    protected abstract suspend fun executeNext()

    protected inner class Work<TypeT>(
        val request: suspend () -> TypeT,
        extraContext: CoroutineContext,
    ) {
        val startedLatch = CompletableDeferred<Unit>()
        // The task starts at once as a child of the dispatcher scope but suspends on the latch
        // until a worker invokes it, so disposing the scope cancels queued and running work alike.
        private val continuation = scope.async(extraContext) {
            startedLatch.await()
            request()
        }

        /**
         * Executes [request], suspending until it completes.
         */
        internal suspend fun invoke() {
            // Releases the suspended async body. Completing the latch again has no effect.
            startedLatch.complete(Unit)
            try {
                // This also swallows CancellationException, so one cancelled job does not end the
                // worker. On dispose, the isActive check ends the loop.
                continuation.await()
            } catch (e: Exception) {
                // Failures surface to the caller through [await]; the worker ignores them.
            }
        }

        /**
         * Awaits the result of [request].
         */
        internal suspend fun await() = continuation.await()

        internal fun cancel() {
            continuation.cancel()
        }
    }

    companion object {
        private const val TAG = "WorkDispatcher"
        const val PRIORITY_CHANNEL_BUFFER_SIZE = 50
    }
}
