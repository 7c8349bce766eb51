/*
 * Converts domain teasers into the view data the teaser UI renders, one view-data type per teaser
 * kind. Each call enters through invoke, which picks a private per-kind converter; most converters
 * copy fields one to one and convert tracking data when present. The basic teaser also gets
 * derived content, decoration, overlay icon and label padding. Column, image, podcast and quote
 * teasers also get premium-label view data built from their paid flag. The class keeps no state
 * between calls beyond its three injected mappers.
 */
package nl.pellatix.edition.feature.component.mappers

import androidx.compose.ui.graphics.Color

import nl.pellatix.edition.feature.component.model.teasers.BalconyTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.BasicTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.ColumnTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.Decoration
import nl.pellatix.edition.feature.component.model.teasers.ImageTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.OverlayIcon
import nl.pellatix.edition.feature.component.model.teasers.PodcastTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.QuoteTeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.TeaserViewData
import nl.pellatix.edition.feature.component.model.teasers.toTrackingViewData
import nl.pellatix.edition.teaser.R
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.element.AbstractTeaserElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImageElement
import nl.pellatix.edition.teasers.domain.model.teasers.extra.PositionAlignment
import nl.pellatix.edition.teasers.domain.model.teasers.single.BalconyTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.BasicTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.ColumnTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.ImageTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.PodcastTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.QuoteTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewDataMapper
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString
import javax.inject.Inject

