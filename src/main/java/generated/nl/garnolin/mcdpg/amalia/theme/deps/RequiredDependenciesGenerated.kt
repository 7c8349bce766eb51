/*
 * Holds a one-entry set naming only the assets module class.
 */
package generated.nl.garnolin.mcdpg.amalia.theme.deps

import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule

object RequiredDependenciesGenerated {

	val modules = setOf(
		AmaliaAssetsModule::class,
	)

}
