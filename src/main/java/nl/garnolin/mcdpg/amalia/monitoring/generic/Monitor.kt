package nl.garnolin.mcdpg.amalia.monitoring.generic

/**
 * Where the SDK reports sessions, exceptions, breadcrumbs and timed measurements. Only the start
 * of a session and exceptions must be handled; the rest is optional context a monitor may drop.
 */
interface Monitor {

    fun startSession()

    fun sendException(throwable: Throwable)

    fun addBreadcrumb(message: String, category: String? = null) {}

    fun addOthers(category: String, map: Map<String, Any>) {}

    fun setTag(key: String, value: String) {}

    fun toMap(): Map<String, Any?> = emptyMap()

    fun startMeasurement(key: String, transaction: String, task: String) {}

    fun endMeasurement(key: String, transaction: String, status: EventStatus? = null, throwable: Throwable? = null) {}
}
