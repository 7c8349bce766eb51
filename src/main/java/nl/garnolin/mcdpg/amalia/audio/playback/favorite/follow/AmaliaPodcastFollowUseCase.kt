/*
 * Callers read state through the two flows and change it through setIsFollowed and setIsFavourite,
 * which share saveFavourite, track and the Origin mappings. Each change makes its store or
 * subscription call first and tracks and messages only after that call succeeds, so a failed call
 * leaves no event behind. The cross-effects between following and favourites are gated by the
 * playback module's feature flags, which are read at the moment of each change.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.favorite.follow

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionAmaliaAudioOrigin
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionFavoriteFactory
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionFollowFactory
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionGenCodeTrackingEvent
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.playback.MCDPGAudioPlaybackFeature
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.DeleteFavouriteUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouriteStateUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.SaveFavouriteUseCase
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlytics
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import nl.garnolin.mcdpg.amalia.tracking.audio.AmaliaAudioUiTracker
import nl.garnolin.mcdpg.amalia.tracking.internal.AmaliaInternalTracker

/**
 * Following a podcast series (a push subscription on the series URN through the app's push
 * provider) and keeping it as a favourite (stored by the SDK).
 *
 * Following also makes the series a favourite when favourites are on, and removing a favourite
 * also ends the following when series push is on; the tracking events say when one came with the
 * other. Each change is reported to the app as a platform message and tracked. Failures are
 * reported to Crashlytics and change nothing else.
 */
