/*
 * Pairs the key isTestEnvironment with a string value; Production sends false.
 */
package nl.pellatix.edition.temptation.data.params

sealed class EnvironmentExtraParams(open val value: String) : ExtraParams {

    open val key: String = "isTestEnvironment"

    object Production : EnvironmentExtraParams("false")

    /**
     * Shows both key and value, for log output.
     */
    override fun toString(): String = "[TemptationTestEnvironment key: `$key`, value: `$value`]"
}
