/*
 * Pairs the fixed key isTestEnvironment with a value that each subclass passes to the constructor,
 * and toString prints both.
 */
package nl.pellatix.edition.temptation.domain.model.params

import nl.pellatix.edition.temptation.data.params.ExtraParams

sealed class EnvironmentExtraParams(val value: String) : ExtraParams {

    val key : String = "isTestEnvironment"

    override fun toString(): String {
        return "[TemptationTestEnvironment key: `$key`, value: `$value`]"
    }

    object Production : EnvironmentExtraParams("false")
}
