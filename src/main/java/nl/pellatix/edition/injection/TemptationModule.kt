/*
 * Sets up the Temptation SDK clients behind the paywall positions. The newer repository gets one
 * SDK instance plus API keys and zone ids for four placements: edition, article, game and podcast.
 * The older marketing-position path gets three named wrappers, one each for article, phone edition
 * and tablet edition, which TemptationBuildersImpl holds together with a tablet switch. Every SDK
 * instance is requested through Temptation.getInstance with the same production URL, so whether
 * these are one shared object is up to that SDK. Only BaseTemptation is a singleton; every other
 * provider here is unscoped.
 */
package nl.pellatix.edition.injection

import android.app.Application
import android.content.Context

import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.TemptationInitBundle

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.R
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.repositories.marketingposition.temptation.BaseTemptationWrapper
import nl.pellatix.edition.repositories.marketingposition.temptation.TemptationBuilders
import nl.pellatix.edition.repositories.marketingposition.temptation.TemptationBuildersImpl
import nl.pellatix.edition.repositories.marketingposition.temptation.TemptationWrapper
import nl.pellatix.edition.temptation.BaseTemptation
import nl.pellatix.edition.temptation.BaseTemptationImpl
import nl.pellatix.edition.temptation.data.repository.TemptationRepositoryImpl
import nl.pellatix.edition.temptation.domain.repository.TemptationRepository
import nl.pellatix.edition.ui.marketingposition.analytics.MarketingPositionAnalyticsDelegate
import nl.pellatix.edition.ui.marketingposition.analytics.MarketingPositionAnalyticsDelegateImpl

/**
 * A Kotlin object, so the providers are called without a module instance.
 */
@Module
@InstallIn(SingletonComponent::class)
object TemptationModule {

    // Provides the Temptation interactor
    @Provides
    fun provideTemptationInteractor(
        @ApplicationContext context: Context,
    ): TemptationRepository = TemptationRepositoryImpl(
        temptationSdk =
            Temptation.getInstance(
                bundle = TemptationInitBundle(
                    application = context.applicationContext as Application,
                    url = context.getString(R.string.temptation_url_prod),
                ),
            ),
        editionApiKey = context.getString(R.string.temptation_apikey_eom_phone),
        articleApiKey = context.getString(R.string.temptation_apikey_feed_article),
        gameApiKey = context.getString(R.string.temptation_apikey_game),
        podcastApiKey = context.getString(R.string.temptation_apikey_podcast),
        editionZoneId = context.getString(R.string.temptation_zone_eom_phone),
        articleZoneId = context.getString(R.string.temptation_zone_feed_article),
        gameZoneId = context.getString(R.string.temptation_zone_game),
        podcastZoneId = context.getString(R.string.temptation_zone_podcast),
    )

    /**
     * The older marketing-position paywall's temptation instances: one per placement (article feed,
     * edition on phone, edition on tablet), each with its zone and API key from the string resources.
     */
    private fun temptationWrapper(context: Context, id: String, zoneResId: Int, apiKeyResId: Int): TemptationWrapper =
        BaseTemptationWrapper(
            id = id,
            temptation = Temptation.getInstance(
                bundle = TemptationInitBundle(
                    application = context.applicationContext as Application,
                    url = context.getString(R.string.temptation_url_prod),
                ),
            ),
            zoneId = context.getString(zoneResId),
            apiKey = context.getString(apiKeyResId),
        )

    @Provides
    @Named("article")
    fun provideArticleTemptationWrapper(@ApplicationContext context: Context): TemptationWrapper =
        temptationWrapper(context, "article", R.string.temptation_zone_feed_article, R.string.temptation_apikey_feed_article)

    /**
     * Uses the phone edition's zone and key, which the newer repository also uses as its edition
     * values.
     */
    @Provides
    @Named("mobileEdition")
    fun provideMobileEditionTemptationWrapper(@ApplicationContext context: Context): TemptationWrapper =
        temptationWrapper(context, "mobileEdition", R.string.temptation_zone_eom_phone, R.string.temptation_apikey_eom_phone)

    /**
     * The only placement with tablet-specific zone and key resources; the newer repository above
     * receives no tablet values.
     */
    @Provides
    @Named("tablet")
    fun provideTabletTemptationWrapper(@ApplicationContext context: Context): TemptationWrapper =
        temptationWrapper(context, "tablet", R.string.temptation_zone_eom_tablet, R.string.temptation_apikey_eom_tablet)

    /**
     * Edition content is served by the tablet instance on a tablet, by the phone one otherwise.
     */
    /**
     * The older temptation client (FeedViewModel's home temptation positions): its SDK instances, keys and zones.
     */
    @Provides
    @Singleton
    fun provideBaseTemptation(@ApplicationContext context: Context): BaseTemptation =
        BaseTemptationImpl.Builder(
            app = context.applicationContext as Application,
            isTablet = AppFeatureProvider.getInstance(context).conditional(false, true),
        ).build()

    @Provides
    fun provideTemptationBuilder(
        @Named("article") articleTemptationWrapper: TemptationWrapper,
        @Named("mobileEdition") mobileEditionTemptationWrapper: TemptationWrapper,
        @Named("tablet") tabletTemptationWrapper: TemptationWrapper,
        @ApplicationContext context: Context,
    ): TemptationBuilders = TemptationBuildersImpl(
        articleSingleton = articleTemptationWrapper,
        mobileEditionSingleton = mobileEditionTemptationWrapper,
        tabletEditionSingleton = tabletTemptationWrapper,
        isTabletConfig = AppFeatureProvider.getInstance(context).conditional(false, true),
    )

    /**
     * Takes the feature.component.tracking AnalyticsDispatcher, the same binding the temptation
     * analytics delegate in AnalyticsModule uses.
     */
    @Provides
    fun provideMarketingPositionAnalyticsDelegate(
        analyticsDispatcher: AnalyticsDispatcher,
    ): MarketingPositionAnalyticsDelegate = MarketingPositionAnalyticsDelegateImpl(analyticsDispatcher)
}
