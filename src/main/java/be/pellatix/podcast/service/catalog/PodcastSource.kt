/*
 * Fetches podcast programs, clips and playlists from the remote API on the RxJava IO scheduler and
 * stores them in the shared PodcastCatalog. loadPrograms moves state from created to initializing,
 * then to initialized or error. The state setter notifies queued listeners while holding the lock
 * on onReadyListeners. loadClip, on a catalog miss, and loadPlaylist defer their network work
 * through whenReady until that state settles. Every subscription goes into one
 * CompositeDisposable.
 */
package be.pellatix.podcast.service.catalog

import android.support.v4.media.MediaMetadataCompat

import be.pellatix.podcast.api.PodcastApi
import be.pellatix.podcast.api.PodcastApiService

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PodcastSource(private val catalog: PodcastCatalog) {

    /**
     * This is a getter, so each access calls createService again instead of holding one instance.
     */
    private val service: PodcastApi
        get() = PodcastApiService.createService(PodcastApi::class.java)
    private var disposable = CompositeDisposable()
    private val onReadyListeners = mutableListOf<(Boolean) -> Unit>()

    var state: Int = STATE_CREATED
        set(value) {
            if (value == STATE_INITIALIZED || value == STATE_ERROR) {
                // The field is set and listeners are notified under the same lock that whenReady
                // takes, so an action is either queued before the notification or sees the final
                // state, never missed in between.
                synchronized(onReadyListeners) {
                    field = value
                    onReadyListeners.forEach { listener ->
                        listener(state == STATE_INITIALIZED)
                    }
                }
            } else {
                field = value
            }
        }

    /**
     * Returns false when the action is queued and true when it ran at once; the Boolean passed to
     * it is true only for a successful load, and a queued action runs on the thread that sets the
     * final state.
     */
    private fun whenReady(performAction: (Boolean) -> Unit): Boolean {
        return synchronized(onReadyListeners) {
            if (state == STATE_CREATED || state == STATE_INITIALIZING) {
                onReadyListeners += performAction
                false
            } else {
                performAction(state != STATE_ERROR)
                true
            }
        }
    }

    fun loadPrograms() {
        state = STATE_INITIALIZING

        disposable.add(service.getPrograms()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe{ response, error ->
                if (error != null) {
                    state = STATE_ERROR
                    return@subscribe
                }
                // A response without a body sets STATE_ERROR, so queued actions run with false.
                response?.body()?.let{ programs ->
                    catalog.addPrograms(programs)
                    state = STATE_INITIALIZED
                } ?: run { state = STATE_ERROR }
            }
        )
    }

    fun loadClip(mediaId: String, performAction: (MediaMetadataCompat) -> Unit) {
        // A clip already cached under the "__CLIPS__" key is handed back synchronously; otherwise
        // the fetch waits for program loading.
        catalog["__CLIPS__"]?.get(mediaId)?.let {
            performAction(it)
        } ?: whenReady {
            disposable.add(service.getClipsDetails(mediaId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe { response, error ->
                    if (error != null) {
                        // On an error or a response without a body, performAction is not called.
                        return@subscribe
                    }
                    response?.body()?.let{
                        // Adding the clip and calling back happen in a coroutine, not on the
                        // RxJava IO thread.
                        GlobalScope.launch {
                            val clip = catalog.addClip(it)
                            performAction(clip)
                        }
                    }
                }
            )
        }
    }

    @Synchronized
    fun loadPlaylist(mediaId: String, performAction: () -> Unit) {
        // The ready flag is ignored, so the playlist fetch runs even after program loading failed.
        whenReady {
            try {
                disposable.add(service.getPlaylistDetails(mediaId)
                    .flatMap {
                        it.body()?.let { playlist ->
                            catalog.addPlaylist(playlist)
                        }
                        Single.just(it)
                    }
                    .flatMap { it.body()?.let { playlist -> service.getPlaylistClips(playlist.id) } }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe { response, error ->
                        if (error != null) {
                            // Once the fetch is attempted, performAction runs on each outcome: an
                            // error, a missing body, stored clips, or an exception while building
                            // the chain.
                            performAction()
                            return@subscribe
                        }
                        response?.body()?.let{ clips ->
                            catalog.addPlaylist(mediaId, clips)
                            performAction()
                        } ?: performAction()
                    }
                )
            } catch (error: Exception) {
                performAction()
            }
        }
    }

    companion object {

        /**
         * Only INITIALIZED and ERROR are final states; setting either one notifies the listeners.
         */
        private const val STATE_CREATED = 1
        private const val STATE_INITIALIZING = 2
        private const val STATE_INITIALIZED = 3
        private const val STATE_ERROR = 4
    }

}
