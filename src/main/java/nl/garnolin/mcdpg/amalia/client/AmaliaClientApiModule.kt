/*
 * Defines a client API module whose settings come from running the caller's lambda on a fresh
 * AmaliaClientSettings, and which lists AmaliaCoreModule as its only required dependency; install
 * and onRegistered have empty bodies.
 */
package nl.garnolin.mcdpg.amalia.client

import android.content.Context
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreModule
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModule
import kotlin.reflect.KClass

public class AmaliaClientApiModule(
    propertiesBuilder: (AmaliaClientSettings.() -> Unit)
) : AmaliaModule<AmaliaClientSettings>(AmaliaClientSettings().apply(propertiesBuilder)) {

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return setOf(AmaliaCoreModule::class)
    }

    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }
}
