/*
 * Holds a read-only set of seven module class references, from auth core to the Kotlin utility
 * module, listed in class-name order.
 */
package generated.nl.garnolin.mcdpg.amalia.video.data.deps

import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.player.video.AmaliaPlayerVideoModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule

object RequiredDependenciesGenerated {

	/**
	 * setOf iterates in this listed order, and adding an entry that is already present changes
	 * nothing.
	 */
	val modules = setOf(
		AmaliaAuthCoreModule::class,
		AmaliaCommonDataModule::class,
		AmaliaMonitoringModule::class,
		AmaliaNetworkModule::class,
		AmaliaPlayerCoreModule::class,
		AmaliaPlayerVideoModule::class,
		AmaliaUtilKotlinModule::class,
	)

}
