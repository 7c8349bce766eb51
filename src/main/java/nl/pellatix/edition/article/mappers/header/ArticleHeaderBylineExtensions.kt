/*
 * Builds the byline part of an article header from a Header and the ArticleType. toBylineViewData
 * routes Uam articles to a source-brand byline and every other type to an author byline. The
 * author path returns null for the Neutral brand; for other brands, createAuthorBylineViewData
 * builds the author names, images, separators, description, formatted date, bottom spacing and
 * subscription/coachmark state. Spacing and colours come from when-tables keyed on the article
 * type and its brand.
 */
package nl.pellatix.edition.article.mappers.header

import androidx.compose.ui.unit.dp
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.article.domain.model.AuthorByline
import nl.pellatix.edition.article.domain.model.AuthorProfile
import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.header.AuthorNameViewData
import nl.pellatix.edition.article.model.header.AuthorSubscriptionCoachmarkState
import nl.pellatix.edition.article.model.header.HeaderAuthorSubscriptionState
import nl.pellatix.edition.article.model.header.HeaderAuthorSubscriptionViewData
import nl.pellatix.edition.article.model.header.HeaderBylineViewData
import nl.pellatix.edition.article.model.header.style.byline.bylineParagraphTextStyle
import nl.pellatix.edition.article.model.header.style.byline.toAuthorNameStyle
import nl.pellatix.edition.article.model.header.style.byline.toAuthorSeparatorStyle
import nl.pellatix.edition.article.model.header.style.byline.toBylineLabelStyle
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.foundation.date.DateTimeUtil
import nl.pellatix.edition.push.domain.model.SubscriptionState
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.ui.components.widget.coachmark.CoachmarkViewData
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.toViewData

/**
 * Shared neutral_1000 colour used for author names of most brands and for Parool's date text.
 */
private val defaultBylineTextColor =
    RawColor(
        light = AppLightColors.neutral_1000,
        dark = AppDarkColors.neutral_1000
    )

/**
 * Returns null and logs a warning, when a logger is set, if the header has no source brand;
 * otherwise builds the brand label, logo URL, date and spacing.
 */
internal fun Header.toSourceBrandViewData(type: ArticleType): HeaderBylineViewData? {
    // Copying the property into a local val lets the null check below smart-cast it to non-null in
    // the else branch.
    val sourceBrand = this.sourceBrand

    return if (sourceBrand == null) {
        Tolbaaken.logger?.let { logger ->
            Tolbaaken.log(
                logger,
                null,
                "Trying to map a SourceBrand header Byline while sourceBrand is null",
                null,
                TolbaakenLogLevel.Warn
            )
        }
        null
    } else {
        HeaderBylineViewData.SourceBrand(
            bottomSpacing = type.toBylineBottomSpacing(),
            date = type.toDateContentViewData(this.publicationDate),
            brandLabel =
            StyleableViewDataString(
                text = sourceBrand.displayName.toViewData(),
                style = type.toBylineLabelStyle(),
            ),
            brandLogoUrl = sourceBrand.logoUrl
        )
    }
}

/**
 * The push-notification flag is passed on as shouldShowSubscribeCoachmark, so a false value always
 * hides the coachmark.
 */
internal fun Header.toBylineViewData(
    type: ArticleType,
    authorSubscriptionState: SubscriptionState,
    arePushNotificationsEnabledForUserOrDevice: Boolean,
): HeaderBylineViewData? =
    when (type) {
        is ArticleType.Basic.Uam -> this.toSourceBrandViewData(type)
        is ArticleType.Basic.Default,
        is ArticleType.Basic.Advertorial,
        is ArticleType.Column,
        is ArticleType.Luxury,
        is ArticleType.Overlay.Default,
        is ArticleType.Overlay.Opinion -> this.toAuthorViewData(type, authorSubscriptionState, arePushNotificationsEnabledForUserOrDevice)
    }

/**
 * May return null even for non-Uam types, because the brand check below can reject the header.
 */
private fun Header.toAuthorViewData(
    type: ArticleType,
    subscriptionState: SubscriptionState,
    shouldShowSubscribeCoachmark: Boolean
): HeaderBylineViewData.AuthorBylineViewData? =
    when (type.brand) {
        ArticleBrand.DeMorgen,
        ArticleBrand.Humo,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant -> createAuthorBylineViewData(authorByline, publicationDate, type, subscriptionState, shouldShowSubscribeCoachmark)
        // Neutral-branded articles get no author byline at all, so toBylineViewData returns null
        // for them.
        ArticleBrand.Neutral -> null
    }

