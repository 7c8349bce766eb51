/*
 * Page-type values sent as a temptation extra parameter under the key "pageType". Each object
 * supplies its own value, and edition refers to Home.
 */
package nl.pellatix.edition.ui.marketingposition

import nl.pellatix.edition.repositories.TemptationExtraParams

sealed class TemptationPageType(override val value: String) : TemptationExtraParams {

    override val key = "pageType"

    object Home : TemptationPageType("home")

    object Article : TemptationPageType("article")

    object Unset : TemptationPageType("")

    companion object {
        val edition = Home
    }

    override fun toString(): String = "[TemptationPageType key: `$key`, value: `$value`]"
}
