/*
 * Decodes the "balconyTeaser" JSON variant of the teaser hierarchy, holding nullable link, title,
 * label and image fields.
 */
package nl.pellatix.edition.feed.domain.model.teaser.type

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.pellatix.edition.feed.domain.model.teaser.extra.TeaserImage

@Serializable
@SerialName("balconyTeaser")
data class BalconyTeaser(
    val shortId: String?,
    val externalUrl: String?,
    val title: String?,
    private val label: String?,
    private val subLabel: String?,
    val image: TeaserImage?,
    override val isGameTeaser: Boolean = false,
    override val gameId: String? = null,
    override val genreId: String? = null,
) : AbstractTeaser()
