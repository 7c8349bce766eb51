package nl.pellatix.edition.repositories.push

/**
 * Runs a runnable after a delay and cancels it (written from its callers: BaseDelayedScheduler implements it,
 * PushSettingMonitorRepositoryImpl schedules its re-checks through it).
 */
interface DelayedScheduler {
    fun removeCallbacks(runnable: Runnable)

    fun postDelayed(runnable: Runnable, delayMs: Long)
}
