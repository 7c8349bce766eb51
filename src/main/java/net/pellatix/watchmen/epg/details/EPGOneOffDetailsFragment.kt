/*
 * Supplies the one-off version of the EPG details screen and mirrors the movie variant.
 * getInfoList builds the adapter rows from a OneOff. The nested ViewModel maps each uuid from the
 * inherited trigger to a repository lookup of that one-off broadcast.
 */
package net.pellatix.watchmen.epg.details

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModelProvider
import net.pellatix.watchmen.epg.R
import net.pellatix.watchmen.epg.adapter.ContentAdapter
import net.pellatix.watchmen.epg.entity.LSE
import net.pellatix.watchmen.epg.entity.OneOff

internal class EPGOneOffDetailsFragment : EPGDetailsFragment<OneOff>() {

    /**
     * The lookup is deferred until first use and scoped to this fragment, so every access shares
     * one ViewModel that outlives configuration changes.
     */
    override val viewModel: ViewModel by lazy {
        ViewModelProvider(this).get(ViewModel::class.java)
    }

    /**
     * The order is metadata, then the synopsis only when it is non-null, then a People row per
     * collaborator, then rating rows under a header, then Watch rows. The generated content link
     * always comes before the on-demand links.
     */
    override fun getInfoList(context: Context, content: OneOff): MutableList<ContentAdapter.InfoType> {
        val infoList = mutableListOf<ContentAdapter.InfoType>()

        infoList.apply {
            add(ContentAdapter.InfoType.Metadata(content))
            content.synopsis?.let {
                add(ContentAdapter.InfoType.Description(it))
            }
            content.collaborators.forEach {
                add(ContentAdapter.InfoType.People(it))
            }

            // The header is skipped when the ratings are empty, which keeps a lone title out of
            // the list.
            if (content.ratings.isNotEmpty()) {
                add(ContentAdapter.InfoType.Title(context.getString(R.string.epg_ratings_title)))
                content.ratings.forEach {
                    add(ContentAdapter.InfoType.Ratings(it))
                }
            }

            add(ContentAdapter.InfoType.Title(context.getString(R.string.epg_watch_title)))
            add(ContentAdapter.InfoType.Watch(getContentLink(context, content)))
            content.videoOnDemandLinks.forEach {
                add(ContentAdapter.InfoType.Watch(it))
            }
        }

        return infoList
    }

    internal class ViewModel(application: Application) : EPGDetailsViewModel<OneOff>(application) {
        /**
         * A newer uuid replaces the older repository LiveData, so a slow earlier result cannot
         * overwrite the latest one.
         */
        override val value: LiveData<LSE<OneOff>> = trigger.switchMap { oneOffUuid ->
            repository.getOneOffBroadcast(oneOffUuid)
        }
    }
}
