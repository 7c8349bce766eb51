/*
 * Holds a read-only set of three module class references: the network module and both utility
 * modules, sorted by class name.
 */
package generated.nl.garnolin.mcdpg.amalia.tracking.deps

import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

object RequiredDependenciesGenerated {

	val modules = setOf(
		AmaliaNetworkModule::class,
		AmaliaUtilKotlinModule::class,
		AmaliaUtilPlatformModule::class,
	)

}
