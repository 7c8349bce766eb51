package nl.garnolin.mcdpg.amalia.monitoring.impl

import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

/**
 * A development monitor that passes its calls to [log]; nothing is sent anywhere.
 */
class LogMonitor : Monitor {
    override fun startSession() {
        log("startSession")
    }

    /**
     * Only toString() is kept, which carries the class and message but no stack trace.
     */
    override fun sendException(throwable: Throwable) {
        log(
            "sendException",
            mapOf("throwable" to throwable.toString()),
        )
    }

    fun log(
        name: String,
        params: Map<String, String> = mapOf(),
    ) {
        // Output is currently disabled.
    }

    companion object
}