internal class AmaliaPodcastFollowUseCase(
    private val messageHandler: MCDPGPlatformMessageHandler,
    private val subscriptionProvider: MCDPGPushSubscriptionProvider,
    private val audioUiTracker: AmaliaAudioUiTracker,
    private val getFavouriteState: GetFavouriteStateUseCase,
    private val saveFavouriteState: SaveFavouriteUseCase,
    private val deleteFavouriteState: DeleteFavouriteUseCase,
    private val crashlytics: AmaliaCrashlytics,
    private val internalTracker: AmaliaInternalTracker,
    private val playbackModule: AmaliaAudioPlaybackModule,
) {

    /**
     * Where a follow or favourite change was made.
     */
    enum class Origin {
        CurrentAudio,
        PlaylistEmbed,
        SingleEmbed,
    }

    /**
     * Wraps the provider's subscription flow for the series URN in PushSubscribedFlow; the URN is
     * wrapped in MCDPGTagUrn exactly as setIsFollowed does when subscribing.
     */
    fun isPushSubscribed(seriesUrn: String): Flow<Boolean> =
        PushSubscribedFlow(subscriptionProvider.isSubscribedFlow(MCDPGTagUrn(seriesUrn)))

    /**
     * Keyed by series id rather than URN, and always under FavouriteType.Series, the same type
     * that saving and deleting use below.
     */
    fun isFavourite(seriesId: String): Flow<Boolean> =
        getFavouriteState.isFavourite(seriesId, FavouriteType.Series)

    /**
     * Changes the push subscription first and touches the favourite only when following succeeds
     * and the Favorite feature is on; unfollowing leaves any favourite as it is.
     */
    suspend fun setIsFollowed(
        favourite: Favourite,
        seriesUrn: String,
        isFollowed: Boolean,
        origin: Origin,
    ) {
        val screen = origin.toScreenName()
        // Subscribing needs the PodcastSeries namespace, while unsubscribing identifies the
        // subscription by URN alone.
        runCatching {
            if (isFollowed) {
                subscriptionProvider.subscribe(MCDPGPushSubscriptionNamespace.PodcastSeries, MCDPGTagUrn(seriesUrn))
            } else {
                subscriptionProvider.unsubscribe(MCDPGTagUrn(seriesUrn))
            }
        }.onFailure {
            // onFailure is inline, so this return leaves setIsFollowed itself: a failed
            // subscription call is followed by no event, no message and no favourite change.
            crashlytics.recordException(it)
            return
        }

        if (isFollowed) {
            track(AudioUiInteractionFollowFactory.createAddEvent(screen, favourite.id))
            messageHandler.onMessage(MCDPGPlatformMessage.PushSubscription.PodcastSeries.Added)
            // With the feature off, following changes only the push subscription. A failed
            // favourite save is recorded inside saveFavourite and does not undo the follow.
            if (playbackModule.hasFeature(MCDPGAudioPlaybackFeature.Favorite)) {
                saveFavourite(favourite, origin, viaFollow = true)
            }
        } else {
            // viaFavorite = false marks an unfollow made directly, as opposed to the one
            // setIsFavourite makes when a favourite is removed.
            track(AudioUiInteractionFollowFactory.createRemoveEvent(screen, favourite.id, viaFavorite = false))
            messageHandler.onMessage(MCDPGPlatformMessage.PushSubscription.PodcastSeries.Removed)
        }
    }

    suspend fun setIsFavourite(
        favourite: Favourite,
        seriesUrn: String,
        isFavourite: Boolean,
        origin: Origin,
    ) {
        // Adding a favourite never subscribes to push, so seriesUrn goes unused on this path.
        if (isFavourite) {
            saveFavourite(favourite, origin, viaFollow = false)
            return
        }

        // The favourite is deleted before any push change; if the deletion fails, the return exits
        // the whole method and the subscription is left untouched.
        runCatching { deleteFavouriteState(favourite.id, FavouriteType.Series) }
            .onFailure {
                crashlytics.recordException(it)
                return
            }
        // The removal event and message go out before the unsubscribe is tried, so they are
        // reported even if that unsubscribe fails.
        track(AudioUiInteractionFavoriteFactory.createRemoveEvent(origin.toScreenName(), favourite.id))
        messageHandler.onMessage(origin.favouriteRemovedMessage())

        // With PushSeries on, removing a favourite also unsubscribes; only a follow-removal
        // tracking event with viaFavorite = true records it, and no push-subscription message is
        // sent.
        if (playbackModule.hasFeature(MCDPGAudioPlaybackFeature.PushSeries)) {
            runCatching { subscriptionProvider.unsubscribe(MCDPGTagUrn(seriesUrn)) }
                .onSuccess {
                    track(
                        AudioUiInteractionFollowFactory.createRemoveEvent(
                            origin.toScreenName(),
                            favourite.id,
                            viaFavorite = true,
                        ),
                    )
                }
                .onFailure { crashlytics.recordException(it) }
        }
    }

    /**
     * Shared by both public methods; viaFollow tells the add event whether the favourite came with
     * a follow. Failures are recorded and swallowed, so callers carry on as though the save
     * succeeded.
     */
    private suspend fun saveFavourite(favourite: Favourite, origin: Origin, viaFollow: Boolean) {
        runCatching { saveFavouriteState(favourite, FavouriteType.Series) }
            .onSuccess {
                track(AudioUiInteractionFavoriteFactory.createAddEvent(origin.toScreenName(), favourite.id, viaFollow))
                messageHandler.onMessage(origin.favouriteAddedMessage())
            }
            .onFailure { crashlytics.recordException(it) }
    }

    /**
     * Every event goes to both the audio UI tracker and the internal tracker, in that order.
     */
    private fun track(event: AudioUiInteractionGenCodeTrackingEvent) {
        audioUiTracker.track(event)
        internalTracker.track(event)
    }

    /**
     * Both embeds share one screen name, and only the current audio page maps to the player.
     * Example: a follow made from SingleEmbed is tracked as PODCAST_DESTINATION.
     */
    private fun Origin.toScreenName(): AudioUiInteractionAmaliaAudioOrigin = when (this) {
        Origin.CurrentAudio -> AudioUiInteractionAmaliaAudioOrigin.PODCAST_PLAYER
        Origin.PlaylistEmbed,
        Origin.SingleEmbed,
        -> AudioUiInteractionAmaliaAudioOrigin.PODCAST_DESTINATION
    }

    /**
     * Unlike the screen name, favourite messages keep all three origins apart, and the current
     * audio page is reported as the full-screen player.
     */
    private fun Origin.favouriteAddedMessage(): MCDPGPlatformMessage = when (this) {
        Origin.CurrentAudio -> MCDPGPlatformMessage.Favourite.PodcastSeries.FullscreenPlayer.Added
        Origin.PlaylistEmbed -> MCDPGPlatformMessage.Favourite.PodcastSeries.PlaylistEmbed.Added
        Origin.SingleEmbed -> MCDPGPlatformMessage.Favourite.PodcastSeries.SingleEmbed.Added
    }

    private fun Origin.favouriteRemovedMessage(): MCDPGPlatformMessage = when (this) {
        Origin.CurrentAudio -> MCDPGPlatformMessage.Favourite.PodcastSeries.FullscreenPlayer.Removed
        Origin.PlaylistEmbed -> MCDPGPlatformMessage.Favourite.PodcastSeries.PlaylistEmbed.Removed
        Origin.SingleEmbed -> MCDPGPlatformMessage.Favourite.PodcastSeries.SingleEmbed.Removed
    }
}
