/*
 * Models a column-style teaser decoded by kotlinx.serialization as one subtype of AbstractTeaser,
 * holding link, styling and an ordered list of content elements that the extension getters in
 * ColumnTeaserKt search by type.
 */
package nl.pellatix.edition.feed.domain.model.teaser.type

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.feed.domain.model.teaser.element.AbstractTeaserElement
import nl.pellatix.edition.feed.domain.model.teaser.extra.TeaserTextPosition

/**
 * Polymorphic JSON picks this class when the "type" key holds "columnTeaser"; fields with defaults
 * may be absent from the input.
 */
@Serializable
@SerialName("columnTeaser")
@JsonClassDiscriminator("type")
data class ColumnTeaser(
    val shortId: String?,
    val externalUrl: String?,
    val backgroundColor: String?,
    private val heavyRuler: Boolean = false,
    private val textPosition: TeaserTextPosition?,
    private val imagePosition: String?,
    private val paidContent: Boolean = false,
    private val publishedAt: String?,
    val content: List<AbstractTeaserElement>?,
    override val isGameTeaser: Boolean = false,
    override val gameId: String? = null,
    override val genreId: String? = null
) : AbstractTeaser()
