/*
 * Bundles the fixed request settings for one screen scope: content id, paid and edition flags,
 * content type and page type.
 */
package nl.pellatix.edition.temptation.data

import nl.pellatix.edition.temptation.data.params.PageTypeExtraParams

sealed class TemptationRequestScopeConfig(
    val contentId: String,
    val isPaid: Boolean,
    val isEdition: Boolean,
    val contentType: ContentType,
    val pageType: PageTypeExtraParams,
) {
    /**
     * Home asks for free, non-edition section content with id home and page type Unset.
     */
    object Home : TemptationRequestScopeConfig(
        contentId = "home",
        isPaid = false,
        isEdition = false,
        contentType = ContentType.Section,
        pageType = PageTypeExtraParams.Unset
    )
}
