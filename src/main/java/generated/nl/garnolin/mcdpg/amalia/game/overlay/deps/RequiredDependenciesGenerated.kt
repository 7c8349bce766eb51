/*
 * Holds a fixed set of eleven AmaliaModule subclasses in one singleton object. Each entry is a
 * class reference, not an instance. Nothing here builds, orders by dependency or checks those
 * modules; readers only get the set.
 */
package generated.nl.garnolin.mcdpg.amalia.game.overlay.deps

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlayModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

/**
 * As a Kotlin object, its set is built once, on first access, and the same instance is shared by
 * every reader.
 */
public object RequiredDependenciesGenerated {

  /**
   * setOf iterates in the order written and keeps one entry for a class listed twice. The declared
   * type Set exposes no add or remove.
   */
  public val modules: Set<KClass<out AmaliaModule>> = setOf(
      AmaliaAssetsModule::class,
      AmaliaAuthCoreModule::class,
      AmaliaCommonComposeModule::class,
      AmaliaCommonViewModule::class,
      AmaliaGameDataModule::class,
      AmaliaGamePlayerModule::class,
      AmaliaNetworkModule::class,
      AmaliaOverlayModule::class,
      AmaliaTrackingModule::class,
      AmaliaUtilKotlinModule::class,
      AmaliaUtilPlatformModule::class
  )
}
