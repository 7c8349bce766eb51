/*
 * Wraps a FirebaseCrashlytics that may be absent, so SDK logs, custom keys and exceptions are sent
 * only when the module's provider returns an instance. Every write goes through withCrashlytics,
 * which reads the provider again each time and quietly skips the write on null. setup walks the
 * registry's keys and writes each key's default value, computed from the shared Koin context.
 */
package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

public class AmaliaCrashlytics(
    private val registry: AmaliaCrashlyticsCustomKeyRegistry,
    private val module: AmaliaMonitoringModule,
) {
    /**
     * This is a getter, not a stored value, so the provider is called again on each access.
     */
    private val crashlytics get() = module.crashlytics()

    public fun setup() {
        registry.allKeys.forEach {
            setDefaultKey(it)
        }
    }

    public fun setDefaultKey(key: AmaliaCrashlyticsKey) {
        setCustomKey(key, key.defaultValueProducer.invoke(AmaliaKoinContext.instance))
    }

    public fun log(message: String?, tag: String = TAG) {
        withCrashlytics {
            it.log("[$tag] ${message ?: "[null]"}")
        }
    }

    public fun setCustomKey(key: AmaliaCrashlyticsKey, value: Any?, tag: String = TAG) {
        withCrashlytics {
            // The default tag gives key names like "[Amalia SDK] Version". A null value is stored
            // as the text "[null]".
            it.setCustomKey("[$tag] ${key.javaClass.simpleName}", value?.toString() ?: "[null]")
        }
    }

    public fun recordException(throwable: Throwable) {
        withCrashlytics {
            it.recordException(throwable)
        }
        // This is logged locally even with no Crashlytics instance, and the message records
        // whether one was available.
        log(
            "AmaliaCrashlytics",
            "Recorded exception in crashlytics. Instance available: ${crashlytics != null}",
            throwable = throwable,
        )
    }

    private fun withCrashlytics(function: (FirebaseCrashlytics) -> Unit) {
        crashlytics?.let {
            function.invoke(it)
        }
    }

    public companion object {
        public const val TAG: String = "Amalia SDK"
    }
}
