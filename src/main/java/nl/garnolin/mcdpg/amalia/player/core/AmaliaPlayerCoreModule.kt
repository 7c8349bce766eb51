/*
 * Registers the player core as an AmaliaModule by supplying its Koin modules and its generated set
 * of required modules. Installing it does nothing. bufferSettings and featureProvider are public
 * values kept for other code to read.
 */
package nl.garnolin.mcdpg.amalia.player.core

import android.content.Context
import generated.nl.garnolin.mcdpg.amalia.player.core.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.core.di.playerCoreModules
import org.koin.core.module.Module

@Suppress("unused")
class AmaliaPlayerCoreModule(
  val bufferSettings: BufferSettings = BufferSettings(),
  val featureProvider: () -> Set<MCDPGPlayerCoreFeature> = { emptySet() },
) : AmaliaModule {

  override fun provideKoinModules(): List<Module> = playerCoreModules

  override fun requiredDependencies(): Set<KClass<out AmaliaModule>> =
    RequiredDependenciesGenerated.modules

  // No setup needs the Context.
  override fun install(context: Context) {
    // No-op
  }

  override fun onInstallationCompleted() {
    super.onInstallationCompleted()
  }
}
