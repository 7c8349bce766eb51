/*
 * Declares the podcast favourites use case through its collaborators: favourite-state lookup, save
 * and delete use cases, a platform message handler, a UI tracker and the audio playback module.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.favorite.favourites

import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.DeleteFavouriteUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouriteStateUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.SaveFavouriteUseCase
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.tracking.audio.AmaliaAudioUiTracker

/**
 * Every dependency arrives through the constructor and is kept in a private read-only property, so
 * callers cannot swap or reach them.
 */
internal class AmaliaPodcastFavouritesUseCase(
    private val messageHandler: MCDPGPlatformMessageHandler,
    private val getStateUseCase: GetFavouriteStateUseCase,
    private val saveUseCase: SaveFavouriteUseCase,
    private val deleteUseCase: DeleteFavouriteUseCase,
    private val uiTracker: AmaliaAudioUiTracker,
    private val audioPlaybackModule: AmaliaAudioPlaybackModule
)
