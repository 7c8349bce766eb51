/*
 * Episode details sheet. Its view model turns each uuid from load into the repository's episode
 * LiveData. getInfoList lays out the rows in a fixed order: description, metadata, titles,
 * synopsis, people, ratings, watch links and future broadcasts.
 */
package net.pellatix.watchmen.epg.details

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import net.pellatix.watchmen.epg.R
import net.pellatix.watchmen.epg.adapter.ContentAdapter.InfoType
import net.pellatix.watchmen.epg.entity.Broadcast
import net.pellatix.watchmen.epg.entity.Episode
import net.pellatix.watchmen.epg.entity.LSE
import net.pellatix.watchmen.epg.extension.getEpisodeOrder

class EPGEpisodeDetailsFragment : EPGDetailsFragment<Episode>() {
    companion object {
        fun newInstance(uuid: String): EPGDetailsFragment<*>? =
                EPGDetailsFragment.newInstance(Broadcast.PlayableType.EPISODE, uuid)
    }

    /**
     * Scoped to this fragment, so the view model survives configuration changes.
     */
    override val viewModel: ViewModel by lazy {
        ViewModelProvider(this).get(ViewModel::class.java)
    }

    override fun getInfoList(context: Context, content: Episode) = arrayListOf<InfoType>().apply {
        // Description
        if (!content.programDescription.isNullOrEmpty() || !content.seasonDescription.isNullOrEmpty()) {
            add(InfoType.ProgramDescription(
                    if (content.seasonDescription.isNullOrEmpty()) content.programDescription!!
                    else content.seasonDescription!!))
        }

        // Metadata
        add(InfoType.Metadata(content))

        // Subtitle
        content.subtitle?.let { add(InfoType.Title(it)) }

        // Episode text
        content.getEpisodeOrder(context)?.let { add(InfoType.SubTitle(it)) }

        // Synopsis
        content.synopsis?.let { add(InfoType.Description(it)) }

        // Collaborators
        content.collaborators?.forEach { add(InfoType.People(it)) }

        // Ratings
        if (!content.ratings.isNullOrEmpty()) {
            // The ratings header is added only when at least one rating follows it.
            add(InfoType.Title(context.getString(R.string.epg_ratings_title)))
            content.ratings.forEach { add(InfoType.Ratings(it)) }
        }

        // Watch
        add(InfoType.Title(context.getString(R.string.epg_watch_title)))
        // The broadcast's own link is always the first watch row, followed by any on-demand links.
        add(InfoType.Watch(getContentLink(context, content)))
        content.videoOnDemandLinks?.forEach { add(InfoType.Watch(it)) }

        // Future broadcasts
        if (!content.futureBroadcasts.isNullOrEmpty()) {
            add(InfoType.FutureBroadcasts(content))
        }
    }

    class ViewModel(application: Application) : EPGDetailsViewModel<Episode>(application) {
        /**
         * Each new uuid switches to the repository LiveData for that uuid, and the previous source
         * stops feeding value.
         */
        override val value: LiveData<LSE<Episode>> = trigger.switchMap { broadcastUuid ->
            repository.getEpisodeBroadcast(broadcastUuid)
        }
    }
}
