/*
 * Repeats a task on the main dispatcher after each interval, waiting in a coroutine on the IO
 * dispatcher. pause cancels the loop but keeps progress so a later start resumes it; stop cancels
 * and resets everything.
 */
package nl.garnolin.mcdpg.amalia.tracking.player

import kotlin.time.Duration

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AmaliaDelayedLoopableTask private constructor(
    private val interval: Duration,
    private val iterations: Int,
    private val task: () -> Unit,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) {

    private var currentIteration: Int = 0
    private val io: CoroutineScope
        get() = CoroutineScope(ioDispatcher)
    private var taskJob: Job? = null
    private var loopStartTime: Long = 0
    private var ranIterationTime: Long = 0

    fun start() {
        taskJob = io.launch {
            // The bound is inclusive: with iterations = 2 the task runs three times (iterations 0,
            // 1, 2).
            while (currentIteration <= iterations) {
                loopStartTime = System.currentTimeMillis()
                // Subtract the time already spent in this iteration before a pause
                delay(interval.inWholeMilliseconds - ranIterationTime)

                withContext(mainDispatcher) {
                    task.invoke()
                }

                ranIterationTime = 0
                currentIteration++
            }
        }
    }

    fun stop() {
        ranIterationTime = 0
        loopStartTime = 0
        // Unlike pause, clears the iteration count, so the next start runs the full sequence
        // again.
        currentIteration = 0
        taskJob?.cancel()
        taskJob = null
    }

    fun pause() {
        taskJob?.cancel()
        taskJob = null
        // Records elapsed time in the current interval: interval 10s, paused after 4s, so the next
        // start delays only 6000 ms.
        ranIterationTime += System.currentTimeMillis() - loopStartTime
    }

    class Factory {
        fun create(interval: Duration, iterations: Int, task: () -> Unit): AmaliaDelayedLoopableTask {
            return AmaliaDelayedLoopableTask(interval, iterations, task, ioDispatcher = Dispatchers.IO, mainDispatcher = Dispatchers.Main)
        }
    }
}
