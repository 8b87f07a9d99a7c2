package com.weather.pangea.core.coroutines

import com.weather.pangea.core.InternalPangeaApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Reference counted execution of suspend functions. Concurrent executions with the same key share
 * a single running task, which is cancelled and cleaned up once its last consumer is done.
 */
@InternalPangeaApi
public class RefCountedSuspension<ResultT>(private val scope: CoroutineScope) {
    private class PendingTask<ResultT>(
        internal val cleaner: ResourceCleaner,
        private val task: Deferred<ResultT>,
    ) {
        /**
         * Holds one distinct object per execute call, so the task is released only when every
         * waiting call has finished.
         */
        private val consumers = HashSet<Any>()

        internal suspend fun await(consumer: Any): ResultT {
            consumers.add(consumer)
            return task.await()
        }

        internal fun complete(consumer: Any): Boolean {
            consumers.remove(consumer)
            return consumers.isEmpty()
        }

        internal suspend fun cancel() {
            task.cancel()
            // Runs even when the calling coroutine is cancelled, so the cleaner is closed only
            // after the work has fully stopped.
            withContext(NonCancellable) {
                task.join()
                cleaner.close()
            }
        }
    }

    private val pendingTasks = mutableMapOf<Any?, PendingTask<ResultT>>()

    /**
     * Executes the specified suspension and reuses the result if there's another execute currently
     * running with the same key.
     *
     * @param key the key to use for the result
     * @param process a block that is passed the result before this consumer releases the task
     * @param work the block that will actually do the suspending work
     */
    suspend fun <KeyT> execute(
        key: KeyT,
        process: (ResultT) -> Unit = { },
        work: suspend (key: KeyT) -> ResultT,
    ): ResultT {
        // Only the first caller for a key starts the work. Later callers with the same key wait on
        // the same task.
        val task = pendingTasks.getOrPut(key) {
            val cleaner = ResourceCleaner()
            PendingTask(cleaner, scope.async(cleaner) { work(key) })
        }

        val consumer = Any()

        return try {
            // process runs while this consumer is still registered, so resources installed by the
            // work stay open until it returns.
            task.await(consumer).also(process)
        } catch (error: Throwable) {
            // Failure or cancellation still releases this consumer. The map entry is removed
            // before cancelling, so a later call starts fresh work.
            if (task.complete(consumer)) {
                pendingTasks.remove(key)
                task.cancel()
            }
            throw error
        }.also {
            // The task is cancelled even after success. This closes its cleaner once the last
            // consumer is done.
            if (task.complete(consumer)) {
                pendingTasks.remove(key)
                task.cancel()
            }
        }
    }
}
