/*
 * Holds a read-only set naming two module classes: the Kotlin and platform utility modules.
 */
package generated.nl.garnolin.mcdpg.amalia.push.provider.deps

import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule

object RequiredDependenciesGenerated {

	val modules = setOf(
		AmaliaUtilKotlinModule::class,
		AmaliaUtilPlatformModule::class,
	)

}
