/*
 * Sends warning and error log calls to Crashlytics as breadcrumbs and to logcat, and records
 * errors that carry a throwable as non-fatal exceptions in Crashlytics. Debug, verbose and info
 * calls are dropped. On construction it starts a collector on an IO scope that sets the
 * Crashlytics user id from the user-id use case each time the login state emits.
 */
package nl.pellatix.edition.util.loggers

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.q42.tolbaaken.TolbaakenLogLevel
import com.q42.tolbaaken.TolbaakenLogger
import java.io.PrintWriter
import java.io.StringWriter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.identity.domain.usecase.GetUserIdUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase

class CrashlyticsLogger @Inject constructor(
    private val observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    private val getUserIdUseCase: GetUserIdUseCase,
) : TolbaakenLogger {
    /**
     * The SupervisorJob keeps a failure in one launched child from cancelling the scope itself.
     */
    private val scope = CoroutineScope(SupervisorJob() + Coroutines.IO)
    private val crashlytics = FirebaseCrashlytics.getInstance()

    init {
        // Keep the Crashlytics user id in sync with the login state.
        scope.launch {
            observeIsLoggedInStateUseCase.invoke().collect {
                crashlytics.setUserId(getUserIdUseCase.invoke())
            }
        }
    }

    override fun log(level: TolbaakenLogLevel, tag: String, message: String, e: Throwable?) {
        if (level == TolbaakenLogLevel.Warn || level == TolbaakenLogLevel.Error) {
            // Both Warn and Error breadcrumbs carry the "E/" prefix.
            crashlytics.log("E/$tag: $message")
            // With a null throwable the suffix is empty, so the logcat message ends in a single
            // trailing space.
            defaultLog(level, tag, "$message ${e.getLoggableString()}")
        }
        // A throwable is recorded as an exception only at Error level; at Warn it appears only as
        // text in logcat.
        if (level == TolbaakenLogLevel.Error && e != null) {
            crashlytics.recordException(e)
        }
    }

    private fun defaultLog(level: TolbaakenLogLevel, tag: String, message: String) {
        val priority = level.toCrashlyticsLevel()
        // Log.isLoggable checks the level set for this tag, which by default is INFO, so WARN and
        // ERROR pass unless the tag is configured higher.
        if (Log.isLoggable(tag, priority)) {
            Log.println(priority, tag, message)
        }
    }

    private fun TolbaakenLogLevel.toCrashlyticsLevel() =
        when (this) {
            TolbaakenLogLevel.Error -> Log.ERROR
            TolbaakenLogLevel.Warn -> Log.WARN
            TolbaakenLogLevel.Debug -> Log.DEBUG
            TolbaakenLogLevel.Verbose -> Log.VERBOSE
            TolbaakenLogLevel.Info -> Log.INFO
        }

    /**
     * Builds the throwable's message followed by its full stack trace, or an empty string for
     * null.
     */
    private fun Throwable?.getLoggableString(): String {
        if (this == null) {
            return ""
        }
        val sw = StringWriter(256)
        sw.write(this.message + " \n")
        PrintWriter(sw, true).use { pw ->
            this.printStackTrace(pw)
            pw.flush()
        }
        return sw.toString()
    }
}
