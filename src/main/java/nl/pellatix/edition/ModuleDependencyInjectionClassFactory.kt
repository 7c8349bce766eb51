/*
 * Wires up the app's dependencies at startup by registering lazy factories for view models,
 * repositories and services with ClassFactoryHolder, starting feature toggles and the TV guide,
 * and pointing two consent-string providers at one PrivacyWallIntegration. setupModules fixes the
 * order: factories, then FeatureToggle.init, then the TV guide, then privacy wiring. Because of
 * that order, the toggle lookup inside configureTvGuide always runs after FeatureToggle has been
 * initialised. All shared state lives in singletons such as ClassFactoryHolder, TVGuide,
 * ConsentStringProvider and PrivacyGateConsentStringProvider; this class keeps no fields of its
 * own.
 */
package nl.pellatix.edition

import android.content.Context

import be.pellatix.android.news.mobilevk.R
import be.pellatix.consentstringprovider.ConsentStringProvider

import net.pellatix.watchmen.epg.TVGuide

import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.domain.privacywall.PrivacyWallIntegration
import nl.pellatix.edition.featuretoggle.FeatureToggle
import nl.pellatix.edition.featuretoggle.featureToggle
import nl.pellatix.edition.repositories.AuthorizationRepository
import nl.pellatix.edition.repositories.authorisation.AuthorisationSwapTokenRepository
import nl.pellatix.edition.repositories.push.PushCategoryRepository
import nl.pellatix.edition.repositories.push.PushTokenRepository
import nl.pellatix.edition.repositories.servicemenu.ServiceMenuRepository
import nl.pellatix.edition.ui.auth.LoginViewModel
import nl.pellatix.edition.ui.auth.LogoutViewModel
import nl.pellatix.edition.ui.cnv.CnvFragmentProvider
import nl.pellatix.edition.ui.paywall.MarketingPositionViewModel
import nl.pellatix.edition.ui.privacywall.PrivacyConsentFlow
import nl.pellatix.edition.util.httpnetwork.repository.SelectivesAccessTokenRepository
import nl.pellatix.edition.viewmodel.ArticleDetailViewModel
import nl.pellatix.edition.viewmodel.LiveContainerViewModel
import nl.pellatix.edition.viewmodel.LiveFeedViewModel
import nl.pellatix.edition.viewmodel.SearchViewModel
import nl.pellatix.edition.viewmodel.TabletIntermediateLoadViewModel
import nl.pellatix.edition.viewmodel.WebcareViewModel
import nl.pellatix.edition.viewmodel.cnv.CnvArticleDetailsViewModel
import nl.pellatix.edition.viewmodel.cnv.CnvViewModel
import nl.pellatix.edition.viewmodel.cnv.PdfLoadingViewModel
import nl.pellatix.edition.viewmodel.eom.EomArchiveViewModel
import nl.pellatix.edition.viewmodel.eom.EomViewModel
import nl.pellatix.edition.viewmodel.goalalert.GoalAlertFeedViewModel
import nl.pellatix.edition.viewmodel.goalalert.GoalAlertLeagueSettingsViewModel
import nl.pellatix.edition.viewmodel.goalalert.GoalAlertOnboardingViewModel
import nl.pellatix.edition.viewmodel.goalalert.GoalAlertSettingsViewModel
import nl.pellatix.edition.viewmodel.launcher.LauncherViewModel
import nl.pellatix.edition.viewmodel.menu.LiveServiceMenuViewModel
import nl.pellatix.edition.viewmodel.pushsettings.PushSettingsViewModel
import nl.pellatix.edition.viewmodel.tabletedition.EditionArchiveViewModel
import nl.pellatix.edition.viewmodel.tabletedition.EditionViewerBaseViewModelUninitialized
import nl.pellatix.selectives.integration.PrivacyGateConsentStringProvider

import java.util.Calendar

/**
 * Stateless implementation of ModuleDependencyInjection, so calling setupModules twice simply
 * registers and configures everything again.
 */
class ModuleDependencyInjectionClassFactory : ModuleDependencyInjection {

    /**
     * FeatureToggle and the privacy wall receive applicationContext.applicationContext, the
     * application-level context, rather than whatever context the caller passed in.
     * configureTvGuide gets the raw argument and unwraps it itself for TVGuide.init.
     */
    override fun setupModules(applicationContext: Context) {
        setupFactories()
        FeatureToggle.init(applicationContext.applicationContext)
        configureTvGuide(applicationContext)
        configurePrivacyWallDependencies(applicationContext.applicationContext)
    }

