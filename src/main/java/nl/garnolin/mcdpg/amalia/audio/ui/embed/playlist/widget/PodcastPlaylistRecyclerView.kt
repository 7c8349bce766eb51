/*
 * A RecyclerView that creates its own playlist adapter and passes the visibility flags, the
 * description and the items on to it. It can also register a touch listener that stops its
 * ancestors from taking over move gestures, so the list can scroll when it sits inside another
 * scrolling container.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.AmaliaPodcastPlaylistItemViewModel
import nl.garnolin.mcdpg.amalia.audio.ui.view.RNFriendlyRecyclerView

/**
 * Shows either scaffold placeholders, a playlist description or the playlist items
 */
internal class PodcastPlaylistRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RNFriendlyRecyclerView(
    context = context,
    attrs = attrs,
    defStyleAttr = defStyleAttr
) {
    private var isNestedRecyclerViewScrollingEnabled = false

    /**
     * The adapter is created, and attached as this view's adapter, on the first setter call that
     * touches it, not when the view is built.
     */
    private val recyclerAdapter by lazy {
        PodcastPlaylistRecyclerAdapter(
            context = context,
            recyclerView = this
        ).also {
            adapter = it
        }
    }

    fun setNestedRecyclerViewScrollingEnabled(value: Boolean) {
        isNestedRecyclerViewScrollingEnabled = value

        // Removing before adding keeps repeated calls with true from registering the listener
        // twice.
        if (value) {
            removeOnItemTouchListener(ensureChildScrollableTouchListener)
            addOnItemTouchListener(ensureChildScrollableTouchListener)
        } else if (value.not()) {
            removeOnItemTouchListener(ensureChildScrollableTouchListener)
        }
    }

    fun setScaffoldVisibility(isShown: Boolean) {
        recyclerAdapter.setScaffoldShown(isShown)
    }

    fun setDescriptionVisibility(isShown: Boolean) {
        recyclerAdapter.setDescriptionShown(isShown)
    }

    fun setDescription(description: String) {
        recyclerAdapter.setDescription(description)
    }

    /**
     * Loading real items turns the placeholders off, so the adapter shows the items, or the
     * description if that flag is on.
     */
    fun setPlaylistItems(items: List<AmaliaPodcastPlaylistItemViewModel>) {
        setScaffoldVisibility(isShown = false)
        recyclerAdapter.setItems(items)
    }

    /**
     * Ensures touch events on the child are requested to disallow the parent from intercepting the event
     */
    private val ensureChildScrollableTouchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(
            rv: RecyclerView,
            e: MotionEvent
        ): Boolean {
            // Only move events make the request. Android's ViewGroup passes this request up
            // through all ancestors. Returning false keeps the event with the RecyclerView, so it
            // still scrolls normally.
            when (e.action) {
                MotionEvent.ACTION_MOVE -> rv.parent.requestDisallowInterceptTouchEvent(true)
            }

            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            /* Purposefully blank implementation */
        }

        override fun onRequestDisallowInterceptTouchEvent(
            disallowIntercept: Boolean
        ) {
            /* Purposefully blank implementation */
        }
    }
}
