/*
 * Serializable sealed hierarchy describing sections in two shapes; each shape nests children only
 * of its own kind, so each forms a tree.
 */
package nl.pellatix.edition.sections.data.list

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import nl.pellatix.edition.overview.data.dto.OverviewPageTapActionDto

@Keep
@Serializable()
internal sealed class SectionDto {

    @Keep
    @Serializable()
    data class Destination(
        val title: String,
        val tapAction: OverviewPageTapActionDto,
        val children: List<Destination>,
    ) : SectionDto()

    /**
     * Feed nodes carry an id and an emphasis flag, and their subsections can only be Feed, never
     * Destination.
     */
    @Keep
    @Serializable()
    data class Feed(
        val id: String,
        val title: String,
        val menuTitle: String,
        val emphasis: Boolean,
        val subsections: List<Feed>,
    ) : SectionDto()

}
