/*
 * Holds, in a singleton object, a read-only set of class references to eighteen Amalia module
 * classes, kept under the podcast UI deps package. Nothing is computed: the set is built once,
 * when the object is first accessed, and after that it is only read. Entries are listed in
 * class-name order.
 */
package generated.nl.garnolin.mcdpg.amalia.podcast.ui.deps

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlayModule
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

/**
 * Being a Kotlin object, there is one shared instance and no constructor to call, so callers read
 * modules directly.
 */
object RequiredDependenciesGenerated {

	/**
	 * setOf keeps the listed order when iterated and drops duplicates, so listing a class twice
	 * still leaves eighteen entries; the element type is inferred from the listed classes.
	 */
	val modules = setOf(
		AmaliaAssetsModule::class,
		AmaliaAudioPlaybackModule::class,
		AmaliaAudioQueueModule::class,
		AmaliaAuthCoreModule::class,
		AmaliaCommonComposeModule::class,
		AmaliaCommonViewModule::class,
		AmaliaMediaDataModule::class,
		AmaliaMediaFavouritesModule::class,
		AmaliaMonitoringModule::class,
		AmaliaOverlayModule::class,
		AmaliaPlayerAudioModule::class,
		AmaliaPlayerCoreModule::class,
		AmaliaPodcastBookmarkModule::class,
		AmaliaPodcastDataModule::class,
		AmaliaThemeModule::class,
		AmaliaTrackingModule::class,
		AmaliaUtilKotlinModule::class,
		AmaliaUtilPlatformModule::class,
	)

}
