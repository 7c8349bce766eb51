/*
 * Gathers seven module classes, including messaging, persistence and podcast data, into one
 * read-only set held by a stateless object.
 */
package generated.nl.garnolin.mcdpg.amalia.podcast.bookmark.deps

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

public object RequiredDependenciesGenerated {
  /**
   * Entries are direct class references, so a renamed or removed module class fails compilation
   * here rather than at runtime, and setOf returns a read-only Set, so callers cannot add entries
   * through this type.
   */
  public val modules: Set<KClass<out AmaliaModule>>
    = setOf(
      AmaliaAssetsModule::class,
      AmaliaMessagingModule::class,
      AmaliaPersistenceModule::class,
      AmaliaPodcastDataModule::class,
      AmaliaTrackingModule::class,
      AmaliaUtilKotlinModule::class,
      AmaliaUtilPlatformModule::class
    )
}