private fun createAuthorBylineViewData(
    byline: AuthorByline?,
    publicationDate: String?,
    type: ArticleType,
    subscriptionState: SubscriptionState,
    shouldShowSubscribeCoachmark: Boolean
): HeaderBylineViewData.AuthorBylineViewData {
    // A null byline or null profile list becomes an empty author list rather than null.
    val authors = byline?.authorProfiles?.toViewData(type).orEmpty()
    val description = byline?.toDescriptionViewData(type.brand)
    // Only profiles that have an image contribute, so this list can be shorter than the author
    // list and is not index-aligned with it.
    val images =
        buildList {
            byline?.authorProfiles?.forEach { author ->
                author.image?.let(::add)
            }
        }
    // Only the first author's name feeds the subscription view; a missing description counts as
    // empty because toDescriptionViewData also returns null for blank text.
    val headerAuthorSubscription =
        toAuthorSubscriptionViewData(subscriptionState, authors.firstOrNull(), isDescriptionMissingOrEmpty = description == null, shouldShowSubscribeCoachmark = shouldShowSubscribeCoachmark)
    return HeaderBylineViewData.AuthorBylineViewData(
        authorImages = images,
        authorNames = authors,
        authorSeparator = type.createAuthorSeparator(","),
        authorEndSeparator = type.createAuthorSeparator("en"),
        description = description,
        publishedDate = type.toDateContentViewData(publicationDate),
        bottomSpacing = type.toBylineBottomSpacing(),
        authorSubscriptionViewData = headerAuthorSubscription
    )
}

/**
 * The coachmark is hidden when the flag is false or there is nothing to subscribe to (state None);
 * otherwise it shows the localized message with a fixed 288 dp width.
 */
private fun getAuthorSubscriptionCoachmarkState(subscriptionState: SubscriptionState, shouldShowSubscribeCoachmark: Boolean): AuthorSubscriptionCoachmarkState =
    if (!shouldShowSubscribeCoachmark || subscriptionState is SubscriptionState.None) {
        AuthorSubscriptionCoachmarkState.Hide
    } else {
        AuthorSubscriptionCoachmarkState.Show(
            CoachmarkViewData(
                message = ResourceString(R.string.Coachmark_description_initialText),
                dismissIconContentDescription = ResourceString(R.string.Coachmark_close_icon_contentDescription),
                onCoachmarkDismissedFeedback = ResourceString(R.string.Coachmark_close_icon_onDismissedDescription),
                coachmarkWidth = 288.dp,
            )
        )
    }

private fun List<AuthorProfile>.toViewData(type: ArticleType): List<AuthorNameViewData> {
    return map { profile ->
        // Full name when both parts are present, otherwise whichever part is available
        val name =
            when {
                // Picks the full name when both parts are non-empty, then the last name, then the
                // first name; with both parts empty the name is an empty string.
                profile.firstName.isNotEmpty() && profile.lastName.isNotEmpty() -> "${profile.firstName} ${profile.lastName}"
                profile.lastName.isNotEmpty() -> profile.lastName
                else -> profile.firstName
            }
        // Name colour depends only on the brand, while the text style depends on the whole article
        // type.
        AuthorNameViewData(
            authorName =
            StyleableViewDataString(
                text = RawString(name),
                style = type.toAuthorNameStyle(),
                color = type.brand.toAuthorTextColor()
            ),
            urlPath = profile.urlPath
        )
    }
}

/**
 * Builds the literal separator text placed between author names, styled per article type.
 */
private fun ArticleType.createAuthorSeparator(separator: String): StyleableViewDataString =
    StyleableViewDataString(
        text = RawString(separator),
        style = this.toAuthorSeparatorStyle()
    )

/**
 * Padding after the author is only added when the subscription state is None. Date padding is
 * added when a description exists or the state is None. For example, a Subscribed state with no
 * description gives false for both flags.
 */
private fun toAuthorSubscriptionViewData(
    subscriptionState: SubscriptionState,
    singleAuthor: AuthorNameViewData?,
    isDescriptionMissingOrEmpty: Boolean,
    shouldShowSubscribeCoachmark: Boolean
) = HeaderAuthorSubscriptionViewData(
    authorName = singleAuthor?.authorName,
    subscriptionState = subscriptionState.getAuthorSubscriptionState(),
    authorSubscriptionCoachmarkState = getAuthorSubscriptionCoachmarkState(subscriptionState, shouldShowSubscribeCoachmark),
    shouldAddPaddingForAuthor = subscriptionState is SubscriptionState.None,
    shouldAddPaddingForDateTimeContent = !isDescriptionMissingOrEmpty || subscriptionState is SubscriptionState.None
)

/**
 * Converts the push-domain state to the header state, carrying the id through for Subscribed and
 * NotSubscribed.
 */
private fun SubscriptionState.getAuthorSubscriptionState() = when (this) {
    is SubscriptionState.Subscribed -> HeaderAuthorSubscriptionState.Subscribed(id)
    is SubscriptionState.NotSubscribed -> HeaderAuthorSubscriptionState.NotSubscribed(id)
    // None is matched as an object, so it needs no type check and carries no id.
    SubscriptionState.None -> HeaderAuthorSubscriptionState.None
}

