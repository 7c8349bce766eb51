/*
 * Holds a read-only set of ten module class references, sorted by class name, including the video
 * data module.
 */
package generated.nl.garnolin.mcdpg.amalia.video.ui.deps

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.player.video.AmaliaPlayerVideoModule
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.video.data.AmaliaVideoDataModule

object RequiredDependenciesGenerated {

	/**
	 * This set holds exactly the ten classes written here and nothing from other sets: the video
	 * data package's set lists the monitoring and network modules, yet neither appears below.
	 */
	val modules = setOf(
		AmaliaAssetsModule::class,
		AmaliaAuthCoreModule::class,
		AmaliaCommonComposeModule::class,
		AmaliaCommonDataModule::class,
		AmaliaPlayerCoreModule::class,
		AmaliaPlayerVideoModule::class,
		AmaliaThemeModule::class,
		AmaliaUtilKotlinModule::class,
		AmaliaUtilPlatformModule::class,
		AmaliaVideoDataModule::class,
	)

}
