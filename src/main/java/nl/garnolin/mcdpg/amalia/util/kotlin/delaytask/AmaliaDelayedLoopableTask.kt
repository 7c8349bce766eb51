/*
 * Repeats a task on a fixed interval inside a coroutine: it waits on the given context and runs
 * each call on the main dispatcher. start launches the loop. pause cancels it but keeps the
 * iteration count and the time already waited, so a later start waits only for the rest of the
 * interval. stop cancels and resets all progress. The Factory supplies the dispatchers and uses IO
 * as the loop context by default.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin.delaytask

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration

internal class AmaliaDelayedLoopableTask(
    private val interval: Duration,
    private val iterations: Int,
    private val task: () -> Unit,
    private val coroutineContext: CoroutineContext,
    private val mainDispatcher: CoroutineDispatcher
) {
    private var taskJob: Job? = null
    private var currentIteration = 0
    val isRunning: Boolean get() = taskJob != null && taskJob?.isActive ?: false
    private var loopStartTime: Long = 0L
    private var ranIterationTime = 0L
    /**
     * A new scope is built on each access, so the launched job is tied to no outer lifecycle and
     * ends only through pause, stop or the loop finishing.
     */
    private val scope get() = CoroutineScope(coroutineContext)

    fun start() {
        // Cancels any earlier loop so that start never leaves two loops running.
        taskJob?.cancel()
        taskJob = null
        taskJob = scope.launch {
            while (currentIteration <= iterations) {
                loopStartTime = System.currentTimeMillis()
                // Wait only for the part of the interval not yet elapsed before a pause
                delay(
                    interval.inWholeMilliseconds - ranIterationTime
                )
                withContext(mainDispatcher) {
                    task.invoke()
                }
                ranIterationTime = 0L
                currentIteration++
            }
        }
    }

    fun stop() {
        ranIterationTime = 0L
        loopStartTime = 0L
        currentIteration = 0
        taskJob?.cancel()
        taskJob = null
    }

    fun pause() {
        if (isRunning) {
            // Example: with an interval of 1000 ms and a pause 300 ms after the loop started,
            // ranIterationTime becomes 300 and the next start delays 700 ms.
            ranIterationTime += System.currentTimeMillis() - loopStartTime
        }
        taskJob?.cancel()
        taskJob = null
    }

    class Factory internal constructor(
        private val ioDispatcher: CoroutineDispatcher,
        private val mainDispatcher: CoroutineDispatcher,
    ) {

        fun create(
            coroutineContext: CoroutineContext = ioDispatcher,
            interval: Duration,
            iterations: Int,
            task: () -> Unit
        ): AmaliaDelayedLoopableTask = AmaliaDelayedLoopableTask(
            interval = interval,
            iterations = iterations,
            task = task,
            coroutineContext = coroutineContext,
            mainDispatcher = mainDispatcher
        )
    }
}
