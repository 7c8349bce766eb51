/*
 * Configures networking as an AmaliaModule. The API and ads environments default to Production,
 * and extra OkHttp interceptors can be passed in. Its dependency set comes from generated code,
 * and its Koin definitions are networkModules.
 */
package nl.garnolin.mcdpg.amalia.network

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.network.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.di.networkModules
import nl.garnolin.mcdpg.amalia.network.model.AmaliaEnvironment
import okhttp3.Interceptor
import org.koin.core.module.Module
import kotlin.reflect.KClass

public class AmaliaNetworkModule(
    public val apiEnvironment: AmaliaEnvironment = AmaliaEnvironment.Production,
    public val adsEnvironment: AmaliaEnvironment = AmaliaEnvironment.Production,
    public val networkInterceptors: List<Interceptor> = emptyList(),
) : AmaliaModule {
    override fun install(context: Context) {
        // Nothing to set up on installation.
    }

    /**
     * Returns the generated set as it stands; nothing is added or removed here.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }

    override fun provideKoinModules(): List<Module> {
        return networkModules
    }
}
