/*
 * Starts the Sentry Android SDK and times named operations as Sentry transactions. startSession
 * must run first: it initialises Sentry, applies the SentryContext tags, starts a session and
 * publishes the user. Every public method does nothing unless isEnabled holds. Each measurement is
 * tracked in two maps under the key "transaction:key", one for the start time and one for the open
 * transaction, and endMeasurement clears both. The user is published again with the current device
 * id before each exception and each measurement end.
 */
package nl.garnolin.mcdpg.amalia.monitoring.sentry

import android.content.Context
import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.SpanStatus
import io.sentry.android.core.SentryAndroid
import nl.garnolin.mcdpg.amalia.model.SentryConfig
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.sdk.ext.log

/*
    The SentryHandler class handles measurements and user handling.
    When we receive the start measurements call we save the current time inside the measurements map and start a transaction.
    When we receive the end measurements we update the user, end the transaction and calculate the time it took for the measurements end to come after the start.
 */

internal class SentryHandler(
    private val context: Context,
    private val deviceIdProvider: AmaliaDeviceIdProvider,
    private val shouldLog: Boolean,
    private val sdkSettings: AmaliaSdkSettings,
    private val sentryContext: SentryContext,
    private val sentryConfig: SentryConfig,
    private val dsnUri: String = "https://PUBLIC_KEY@o0.ingest.sentry.io/PROJECT_ID"
) {
    /**
     * Start times are held in epoch milliseconds. An entry lives from startMeasurement until the
     * matching endMeasurement.
     */
    private val measurements = HashMap<String, Long>()
    private val runningTransactions = HashMap<String, ITransaction>()

    private fun isEnabled(): Boolean {
        // A sampleRate of 0 disables Sentry, even when enabled is true, unless debug is on. Debug
        // turns Sentry on whatever the config says.
        return (sentryConfig.enabled && sentryConfig.sampleRate > 0) || sdkSettings.debug
    }

    fun startSession() {
        if (isEnabled()) {
            SentryAndroid.init(context) { options ->

                options.dsn = dsnUri

                // Automatic activity breadcrumbs, activity tracing and the uncaught-exception
                // handler are switched off. Only the explicit calls in this class send events.
                options.isEnableActivityLifecycleBreadcrumbs = false

                options.isEnableUncaughtExceptionHandler = false

                options.isEnableAutoActivityLifecycleTracing = false

                options.isEnableActivityLifecycleTracingAutoFinish = false

                options.release = sentryContext.amaliaVersionName

                // For example, brand "x" with environment "y" gives the environment "x - y".
                options.environment = "${sentryContext.brand} - ${sentryContext.environment}"

                // The sampler ignores the sampling context, so every transaction gets the same
                // rate.
                options.setTracesSampler {
                    // Sample everything in debug, otherwise use the configured sample rate
                    if (sdkSettings.debug) 1.0 else sentryConfig.sampleRate
                }
            }

            sentryContext.configure(context)

            Sentry.startSession()
            captureSentryUser()
        }
    }

    fun sendException(throwable: Throwable) {
        if (isEnabled()) {
            captureSentryUser()
            Sentry.captureException(throwable)
        }
    }

    fun startMeasurement(key: String, transaction: String, task: String) {
        if (isEnabled()) {
            // Starting twice with the same key and transaction replaces the earlier start time and
            // the earlier transaction reference.
            measurements[transaction + ":" + key] = System.currentTimeMillis()
            val sentryTransaction =
                Sentry.startTransaction(transaction, task)
            runningTransactions[transaction + ":" + key] = sentryTransaction

            if (shouldLog) {
                log("[SentryTrackingManager] Start Measurement: $key $transaction $task")
            }
        }
    }

    fun endMeasurement(
        key: String,
        transaction: String,
        status: SpanStatus?
    ) {
        if (isEnabled()) {
            val sentryTransaction = runningTransactions[transaction + ":" + key]
            if (sentryTransaction != null) {
                captureSentryUser()
                // The value -1 stands for an unknown duration. For example, a start at 1000 and an
                // end at 1250 log 250ms.
                var millisecondsPlaying = -1L
                val previousPlay = measurements[transaction + ":" + key] ?: -1L
                if (previousPlay > 0) {
                    millisecondsPlaying = System.currentTimeMillis() - previousPlay
                }

                sentryTransaction.setTag("MediaSource", key)
                // A null status is passed on unchanged to finish.
                sentryTransaction.finish(status)

                if (shouldLog) {
                    log("[SentryTrackingManager] End Measurement: $key ${sentryTransaction.name} $status, Took: ${millisecondsPlaying}ms")
                }
            }

            // Both entries are removed even when no transaction was found, so a stray start time
            // does not stay behind.
            runningTransactions.remove(transaction + ":" + key)
            measurements.remove(transaction + ":" + key)
        }
    }

    private fun captureSentryUser() {
        if (isEnabled()) {
            val sentryUser = sentryContext.user
            // The id is reset on each call, so the user carries whatever id the provider returns
            // at that moment.
            sentryUser.id = deviceIdProvider.deviceId
            Sentry.setUser(sentryUser)
        }
    }
}
