/*
 * Builds the row list for the podcast playlist from four pieces of state. There is one case for
 * each mode: four placeholder rows, a single description row, or one row per playlist item, with
 * dividers between rows in the two list cases. The visibility setters rebuild the list at once
 * through invalidateData. The items and description setters only store the value and hand 5L to
 * postPendingUpdate on the base adapter.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.widget

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.AmaliaPodcastPlaylistItemViewModel
import nl.garnolin.mcdpg.amalia.ui.recycler.BaseRecyclerAdapter
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.BaseItemWrapper

internal class PodcastPlaylistRecyclerAdapter(
    context: Context,
    recyclerView: RecyclerView
) : BaseRecyclerAdapter(
    context = context,
    rv = recyclerView
) {
    companion object {}

    /**
     * When this is true it overrides everything else; the description flag is checked next, and
     * the items are shown only when both flags are false.
     */
    private var isScaffoldShown = false
    private var isDescriptionShown = false
    private var items: List<AmaliaPodcastPlaylistItemViewModel> = listOf()
    private var description = ""

    fun setScaffoldShown(value: Boolean) {
        isScaffoldShown = value
        invalidateData()
    }

    fun setDescriptionShown(value: Boolean) {
        isDescriptionShown = value
        invalidateData()
    }

    fun setItems(value: List<AmaliaPodcastPlaylistItemViewModel>) {
        items = value
        postPendingUpdate(5L)
    }

    fun setDescription(value: String) {
        description = value
        postPendingUpdate(5L)
    }

    override fun invalidateData() {
        // Four placeholders become seven rows once dividers go in between them, and the capacity
        // of 4 * 2 leaves room for that.
        val data = when (isScaffoldShown) {
            true -> {
                buildList(capacity = 4 * 2) {
                    repeat(4) {
                        add(PodcastPlaylistScaffoldItemWrapper())
                    }
                }.enrichDividers()
            }

            false -> when {
                isDescriptionShown.not() -> {
                    buildList(capacity = items.size * 2) {
                        items.forEach { item ->
                            add(PodcastPlaylistItemWrapper(item))
                        }
                    }.enrichDividers()
                }

                else -> {
                    // The description mode has no dividers, and it ignores the stored items
                    // completely.
                    listOf(PodcastPlaylistDescriptionWrapper(description))
                }
            }
        }

        setData(data)
    }

    /**
     * Adds a divider after each row except the last one; for example, three rows become row,
     * divider, row, divider, row. For an empty list the loop never runs, so last() is never
     * called.
     */
    private fun List<BaseItemWrapper<*>>.enrichDividers(): List<BaseItemWrapper<*>> {
        return buildList {
            this@enrichDividers.forEach { item ->
                add(item)

                if (this@enrichDividers.last() != item) {
                    add(PodcastPlaylistItemDividerWrapper())
                }
            }
        }
    }
}
