/*
 * Supplies the page type as a TemptationExtraParams pair: every instance has the key pageType and
 * a value fixed by its object, such as home for Home, which edition also points to.
 */
package nl.pellatix.edition.viewmodel.marketingposition.data

import nl.pellatix.edition.repositories.marketingposition.data.TemptationExtraParams

sealed class TemptationPageType private constructor(override val value: String) :
    TemptationExtraParams {
    override val key: String =
        "pageType"

    override fun toString(): String =
        "[TemptationPageType key: `$key`, value: `$value`]"

    companion object {
        val edition = Home
        @Suppress("unused")
        private val feed = edition
    }

    object Home : TemptationPageType("home")
    object Article : TemptationPageType("article")
    object Unset : TemptationPageType("")
}
