/*
 * Holds a one-entry set naming the Kotlin utility module class.
 */
package generated.nl.garnolin.mcdpg.amalia.util.platform.deps

import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule

object RequiredDependenciesGenerated {

	val modules = setOf(
		AmaliaUtilKotlinModule::class,
	)

}
