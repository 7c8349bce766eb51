/*
 * Maps the generic Monitor interface onto Sentry. Scope, tag and user-data calls go to
 * SentryContext, while session, exception and measurement calls go to SentryHandler. Before a
 * measurement ends, its generic EventStatus is turned into a Sentry SpanStatus.
 */
package nl.garnolin.mcdpg.amalia.monitoring.sentry

import io.sentry.SpanStatus
import nl.garnolin.mcdpg.amalia.monitoring.generic.EventStatus
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

internal class SentryMonitor(
    private val context: SentryContext,
    private val handler: SentryHandler
) : Monitor {

    override fun addBreadcrumb(message: String, category: String?) {
        context.addBreadcrumb(message, category)
    }

    override fun addOthers(category: String, map: Map<String, Any>) {
        context.addOthers(category, map)
    }

    override fun setTag(key: String, value: String) {
        context.setTag(key, value)
    }

    override fun toMap(): Map<String, Any?> {
        return context.toMap()
    }

    override fun startSession() {
        handler.startSession()
    }

    override fun sendException(throwable: Throwable) {
        handler.sendException(throwable)
    }

    override fun startMeasurement(key: String, transaction: String, task: String) {
        handler.startMeasurement(key, transaction, task)
    }

    override fun endMeasurement(key: String, transaction: String, status: EventStatus?, throwable: Throwable?) {
        handler.endMeasurement(
            key = key,
            transaction = transaction,
            status = status?.toSpanStatus()
        )
    }

    /**
     * An HTTP code is mapped with Sentry's fromHttpStatusCode, so 404 becomes NOT_FOUND, and a
     * code it cannot map falls back to UNKNOWN_ERROR.
     */
    private fun EventStatus.toSpanStatus(): SpanStatus = when (this) {
        is EventStatus.HttpCode -> SpanStatus.fromHttpStatusCode(code, SpanStatus.UNKNOWN_ERROR)
        is EventStatus.Type -> this.toSpanStatus()
    }

    private fun EventStatus.Type.toSpanStatus() = when (this) {
        EventStatus.Type.Ok -> SpanStatus.OK
        EventStatus.Type.ErrorInternal -> SpanStatus.INTERNAL_ERROR
        EventStatus.Type.ErrorUnknown -> SpanStatus.UNKNOWN_ERROR
    }
}
