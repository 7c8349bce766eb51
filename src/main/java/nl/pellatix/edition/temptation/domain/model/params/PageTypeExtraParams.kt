/*
 * Pairs the fixed key pageType with a value that each subclass passes to the constructor, and
 * toString prints both.
 */
package nl.pellatix.edition.temptation.domain.model.params

import nl.pellatix.edition.temptation.data.params.ExtraParams

sealed class PageTypeExtraParams(val value: String) : ExtraParams {

    val key : String = "pageType"

    override fun toString(): String {
        return "[TemptationPageType key: `$key`, value: `$value`]"
    }

    object Unset : PageTypeExtraParams("")
}