class TeaserViewDataMapper @Inject constructor(
    private val labelPaddingMapper: LabelPaddingMapper,
    private val premiumLabelViewDataMapper: PremiumLabelViewDataMapper,
    private val teaserContentViewDataMapper: TeaserContentViewDataMapper
) {

    /**
     * The when has no else branch, so adding a Teaser subtype stops this compiling until a branch
     * for it is added here.
     */
    operator fun invoke(
        teaser: Teaser
    ): TeaserViewData = when (teaser) {
        is BalconyTeaser -> teaser.toTeaserViewData()
        is BasicTeaser -> teaser.toTeaserViewData()
        is ColumnTeaser -> teaser.toTeaserViewData()
        is ImageTeaser -> teaser.toTeaserViewData()
        is PodcastTeaser -> teaser.toTeaserViewData()
        is QuoteTeaser -> teaser.toTeaserViewData()
    }

    /**
     * Unlike the other kinds, a balcony teaser gets no premium label; a null trackingData yields
     * null tracking view data.
     */
    private fun BalconyTeaser.toTeaserViewData(): BalconyTeaserViewData = BalconyTeaserViewData(
        title = title,
        label = label,
        subLabel = subLabel,
        image = image,
        contentType = contentType,
        publishedAt = publishedAt,
        readHistory = readHistory,
        teaserDestination = teaserDestination,
        trackingViewData = trackingData?.toTrackingViewData()
    )

    /**
     * Content is mapped together with paidContent, and null content stays null. Label padding
     * depends on the background flag and on whether the raw content holds an image element.
     */
    private fun BasicTeaser.toTeaserViewData(): BasicTeaserViewData = BasicTeaserViewData(
        content = content?.let { teaserContentViewDataMapper(it, paidContent) },
        decoration = getDecoration(this),
        overlayIcon = contentType.toOverlayIcon(),
        publishedAt = publishedAt,
        contentType = contentType,
        labelPadding = labelPaddingMapper(hasBackgroundColor, content.hasImageElement()),
        hasBackgroundColor = hasBackgroundColor,
        readHistory = readHistory,
        teaserDestination = teaserDestination,
        trackingViewData = trackingData?.toTrackingViewData()
    )

    /**
     * A null list counts as empty, so null content means no image element and gives false rather
     * than failing.
     */
    private fun List<AbstractTeaserElement>?.hasImageElement(): Boolean {
        return this.orEmpty().any { it is TeaserImageElement }
    }

    /**
     * Maps the content type onto the icon drawn over the teaser.
     */
    private fun Teaser.ContentType.toOverlayIcon() = when (this) {
        // Default content shows no overlay icon.
        Teaser.ContentType.Default -> OverlayIcon.None
        // Video content shows the video overlay icon.
        Teaser.ContentType.Video -> OverlayIcon.Video
    }

    /**
     * Builds the basic teaser's visual styling. Only backgroundColor is converted from a hex
     * string; a null colour leaves the decoration without a background. The two alignments go
     * through PositionAlignment's valueOf, and textPosition is copied as is.
     */
    private fun getDecoration(teaser: BasicTeaser): Decoration = Decoration(
        backgroundColor = teaser.backgroundColor?.let { RawColor(it.hexToComposeColor()) },
        heavyRuler = teaser.heavyRuler,
        imagePosition = PositionAlignment valueOf teaser.imagePosition,
        textAlignment = PositionAlignment valueOf teaser.textAlignment,
        textPosition = teaser.textPosition
    )

    /**
     * Parses the string with the platform colour parser, which accepts forms such as "#RRGGBB" and
     * "#AARRGGBB" and throws IllegalArgumentException on anything it cannot read. For example,
     * "#FF0000" parses to 0xFFFF0000, which is opaque red.
     */
    private fun String.hexToComposeColor(): Color = Color(android.graphics.Color.parseColor(this))

    /**
     * Passes styling fields through unchanged and adds a premium label driven by paidContent, with
     * a localised accessibility description.
     */
    private fun ColumnTeaser.toTeaserViewData() = ColumnTeaserViewData(
        backgroundColor = backgroundColor,
        content = content,
        heavyRuler = heavyRuler,
        imagePosition = imagePosition,
        premiumLabelViewData = premiumLabelViewDataMapper.invoke(
            isPremium = paidContent,
            contentDescription = ResourceString(R.string.Premium_accessibilityLabel)
        ),
        textAlignment = textAlignment,
        textPosition = textPosition,
        contentType = contentType,
        publishedAt = publishedAt,
        hasBackgroundColor = hasBackgroundColor,
        readHistory = readHistory,
        teaserDestination = teaserDestination,
        trackingViewData = trackingData?.toTrackingViewData()
    )

    /**
     * Like the other premium labels, except this one also takes the label colour from the text's
     * labels. That colour is null when text or its labels are absent.
     */
    private fun ImageTeaser.toTeaserViewData(): ImageTeaserViewData {
        return ImageTeaserViewData(
            imageUrls = imageUrls,
            text = text,
            premiumLabelViewData = premiumLabelViewDataMapper.invoke(
                isPremium = paidContent,
                contentDescription = ResourceString(R.string.Premium_accessibilityLabel),
                adLabelColor = text?.labels?.labelColor
            ),
            contentType = contentType,
            publishedAt = publishedAt,
            readHistory = readHistory,
            teaserDestination = teaserDestination,
            trackingViewData = trackingData?.toTrackingViewData()
        )
    }

    /**
     * The play button gets a Podcast destination only when podcastId is non-null; otherwise
     * playButtonDestination is null, even though teaserDestination is still set.
     */
    private fun PodcastTeaser.toTeaserViewData() = PodcastTeaserViewData(
        backgroundColor = backgroundColor,
        contentType = contentType,
        imageUrls = imageUrls,
        intro = intro,
        labels = labels,
        premiumLabelViewData = premiumLabelViewDataMapper.invoke(
            isPremium = paidContent,
            contentDescription = ResourceString(R.string.Premium_accessibilityLabel)
        ),
        playButtonDestination = podcastId?.let { TeaserDestination.Podcast(it) },
        podcastId = podcastId,
        podcastLength = podcastLength,
        publishedAt = publishedAt,
        title = title,
        hasBackgroundColor = hasBackgroundColor,
        readHistory = readHistory,
        teaserDestination = teaserDestination,
        trackingViewData = trackingData?.toTrackingViewData()
    )

    /**
     * Copies the quote fields and adds the same premium label as the column and podcast teasers.
     */
    private fun QuoteTeaser.toTeaserViewData() = QuoteTeaserViewData(
        backgroundColor = backgroundColor,
        heavyRuler = heavyRuler,
        textPosition = textPosition,
        textAlignment = textAlignment,
        premiumLabelViewData = premiumLabelViewDataMapper.invoke(
            isPremium = paidContent,
            contentDescription = ResourceString(R.string.Premium_accessibilityLabel)
        ),
        labels = labels,
        title = title,
        intro = intro,
        contentType = contentType,
        publishedAt = publishedAt,
        hasBackgroundColor = hasBackgroundColor,
        readHistory = readHistory,
        teaserDestination = teaserDestination,
        trackingViewData = trackingData?.toTrackingViewData()
    )
}
