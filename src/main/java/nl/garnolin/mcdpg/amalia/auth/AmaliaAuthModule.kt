package nl.garnolin.mcdpg.amalia.auth

import android.content.Context
import nl.garnolin.mcdpg.amalia.auth.data.AuthGateLastHistoryRepository
import nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The older auth module: holds the app's [authProvider], which the older auth gate and podcast
 * player ask before playback.
 */
public class AmaliaAuthModule(
    public val authProvider: MCDPGAuthProvider,
) : AmaliaModule<AmaliaModuleSettings>(object : AmaliaModuleSettings {}) {
    override fun requiredDependencies(): Set<kotlin.reflect.KClass<*>> = emptySet()

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit

    override fun provideKoinModules(): List<Module> = listOf(
        module { single { AuthGateLastHistoryRepository() } }
    )
}
