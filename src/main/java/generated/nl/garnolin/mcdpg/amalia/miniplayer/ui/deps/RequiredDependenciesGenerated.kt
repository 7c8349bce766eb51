/*
 * Holds a fixed set of eleven AmaliaModule subclasses, referenced by class, in one singleton
 * object. Readers get the same read-only set each time and never an instance of any listed module.
 * The import order here has no effect on the set's contents or order.
 */
package generated.nl.garnolin.mcdpg.amalia.miniplayer.ui.deps

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

/**
 * Kotlin object: created once on first access, so the set below is built a single time and shared.
 */
public object RequiredDependenciesGenerated {

  /**
   * Iteration follows the written order, which is alphabetical by class name. A class listed twice
   * would appear once, since setOf keeps only the first occurrence. The declared Set type exposes
   * no add or remove, and each ::class reference needs no module instance.
   */
  public val modules: Set<KClass<out AmaliaModule>> = setOf(
      AmaliaAssetsModule::class,
      AmaliaAudioPlaybackModule::class,
      AmaliaCommonComposeModule::class,
      AmaliaCommonViewModule::class,
      AmaliaMediaDataModule::class,
      AmaliaPlayerAudioModule::class,
      AmaliaPlayerCoreModule::class,
      AmaliaPodcastUiModule::class,
      AmaliaTrackingModule::class,
      AmaliaUtilKotlinModule::class,
      AmaliaUtilPlatformModule::class
  )
}
