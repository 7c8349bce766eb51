package nl.garnolin.mcdpg.amalia.auth

import android.content.Context
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleSettings

/**
 * The older auth content module, named as a dependency by the older podcast player's module.
 */
public class AmaliaAuthContentModule : AmaliaModule<AmaliaModuleSettings>(object : AmaliaModuleSettings {}) {
    override fun requiredDependencies(): Set<kotlin.reflect.KClass<*>> = emptySet()

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
