/*
 * Supplies the test environment flag as a TemptationExtraParams pair with the key
 * isTestEnvironment; its only instance, Production, sends the string false.
 */
package nl.pellatix.edition.viewmodel.marketingposition.data

import nl.pellatix.edition.repositories.marketingposition.data.TemptationExtraParams

sealed class TemptationTestEnvironment private constructor(override val value: String) :
    TemptationExtraParams {
    override val key: String
        get() = "isTestEnvironment"

    override fun toString(): String =
        "[TemptationTestEnvironment key: `$key`, value: `$value`]"

    object Production : TemptationTestEnvironment("false")
}