    /**
     * Each entry maps a class key to a lambda that forwards the lambda's argument to that class's
     * own getInstance. What that argument is, and when the lambda runs, is up to
     * ClassFactoryHolder.
     */
    fun setupFactories() {
        ClassFactoryHolder.add(AnalyticsDispatcher::class.java) { AnalyticsDispatcher.getInstance(it) }
        ClassFactoryHolder.add(MarketingPositionViewModel::class.java) { MarketingPositionViewModel.getInstance(it) }
        ClassFactoryHolder.add(LoginViewModel::class.java) { LoginViewModel.getInstance(it) }
        ClassFactoryHolder.add(GoalAlertFeedViewModel::class.java) { GoalAlertFeedViewModel.getInstance(it) }
        ClassFactoryHolder.add(GoalAlertSettingsViewModel::class.java) {
            GoalAlertSettingsViewModel.getInstance(
                it
            )
        }
        ClassFactoryHolder.add(GoalAlertOnboardingViewModel::class.java) {
            GoalAlertOnboardingViewModel.getInstance(
                it
            )
        }
        ClassFactoryHolder.add(GoalAlertLeagueSettingsViewModel::class.java) {
            GoalAlertLeagueSettingsViewModel.getInstance(
                it
            )
        }
        ClassFactoryHolder.add(LogoutViewModel::class.java) { LogoutViewModel.getInstance(it) }
        ClassFactoryHolder.add(LiveFeedViewModel::class.java) { LiveFeedViewModel.getInstance(it) }
        ClassFactoryHolder.add(SearchViewModel::class.java) { SearchViewModel.getInstance(it) }
        // This SearchViewModel lives in a different package from the imported one above, so its
        // fully qualified class object is a separate key and both classes get their own factory.
        ClassFactoryHolder.add(nl.pellatix.edition.viewmodel.search.SearchViewModel::class.java) {
            nl.pellatix.edition.viewmodel.search.SearchViewModel.getInstance(
                it
            )
        }
        ClassFactoryHolder.add(TabletIntermediateLoadViewModel::class.java) {
            TabletIntermediateLoadViewModel.getInstance(
                it
            )
        }
        ClassFactoryHolder.add(PdfLoadingViewModel::class.java) {
            PdfLoadingViewModel.getInstance(
                it
            )
        }
        ClassFactoryHolder.add(EditionArchiveViewModel::class.java) {
            EditionArchiveViewModel.getInstance(
                it
            )
        }
        ClassFactoryHolder.add(EditionViewerBaseViewModelUninitialized::class.java) {
            EditionViewerBaseViewModelUninitialized.getInstance(
                it
            )
        }
        ClassFactoryHolder.add(PushSettingsViewModel::class.java) {
            PushSettingsViewModel.getInstance(
                it
            )
        }
        ClassFactoryHolder.add(EomViewModel::class.java) { EomViewModel.getInstance(it) }
        ClassFactoryHolder.add(EomArchiveViewModel::class.java) {
            EomArchiveViewModel.getInstance(
                it
            )
        }
        ClassFactoryHolder.add(ArticleDetailViewModel::class.java) {
            ArticleDetailViewModel.getInstance(
                it
            )
        }
        ClassFactoryHolder.add(CnvViewModel::class.java) { CnvViewModel.getInstance(it) }
        ClassFactoryHolder.add(CnvArticleDetailsViewModel::class.java) {
            CnvArticleDetailsViewModel.getInstance(
                it
            )
        }
        ClassFactoryHolder.add(LauncherViewModel::class.java) { LauncherViewModel.getInstance(it) }
        ClassFactoryHolder.add(PrivacyConsentFlow::class.java) {
            PrivacyConsentFlow.getInstance(
                it
            )
        }
        ClassFactoryHolder.add(LiveContainerViewModel::class.java) {
            LiveContainerViewModel.getInstance(
                it
            )
        }
        ClassFactoryHolder.add(WebcareViewModel::class.java) { WebcareViewModel.getInstance(it) }
        ClassFactoryHolder.add(LiveServiceMenuViewModel::class.java) {
            LiveServiceMenuViewModel.getInstance(
                it
            )
        }
        // The same class-to-getInstance mapping is used beyond view models, for repositories and
        // providers, through to CnvFragmentProvider at the end.
        ClassFactoryHolder.add(AuthorizationRepository::class.java) {
            AuthorizationRepository.getInstance(
                it
            )
        }
        ClassFactoryHolder.add(ServiceMenuRepository::class.java) {
            ServiceMenuRepository.getInstance(
                it
            )
        }
        ClassFactoryHolder.add(PushCategoryRepository::class.java) {
            PushCategoryRepository.getInstance(
                it
            )
        }
        ClassFactoryHolder.add(PushTokenRepository::class.java) {
            PushTokenRepository.getInstance(
                it
            )
        }
        ClassFactoryHolder.add(AuthorisationSwapTokenRepository::class.java) {
            AuthorisationSwapTokenRepository.getInstance(
                it
            )
        }
        ClassFactoryHolder.add(SelectivesAccessTokenRepository::class.java) {
            SelectivesAccessTokenRepository.getInstance(
                it
            )
        }
        ClassFactoryHolder.add(CnvFragmentProvider::class.java) { CnvFragmentProvider.getInstance(it) }
    }


