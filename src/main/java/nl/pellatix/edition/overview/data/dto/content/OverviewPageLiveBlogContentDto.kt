/*
 * Holds one live blog entry of an overview page as a kotlinx-serializable model with its tap
 * action, content and moments.
 */
package nl.pellatix.edition.overview.data.dto.content

import kotlinx.serialization.Serializable
import nl.pellatix.edition.overview.data.dto.OverviewPageTapActionDto

/**
 * Only contentElementLargerScreen may be absent from decoded input, where it becomes null.
 */
@Serializable
data class OverviewPageLiveBlogContentDto(
    val tapAction: OverviewPageTapActionDto,
    val contentElement: OverviewPageContentElementDto,
    val contentElementLargerScreen: OverviewPageContentElementDto? = null,
    val moments: List<OverviewPageLiveBlogMomentDto>,
    val showReadMoreHint: Boolean
)
