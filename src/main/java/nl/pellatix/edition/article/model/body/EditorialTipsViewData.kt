/*
 * Article body block that shows editorial tips as a group list teaser.
 */
package nl.pellatix.edition.article.model.body

import nl.pellatix.edition.list.teaser.ui.model.GroupListTeaserViewData

data class EditorialTipsViewData(
    override val blockId: String,
    val group: GroupListTeaserViewData,
) : BodyViewData()
