package nl.pellatix.edition.article.presentation.interaction

import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.model.button.LiveBlogButtonViewData
import nl.pellatix.edition.article.model.header.HeaderAuthorSubscriptionState
import nl.pellatix.edition.article.model.information.InformationViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData

/**
 * Sealed, so a when expression over these must cover every subtype; adding one breaks each such
 * when until it is handled.
 */
sealed class ArticleInteraction {

    /**
     * When a user clicks on a Teaser
     *
     * @param listTeaserItemViewData - Teaser view data that is bound to the clicked View
     * @param position               - Position of the clicked Teaser
     */
    data class OnTeaserClick(
            val listTeaserItemViewData: ListTeaserItemViewData,
            val position: Int
    ) : ArticleInteraction()

    data class OnInfoClick(val informationViewData: InformationViewData) : ArticleInteraction()
    /**
     * Interactions without a payload are data objects: one instance each, equal by identity and
     * printed by name.
     */
    data object OnInfoPanelDismiss : ArticleInteraction()

    data class OnAuthorClick(val name: String, val link: String) : ArticleInteraction()

    data class OnImageClick(val id: String) : ArticleInteraction()

    data class OnLinkClick(val link: String) : ArticleInteraction()

    /**
     * Holds the subscription state captured when the event was built, not a fresh lookup at
     * handling time.
     */
    data class OnAuthorSubscriptionClick(
            val subscriptionState: HeaderAuthorSubscriptionState,
            val authorName: String
    ) : ArticleInteraction()

    data object OnAuthorSubscriptionCoachmarkDismissed : ArticleInteraction()

    data class OnLiveBlogHighlightMomentClick(val momentId: String) : ArticleInteraction()

    data class OnLiveBlogMomentShareClick(
        val viewData: LiveBlogViewData.LiveBlogMomentShareButtonViewData
    ) : ArticleInteraction()
    data object OnCloseLiveBlogMomentClick : ArticleInteraction()

    data object OnOpenNotificationSettingsClick : ArticleInteraction()

    /**
     * @param analyticsButtonTitle The new moments button title that was clicked
     * @param viewData The data of the new moments button
     */
    data class OnNewMomentsClicked(
        val analyticsButtonTitle: String,
        val viewData: LiveBlogButtonViewData
    ) : ArticleInteraction()

    /**
     * @param buttonTitle                 The old moments button title that was clicked
     * @param liveBlogId                  The live blog id
     * @param oldestMomentDateTime        The DateTime of the oldest moment
     */
    data class OnLiveBlogGetOldMomentsButtonClick(
        val buttonTitle: String,
        val liveBlogId: String?,
        val oldestMomentDateTime: String?
    ) : ArticleInteraction()

    /**
     * When the retry button is pressed.
     */
    data object OnRetryClick : ArticleInteraction()
}