/**
 * Column articles show only the date, while every other type also shows the time. A null date is
 * passed to the formatter as an empty string.
 */
private fun ArticleType.toDateContentViewData(date: String?): StyleableViewDataString {
    val formattedDateAndTime =
        when (this) {
            is ArticleType.Column -> DateTimeUtil.toDayInMonthAndYear(date.orEmpty())
            else -> DateTimeUtil.toDayInMonthAndYearWithTime(date.orEmpty())
        }
    return StyleableViewDataString(
        text = RawString(formattedDateAndTime),
        style = brand.bylineParagraphTextStyle,
        color = brand.toDateTextColor()
    )
}

/**
 * Whitespace-only or empty descriptions yield null, the same as a missing byline or description.
 */
private fun AuthorByline?.toDescriptionViewData(
    brand: ArticleBrand,
): StyleableViewDataString? =
    this?.description?.takeIf { it.isNotBlank() }?.let {
        StyleableViewDataString(
            text = RawString(it),
            style = brand.bylineParagraphTextStyle,
        )
    }

/**
 * Overlay articles use x300 compact and x400 medium for every brand; the other types pick their
 * spacing by brand in the helpers below.
 */
private fun ArticleType.toBylineBottomSpacing(): ResponsiveSpacing =
    when (this) {
        is ArticleType.Basic -> toBasicBottomSpacing()
        is ArticleType.Luxury -> toLuxuryBottomSpacing()
        is ArticleType.Column -> toColumnBottomSpacing()
        is ArticleType.Overlay -> ResponsiveSpacing(
            compact = Spacing.x300,
            medium = Spacing.x400
        )
    }

/**
 * Basic articles: DeMorgen and Trouw get the widest spacing, Humo a middle step, and the remaining
 * brands x250/x300.
 */
private fun ArticleType.toBasicBottomSpacing(): ResponsiveSpacing =
    when (this.brand) {
        ArticleBrand.DeMorgen,
        ArticleBrand.Trouw ->
            ResponsiveSpacing(
                compact = Spacing.x400,
                medium = Spacing.x500
            )
        ArticleBrand.Humo ->
            ResponsiveSpacing(
                compact = Spacing.x300,
                medium = Spacing.x400
            )
        ArticleBrand.Neutral,
        ArticleBrand.Parool,
        ArticleBrand.Volkskrant ->
            ResponsiveSpacing(
                compact = Spacing.x250,
                medium = Spacing.x300
            )
    }

/**
 * Luxury articles: only Trouw uses the tighter x250/x300; every other brand gets x400/x500.
 */
private fun ArticleType.toLuxuryBottomSpacing(): ResponsiveSpacing =
    when (this.brand) {
        ArticleBrand.Trouw ->
            ResponsiveSpacing(
                compact = Spacing.x250,
                medium = Spacing.x300
            )
        ArticleBrand.DeMorgen,
        ArticleBrand.Humo,
        ArticleBrand.Parool,
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral ->
            ResponsiveSpacing(
                compact = Spacing.x400,
                medium = Spacing.x500
            )
    }

/**
 * Column articles: Humo uses x400 compact, the others x250. Every brand uses x500 at medium width.
 */
private fun ArticleType.toColumnBottomSpacing(): ResponsiveSpacing =
    when (this.brand) {
        ArticleBrand.Humo ->
            ResponsiveSpacing(
                compact = Spacing.x400,
                medium = Spacing.x500
            )
        ArticleBrand.DeMorgen,
        ArticleBrand.Parool,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral ->
            ResponsiveSpacing(
                compact = Spacing.x250,
                medium = Spacing.x500
            )
    }

/**
 * Author names use a brand accent for DeMorgen and Parool and the shared neutral colour elsewhere.
 */
private fun ArticleBrand.toAuthorTextColor(): ViewDataColor =
    when (this) {
        ArticleBrand.DeMorgen ->
            RawColor(
                light = AppLightColors.crimson700,
                dark = AppDarkColors.crimson700
            )
        // Parool's light and dark author colours use different shades of the same hue.
        ArticleBrand.Parool ->
            RawColor(
                light = AppLightColors.alizaranCrimson600,
                dark = AppDarkColors.alizaranCrimson500
            )
        ArticleBrand.Humo,
        ArticleBrand.Trouw,
        ArticleBrand.Volkskrant,
        ArticleBrand.Neutral -> defaultBylineTextColor
    }

/**
 * Dates use neutral_900 for every brand except Parool, which takes the darker shared neutral_1000.
 */
private fun ArticleBrand.toDateTextColor(): ViewDataColor =
    when (this) {
        ArticleBrand.DeMorgen,
        ArticleBrand.Volkskrant,
        ArticleBrand.Humo,
        ArticleBrand.Trouw,
        ArticleBrand.Neutral ->
            RawColor(
                light = AppLightColors.neutral_900,
                dark = AppDarkColors.neutral_900
            )
        ArticleBrand.Parool -> defaultBylineTextColor
    }
