/*
 * Shows one playlist's clips as a vertical list, backed by a PlaylistViewModel that is fetched
 * once both a media browser connection and a playlist id have been given through the setters. Each
 * setter stores its value and calls preparePlaylist, so the two can arrive in either order. A
 * later, different id swaps in another model and moves the list observation to it. Item clicks go
 * to the current model, and an optional empty-list view is shown only while the delivered list is
 * empty.
 */
package be.pellatix.podcast.ui.playlist

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.podcast.client.MediaBrowserConnection
import be.pellatix.podcast.extensions.vieWModelOfContext
import be.pellatix.podcast.ui.base.ClipMediaData
import be.pellatix.podcast.ui.playlist.recyclerview.PlaylistAdapter
import be.pellatix.podcast.utils.InjectorUtils
import be.pellatix.podcast.utils.T

class PlaylistView : RecyclerView {
    private val playlistadapter: PlaylistAdapter
    private lateinit var model: PlaylistViewModel
    private var _mediaBrowserConnection: MediaBrowserConnection? = null
    private var _playlistId: String? = null
    private var emptyListView: View? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // The click handler reads model at click time, so it reaches whichever model
        // preparePlaylist assigned last.
        playlistadapter =
            PlaylistAdapter { clipMediaData -> model.onClipMediaItemClicked(clipMediaData) }
        layoutManager = LinearLayoutManager(context)
        isNestedScrollingEnabled = false
        adapter = playlistadapter
    }


    fun setMediaBrowserConnection(connection: MediaBrowserConnection) {
        this._mediaBrowserConnection = connection
        preparePlaylist()
    }

    /**
     * A repeated, null or blank id is ignored, so the current model and its observation stay as
     * they are; for example, setPlaylistId("  ") after "p1" keeps showing p1.
     */
    fun setPlaylistId(playlistId: String?) {
        if (_playlistId == playlistId)
            return
        if (playlistId == null || playlistId.isBlank())
            return
        _playlistId = playlistId
        preparePlaylist()
    }

    /**
     * Prepare playlist items when mediaBrowserConnection and playlistId are both set
     */
    private fun preparePlaylist() {
        // Inside the block, it.first serves as the playlist id and it.second as the connection.
        T(_playlistId, _mediaBrowserConnection)?.let {
            val previous = if (::model.isInitialized) model else null
            // The key includes the playlist id, so each id gets its own model in the store, and
            // returning to an earlier id reuses that model instead of building a new one.
            model =
                vieWModelOfContext(context, InjectorUtils.providePlaylistViewModel(it.first, it.second)).get(
                    "${PlaylistViewModel::class.java.name}:${it.first}",
                    PlaylistViewModel::class.java
                )
            // The lifecycle owner is the context itself or the base context of a themed wrapper
            val owner = (context as? LifecycleOwner)
                ?: ((context as? ContextThemeWrapper)?.baseContext as? LifecycleOwner)
                ?: throw Exception()
            // The previous playlist's model must no longer fill this list.
            previous?.mediaItems?.removeObservers(owner)
            model.mediaItems.observe(owner, object :
                Observer<List<ClipMediaData>> {
                override fun onChanged(clipMediaList: List<ClipMediaData>) {
                    // The adapter receives every list. The empty view turns visible only for a
                    // size of zero and is hidden for any other size.
                    playlistadapter.submitList(clipMediaList)
                    if (clipMediaList?.size == 0) {
                        emptyListView?.visibility = View.VISIBLE
                    } else {
                        emptyListView?.visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * The view starts hidden and becomes visible only after the observer receives an empty list.
     */
    fun setEmptyListView(view: View?) {
        emptyListView = view
        emptyListView?.visibility = View.GONE
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
    }

    interface OnItemClickListener
}
