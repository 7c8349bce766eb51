/*
 * Models a quote-style feed teaser read from JSON with kotlinx.serialization, holding optional
 * label, title and intro elements plus layout and game-linking fields inherited from
 * AbstractTeaser.
 */
package nl.pellatix.edition.feed.domain.model.teaser.type

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserIntroElement
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserLabelElement
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserTitleElement
import nl.pellatix.edition.feed.domain.model.teaser.extra.TeaserTextPosition

/**
 * In polymorphic JSON, the object is picked by the value "quoteTeaser" under the "type" key.
 * Private properties are still serialized, and heavyRuler, paidContent, isGameTeaser, gameId and
 * genreId fall back to their defaults when absent.
 */
@Serializable
@SerialName("quoteTeaser")
@JsonClassDiscriminator("type")
data class QuoteTeaser(
    val shortId: String?,
    val externalUrl: String?,
    val backgroundColor: String?,
    private val heavyRuler: Boolean = false,
    private val textPosition: TeaserTextPosition?,
    private val paidContent: Boolean = false,
    private val publishedAt: String?,
    val labels: TeaserLabelElement?,
    val title: TeaserTitleElement?,
    val intro: TeaserIntroElement?,
    override val isGameTeaser: Boolean = false,
    override val gameId: String? = null,
    override val genreId: String? = null
) : AbstractTeaser()
