/*
 * Bundles a ConsentManager and an IdManager into one value, with generated equality and copy.
 */
package be.pellatix.advertising.userprofile.base.model

import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.IdManager

data class InitializationResult(
    val consentManager: ConsentManager,
    val idManager: IdManager,
)
