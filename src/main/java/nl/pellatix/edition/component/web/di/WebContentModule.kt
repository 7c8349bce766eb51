/*
 * Hilt bindings for the in-app web screens, split over two modules. The app-wide module provides
 * the web integration, the privacy gate cookie use case, the web view tracker and the page
 * bookmark status check. The activity module provides the end-of-year review's share handler. Only
 * the integration repository is a singleton; every other provider here builds a new object on each
 * injection.
 */
package nl.pellatix.edition.component.web.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ActivityContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import nl.pellatix.edition.component.web.WebContentIntegration
import nl.pellatix.edition.component.web.domain.ExternalContentResolveUseCase
import nl.pellatix.edition.component.web.domain.SetPrivacyGateCookieUseCase
import nl.pellatix.edition.component.web.domain.WebContentIntegrationRepository
import nl.pellatix.edition.component.web.endofyear.EndOfYearReviewShareHandler
import nl.pellatix.edition.component.web.endofyear.EndOfYearReviewShareSender
import nl.pellatix.edition.component.web.ui.tracking.WebViewScreenViewParser
import nl.pellatix.edition.component.web.ui.tracking.WebViewTracker
import nl.pellatix.edition.bookmark.domain.repository.BookmarkRepository
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.web.embedded.content.domain.repository.EmbeddedContentPatternRepository
import nl.pellatix.edition.web.embedded.content.domain.usecase.GetWebPageBookmarkStatusUseCase
import nl.pellatix.feature.component.privacy.presentation.ConsentManager

/**
 * The in-app web pages (web view integration, end-of-year review): the redirect handlers they share,
 * the privacy gate cookie, their tracker.
 */
@Module
@InstallIn(SingletonComponent::class)
object WebContentModule {

    /** One registry for the app, so a page's redirect handler is found by its key from anywhere. */
    @Provides
    @Singleton
    fun provideWebContentIntegrationRepository() = WebContentIntegrationRepository()

    /**
     * Each injection gets its own integration, built around whichever
     * ExternalContentResolveUseCase Hilt supplies.
     */
    @Provides
    fun provideWebContentIntegration(externalContentResolveUseCase: ExternalContentResolveUseCase) =
        WebContentIntegration(externalContentResolveUseCase)

    @Provides
    fun provideSetPrivacyGateCookieUseCase(consentManager: ConsentManager) = SetPrivacyGateCookieUseCase(consentManager)

    /**
     * The parser is created here rather than injected, so each tracker gets its own new
     * WebViewScreenViewParser next to the tracking delegate.
     */
    @Provides
    fun provideWebViewTracker(trackingDelegate: TrackingDelegate) =
        WebViewTracker(trackingDelegate, WebViewScreenViewParser())

    /**
     * Hands the use case the embedded content patterns, the bookmark repository and the
     * authentication flow helper; the use case works out the page's bookmark status from them.
     */
    @Provides
    fun provideGetWebPageBookmarkStatusUseCase(
        embeddedContentPatternRepository: EmbeddedContentPatternRepository,
        bookmarkRepository: BookmarkRepository,
        authenticationFlowHelper: AuthenticationFlowHelper,
    ) = GetWebPageBookmarkStatusUseCase(embeddedContentPatternRepository, bookmarkRepository, authenticationFlowHelper)
}

/** The end-of-year review's share handler: it starts the share sheet from the activity. */
@Module
@InstallIn(ActivityComponent::class)
object EndOfYearReviewShareModule {

    @Provides
    fun provideEndOfYearReviewShareHandler(@ActivityContext context: Context) =
        EndOfYearReviewShareHandler(context, EndOfYearReviewShareSender(context))
}
