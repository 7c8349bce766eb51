/*
 * Serializable data class for one teaser variant, matched in JSON when "type" is "basicTeaser",
 * carrying link, styling, paywall, content and game fields.
 */
package nl.pellatix.edition.feed.domain.model.teaser.type

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.feed.domain.model.teaser.element.AbstractTeaserElement
import nl.pellatix.edition.feed.domain.model.teaser.extra.TeaserTextPosition

/**
 * The generated serializer still reads and writes the private properties; keys with defaults may
 * be absent from the input, but nullable keys without defaults must appear, even as null.
 */
@Serializable
@SerialName("basicTeaser")
@JsonClassDiscriminator("type")
data class BasicTeaser(
    val shortId: String?,
    val externalUrl: String?,
    val backgroundColor: String?,
    private val heavyRuler: Boolean = false,
    private val textPosition: TeaserTextPosition?,
    private val imagePosition: String?,
    val paidContent: Boolean = false,
    private val publishedAt: String?,
    val content: List<AbstractTeaserElement>?,
    override val isGameTeaser: Boolean = false,
    override val gameId: String? = null,
    override val genreId: String? = null,
) : AbstractTeaser()
