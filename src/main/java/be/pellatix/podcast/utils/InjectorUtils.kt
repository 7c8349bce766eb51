/*
 * Builds the media-browser connections, playback controllers and ViewModel factories used across
 * the podcast UI, keeping no state of its own. Every connection comes from
 * provideMediaBrowserConnection, which targets MediaPlaybackService. Factories that take a
 * MediaBrowserConnection use the one the caller passes in. Factories that take a Context make a
 * new connection on each call. The activity and dialog factories give their ViewModel and its
 * playback controller the same connection instance.
 */
package be.pellatix.podcast.utils

import android.content.ComponentName
import android.content.Context

import androidx.lifecycle.ViewModelProvider

import be.pellatix.podcast.client.MediaBrowserConnection
import be.pellatix.podcast.player.PodcastPlaybackController
import be.pellatix.podcast.service.MediaPlaybackService
import be.pellatix.podcast.ui.activity.main.PodcastActivityViewModel
import be.pellatix.podcast.ui.activity.main.fragment.PodcastFragmentViewModel
import be.pellatix.podcast.ui.activity.notification.PodcastNotificationViewModel
import be.pellatix.podcast.ui.activity.queue.fragment.QueueFragmentViewModel
import be.pellatix.podcast.ui.dialog.PodcastDialogViewModel
import be.pellatix.podcast.ui.mediacontrols.MediaControlsviewModel
import be.pellatix.podcast.ui.mini.PodcastMiniPlayerViewModel
import be.pellatix.podcast.ui.pip.PipViewModel
import be.pellatix.podcast.ui.playlist.PlaylistViewModel
import be.pellatix.podcast.ui.podcast.PodcastPlayerViewModel

object InjectorUtils {

    /**
     * Nothing is cached, so each call makes a separate MediaBrowserConnection, even for the same
     * Context. The ComponentName built from the context and MediaPlaybackService names the service
     * that the connection points at.
     */
    fun provideMediaBrowserConnection(context: Context): MediaBrowserConnection {
        return MediaBrowserConnection(
            context,
            ComponentName(context, MediaPlaybackService::class.java)
        )
    }

    /**
     * Wraps whatever connection it is given, so the caller decides whether the controller shares a
     * connection with a ViewModel.
     */
    fun providePlaybackController(connection: MediaBrowserConnection): PodcastPlaybackController {
        return PodcastPlaybackController(connection)
    }

    //Podcast player
    fun providePodcastPlayerViewModel(connection: MediaBrowserConnection): ViewModelProvider.Factory {
        return PodcastPlayerViewModel.Factory(connection)
    }

    /**
     * The mediaId string is handed to the factory unchanged, next to the shared connection.
     */
    fun providePlaylistViewModel(mediaId: String, connection: MediaBrowserConnection): ViewModelProvider.Factory {
        return PlaylistViewModel.Factory(mediaId, connection)
    }

    fun provideMediaControlsViewModel(connection: MediaBrowserConnection): ViewModelProvider.Factory {
        return MediaControlsviewModel.Factory(connection)
    }
    fun providePipViewModel(connection: MediaBrowserConnection): ViewModelProvider.Factory {
        return PipViewModel.Factory(connection)
    }


    //Podcast Fragment
    fun providePodcastFragmentViewModel(context: Context): ViewModelProvider.Factory {
        // Because this factory takes a Context and not a connection, its ViewModel gets a new
        // connection of its own that no other ViewModel shares.
        return PodcastFragmentViewModel.Factory(provideMediaBrowserConnection(context))
    }

    fun provideQueueFragmentViewModel(context: Context): ViewModelProvider.Factory {
        return QueueFragmentViewModel.Factory(provideMediaBrowserConnection(context))
    }

    fun providePodcastActivityViewModel(context: Context): ViewModelProvider.Factory {
        // One connection is built and used twice, so the ViewModel and its playback controller
        // talk through the same instance and not through two separate ones.
        val mediaBrowserConnection = provideMediaBrowserConnection(context)
        return PodcastActivityViewModel.Factory(
            mediaBrowserConnection,
            providePlaybackController(mediaBrowserConnection)
        )
    }

    fun providePodcastMiniPlayerViewModel(context: Context): ViewModelProvider.Factory {
        return PodcastMiniPlayerViewModel.Factory(provideMediaBrowserConnection(context))
    }

    fun providePodcastDialogViewModel(context: Context): ViewModelProvider.Factory {
        // Same pairing as the activity factory: the dialog ViewModel and its controller share this
        // single connection.
        val mediaBrowserConnection = provideMediaBrowserConnection(context)
        return PodcastDialogViewModel.Factory(
            mediaBrowserConnection,
            providePlaybackController(mediaBrowserConnection)
        )
    }

    fun providePodcastNotificationViewModel(context: Context): ViewModelProvider.Factory {
        val mediaBrowserConnection = provideMediaBrowserConnection(context)
        return PodcastNotificationViewModel.Factory(mediaBrowserConnection)
    }
}
