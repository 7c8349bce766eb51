package nl.pellatix.edition.injection

import android.app.Application
import android.content.Context

import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.TemptationInitBundle

import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import nl.pellatix.edition.R
import nl.pellatix.edition.temptation.data.repository.TemptationRepositoryImpl
import nl.pellatix.edition.temptation.domain.repository.TemptationRepository

/**
 * Each injection builds a new TemptationRepositoryImpl, while the SDK object comes from
 * Temptation.getInstance rather than a constructor. The cast holds because an app's
 * applicationContext is its Application. The SDK is always pointed at the production URL resource.
 * Each placement pairs an API key with a zone, all read from string resources.
 */
object TemptationModule {

    // Provides the Temptation interactor
    @Provides
    fun provideTemptationInteractor(
        @ApplicationContext context: Context,
    ): TemptationRepository = TemptationRepositoryImpl(
        temptation =
            Temptation.getInstance(
                bundle = TemptationInitBundle(
                    application = context.applicationContext as Application,
                    url = context.getString(R.string.temptation_url_prod),
                ),
            ),
        apiKeyEomPhone = context.getString(R.string.temptation_apikey_eom_phone),
        apiKeyFeedArticle = context.getString(R.string.temptation_apikey_feed_article),
        apiKeyGame = context.getString(R.string.temptation_apikey_game),
        apiKeyPodcast = context.getString(R.string.temptation_apikey_podcast),
        zoneEomPhone = context.getString(R.string.temptation_zone_eom_phone),
        zoneFeedArticle = context.getString(R.string.temptation_zone_feed_article),
        zoneGame = context.getString(R.string.temptation_zone_game),
        zonePodcast = context.getString(R.string.temptation_zone_podcast),
    )

}
