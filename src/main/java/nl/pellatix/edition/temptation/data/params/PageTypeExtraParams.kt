/*
 * Holds a value for the pageType key; Unset is the only subtype here.
 */
package nl.pellatix.edition.temptation.data.params

sealed class PageTypeExtraParams(open val value: String) : ExtraParams {

    open val key: String = "pageType"

    object Unset : PageTypeExtraParams("")

    /**
     * Shows both key and value, for log output.
     */
    override fun toString(): String = "[TemptationPageType key: `$key`, value: `$value`]"
}
