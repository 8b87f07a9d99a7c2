package com.weather.pangea.network

import com.weather.pangea.core.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.selects.select

/**
 * 작업 실행 시 우선순위별 채널에 채널 별 실행 가능한 작업이 있을 경우,
 * 우선순위가 높은 채널부터 작업이 실행되고,
 * 실행 가능한 작업이 없을 경우 다음 단계의 채널의 작업 시작
 */
internal class PriorityWorkDispatcher(scope: CoroutineScope, workerCount: Int) : WorkDispatcher(scope, workerCount) {

    /**
     * Each priority has its own buffer of 50 works.
     */
    private val channelMap : Map<Priority, Channel<Work<*>>> = mapOf(
        Priority.HIGH to Channel(50),
        Priority.NORMAL to Channel(50),
        Priority.LOW to Channel(50),
    )

    override suspend fun executeNext() {
        // Select favours the first clause that is ready, so this clause order makes HIGH run
        // before NORMAL and LOW whenever several have work.
        select<Unit> {
            channelMap.getValue(Priority.HIGH).onReceive {
                it.invoke()
            }
            channelMap.getValue(Priority.NORMAL).onReceive {
                it.invoke()
            }
            channelMap.getValue(Priority.LOW).onReceive {
                it.invoke()
            }
        }
    }

    override suspend fun enqueue(work: Work<*>, priority: Priority) {
        // Suspends while the chosen priority's buffer already holds 50 works.
        channelMap.getValue(priority).send(work)
    }

    override fun dispose() {
        super.dispose()
        runBlocking {
            channelMap.values.forEach {
                // Only the call that actually closes the channel drains and cancels the remaining work
                if (it.close()) {
                    // Iterating a closed channel yields the works still buffered, then ends.
                    for (work in it) {
                        work.cancel()
                    }
                }
            }
        }

    }
}
