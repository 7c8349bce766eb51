/*
 * View data for a featured block: one main content item, a separate list of related items, and a
 * responsive dimension used as the padding around its media.
 */
package nl.pellatix.edition.overview.presentation.model

import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData
import nl.pellatix.edition.ui.components.system.ResponsiveDimension

data class OverviewFeaturedContentViewData(
    override val groupId: String,
    val content: OverviewContentItemViewData,
    val relatedContent: List<OverviewContentItemViewData>,
    val mediaPadding: ResponsiveDimension,
) : OverviewBlockViewData()