    /**
     * Initialises TVGuide with an API key, then prefetches guide data only when the
     * "use-epg-tv-guide" toggle is true.
     */
    private fun configureTvGuide(applicationContext: Context) {
        TVGuide.init(
            applicationContext.applicationContext, configuration = TVGuide.Configuration().apply {
            // The key is read from string resources at call time, so it differs per build flavour
            // only if the resource does.
            apiKey = applicationContext.getString(R.string.tvguide_api_key)
        }
        )
        // defaultValue is an empty lambda, so when the toggle is off or unset nothing is
        // prefetched and only the init above has happened.
        featureToggle(
            "use-epg-tv-guide",
            defaultValue = {},
            trueValue = {
                TVGuide.prefetch(
                    fromDate = Calendar.getInstance().apply {
                        // Each bound is its own Calendar set to the current moment and then
                        // shifted by whole days, with the time of day kept. At 14:00 on day 10,
                        // the window runs from 14:00 on day 8 to 14:00 on day 17, which is nine
                        // days. Calendar.add rolls across months, so the first of a month minus
                        // two days lands in the previous month.
                        add(Calendar.DAY_OF_MONTH, -2)
                    },
                    untilDate = Calendar.getInstance().apply {
                        // Seven days ahead of now; the end day may fall in the next month or year,
                        // and Calendar handles that carry.
                        add(Calendar.DAY_OF_MONTH, 7)
                    },
                    clearCache = true
                )
            }
        )
    }

    /**
     * Takes one PrivacyWallIntegration instance and installs lambdas that query it on every call.
     * Consumers therefore see current consent rather than a snapshot taken at startup, and nothing
     * is read from the integration during this setup.
     */
    private fun configurePrivacyWallDependencies(applicationContext: Context) {
        val privacyWallIntegration = PrivacyWallIntegration.getInstance(applicationContext)
        // PrivacyGateConsentStringProvider receives only the two string sources. Per-purpose and
        // per-category flags go to ConsentStringProvider below.
        PrivacyGateConsentStringProvider.consentStringSource =
            { privacyWallIntegration.getConsentStringSource() }
        PrivacyGateConsentStringProvider.iabConsentStringSource =
            { privacyWallIntegration.getIabConsentStringSource() }

        // Inside apply, every assignment sets a property of the ConsentStringProvider object
        // itself.
        ConsentStringProvider.apply {

            // Unlike the other sources, this one takes a callback, it, and passes the IAB string
            // to it. When getIabConsentStringSource returns null, ?.let skips the call, so the
            // callback is never invoked and receives no null.
            iABConsentStringSource = {
                privacyWallIntegration.getIabConsentStringSource()?.let { consentString -> it(consentString) }
            }

            // Returns the value directly, null included, unlike the callback-style IAB source
            // above.
            consentStringSource = { privacyWallIntegration.getConsentStringSource() }

            // Each category flag forwards straight to the matching integration method with no
            // caching or defaulting here.
            isFunctionalConsentGivenSource =
                { privacyWallIntegration.isFunctionalConsentGivenSource() }
            isAnalyticsConsentGivenSource =
                { privacyWallIntegration.isAnalyticsConsentGivenSource() }
            isContentRecommendationConsentGivenSource =
                { privacyWallIntegration.isContentRecommendationConsentGivenSource() }
            isSocialMediaConsentGivenSource =
                { privacyWallIntegration.isSocialMediaConsentGivenSource() }
            isMarketingConsentGivenSource =
                { privacyWallIntegration.isMarketingConsentGivenSource() }
            isTargetedAdvertisingConsentGivenSource =
                { privacyWallIntegration.isTargetedAdvertisingConsentGivenSource() }

            // IAB Purposes
            isIABPurpose1ConsentGiven =
                { privacyWallIntegration.isTargetedAdvertisingPurpose1ConsentGivenSource() }
            // Together with purpose 1 above, only IAB purposes 1, 2, 3, 4, 7, 9 and 10 are
            // assigned. Each maps to a TargetedAdvertisingPurposeN method with the same number,
            // and any other purpose property keeps whatever ConsentStringProvider already holds.
            isIABPurpose2ConsentGiven =
                { privacyWallIntegration.isTargetedAdvertisingPurpose2ConsentGivenSource() }
            isIABPurpose3ConsentGiven =
                { privacyWallIntegration.isTargetedAdvertisingPurpose3ConsentGivenSource() }
            isIABPurpose4ConsentGiven =
                { privacyWallIntegration.isTargetedAdvertisingPurpose4ConsentGivenSource() }
            isIABPurpose7ConsentGiven =
                { privacyWallIntegration.isTargetedAdvertisingPurpose7ConsentGivenSource() }
            isIABPurpose9ConsentGiven =
                { privacyWallIntegration.isTargetedAdvertisingPurpose9ConsentGivenSource() }
            isIABPurpose10ConsentGiven =
                { privacyWallIntegration.isTargetedAdvertisingPurpose10ConsentGivenSource() }

            // The privacy version is turned into a String with toString on each call, so the value
            // reported follows any later change in the integration.
            cmpVersionSource = { privacyWallIntegration.getPrivacyVersion().toString() }

        }
    }
}
