/*
 * Looks up text by StringKey, and invoke lets callers write provider(key).
 */
package nl.garnolin.mcdpg.amalia.assets.strings

fun interface StringProvider {

    operator fun invoke(key: StringKey): String = getString(key)

    fun getString(key: StringKey): String
}
