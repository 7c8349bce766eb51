/*
 * Wraps live blog content as a block of the overview group named by groupId.
 */
package nl.pellatix.edition.overview.presentation.model

import nl.pellatix.edition.overview.presentation.blocks.liveblog.OverviewLiveBlogContentViewData

data class OverviewLiveBlogViewData(
    override val groupId: String,
    val content: OverviewLiveBlogContentViewData
) : OverviewBlockViewData()
