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

import nl.pellatix.edition.R
import nl.pellatix.edition.temptation.data.repository.TemptationRepositoryImpl
import nl.pellatix.edition.temptation.domain.repository.TemptationRepository

/**
 * Each injection builds a new TemptationRepositoryImpl, while the SDK object comes from
 * Temptation.getInstance rather than a constructor. The cast holds because an app's
 * applicationContext is its Application. The SDK is always pointed at the production URL resource.
 * Each placement pairs an API key with a zone, all read from string resources.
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

}
