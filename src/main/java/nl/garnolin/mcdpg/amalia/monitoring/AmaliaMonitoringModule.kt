/*
 * Plugs crash monitoring into the module system. It supplies its Koin definitions and a generated
 * dependency set, and once installation completes it resolves AmaliaCrashlytics from the shared
 * Koin context and calls setup so that default keys are written. The Crashlytics instance comes
 * through a provider function that may return null.
 */
package nl.garnolin.mcdpg.amalia.monitoring

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import generated.nl.garnolin.mcdpg.amalia.monitoring.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.monitoring.di.monitoringModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * AmaliaCrashlytics calls this provider on every write, so a null result just skips that one
 * write.
 */
public class AmaliaMonitoringModule(public val crashlytics: () -> FirebaseCrashlytics?) : AmaliaModule {

    override fun provideKoinModules(): List<Module> = monitoringModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> =
        RequiredDependenciesGenerated.modules

    override fun onInstallationCompleted() {
        // This relies on the shared Koin context already holding the monitoring definitions.
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AmaliaCrashlytics>().setup()
    }

    /**
     * There is nothing to do at install time; all the work happens in onInstallationCompleted.
     */
    override fun install(context: Context) {}
}
