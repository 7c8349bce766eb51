/*
 * Renders a detail screen as one RecyclerView of mixed rows, each described by an InfoType entry.
 * getItemViewType turns an entry's subclass into a layout resource id, onCreateViewHolder inflates
 * that id and picks the matching Holder subclass, and onBindViewHolder casts the entry back to
 * hand its payload to that holder's bind. The single Listener passed in reaches Watch holders and
 * the nested FutureBroadcastsAdapter, so clicks leave the adapter through it. Nothing shows until
 * setList supplies entries.
 */
package net.pellatix.watchmen.epg.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import coil.load

import net.pellatix.watchmen.epg.R
import net.pellatix.watchmen.epg.entity.Content
import net.pellatix.watchmen.epg.entity.Episode
import net.pellatix.watchmen.epg.entity.Link
import net.pellatix.watchmen.epg.entity.Rating
import net.pellatix.watchmen.epg.entity.Role

class ContentAdapter(
    private val listener: Listener
) : RecyclerView.Adapter<ContentAdapter.Holder>() {

    /**
     * Each subclass is one row kind carrying only that row's data. Adding one needs a branch in
     * getItemViewType, whose exhaustive when the compiler enforces, plus matching branches in
     * onCreateViewHolder and onBindViewHolder.
     */
    sealed class InfoType {
        class Title(val title: String) : InfoType()
        class SubTitle(val subTitle: String) : InfoType()
        class Metadata(val content: Content) : InfoType()
        class Description(val description: String) : InfoType()
        class ProgramDescription(val description: String) : InfoType()
        class People(val role: Role) : InfoType()
        class Ratings(val rating: Rating) : InfoType()
        class Watch(val link: Link) : InfoType()
        class FutureBroadcasts(val episode: Episode) : InfoType()
    }

    private var list = emptyList<InfoType>()

    /**
     * Keeps the given list itself and rebinds every row, so there is no diffing and no per-item
     * animation.
     */
    fun setList(value: List<InfoType>) {
        this.list = value
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    /**
     * The layout resource id doubles as the view type, so one value drives both inflation and
     * holder choice; each subclass needs its own layout for this to stay unambiguous.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is InfoType.Title -> R.layout.epg_details_title_item
            is InfoType.SubTitle -> R.layout.epg_details_sub_title_item
            is InfoType.Metadata -> R.layout.epg_details_metadata_item
            is InfoType.Description -> R.layout.epg_details_description_item
            is InfoType.ProgramDescription -> R.layout.epg_details_program_description_item
            is InfoType.People -> R.layout.epg_details_role_item
            is InfoType.Ratings -> R.layout.epg_details_rating_item
            is InfoType.Watch -> R.layout.epg_details_link_item
            is InfoType.FutureBroadcasts -> R.layout.epg_details_future_broadcasts_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.epg_details_title_item -> Holder.Title(view)
            R.layout.epg_details_sub_title_item -> Holder.SubTitle(view)
            R.layout.epg_details_metadata_item -> Holder.Metadata(view)
            R.layout.epg_details_description_item -> Holder.Description(view)
            R.layout.epg_details_program_description_item -> Holder.ProgramDescription(view)
            R.layout.epg_details_role_item -> Holder.People(view)
            R.layout.epg_details_rating_item -> Holder.Ratings(view)
            R.layout.epg_details_link_item -> Holder.Watch(view, listener)
            R.layout.epg_details_future_broadcasts_item -> Holder.FutureBroadcasts(view, listener)
            else -> throw IllegalArgumentException("ViewType [${parent.context.resources.getResourceName(viewType)}] doesn't have a ViewHolder associated to it")
        }
    }

    /**
     * The casts hold because RecyclerView only binds a holder to a position whose view type
     * created it; a mismatch would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (holder) {
            is Holder.Title -> holder.bind((list[position] as InfoType.Title).title)
            is Holder.SubTitle -> holder.bind((list[position] as InfoType.SubTitle).subTitle)
            is Holder.Metadata -> holder.bind((list[position] as InfoType.Metadata).content)
            is Holder.Description -> holder.bind((list[position] as InfoType.Description).description)
            is Holder.ProgramDescription -> holder.bind((list[position] as InfoType.ProgramDescription).description)
            is Holder.People -> holder.bind((list[position] as InfoType.People).role)
            is Holder.Ratings -> holder.bind((list[position] as InfoType.Ratings).rating)
            is Holder.Watch -> holder.bind((list[position] as InfoType.Watch).link)
            is Holder.FutureBroadcasts -> holder.bind((list[position] as InfoType.FutureBroadcasts).episode)
        }
    }

    sealed class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        class Title(itemView: View) : Holder(itemView) {

            /**
             * The title layout's root must itself be a TextView, or holder creation throws
             * ClassCastException.
             */
            private val tvTitle = itemView as TextView

            fun bind(title: String) {
                tvTitle.text = title
            }
        }

        class SubTitle(itemView: View) : Holder(itemView) {

            private val tvSubtitleTitle = itemView as TextView

            fun bind(subTitle: String) {
                tvSubtitleTitle.text = subTitle
            }
        }

        class Metadata(itemView: View) : Holder(itemView) {

            /**
             * Lookups run once per holder; a missing id fails with NullPointerException when the
             * row is created, not when it is bound.
             */
            private val tvLiveIndicator: TextView = itemView.findViewById(R.id.tvLiveIndicator)!!
            private val tvRerunIndicator: TextView = itemView.findViewById(R.id.tvRerunIndicator)!!
            private val tvGenre: TextView = itemView.findViewById(R.id.tvGenre)!!
            private val tvInfo: TextView = itemView.findViewById(R.id.tvInfo)!!
            /**
             * Each Metadata holder owns one nested adapter, attached once in init; bind only swaps
             * its icons, so recycled holders reuse it.
             */
            private val legalIconsAdapter = LegalIconAdapter()

            init {
                itemView.findViewById<RecyclerView>(R.id.rvLegalIcons)!!.adapter = legalIconsAdapter
            }

            fun bind(content: Content) {
                // A null icon list becomes empty, clearing icons left from the previous binding.
                legalIconsAdapter.setLegalIcons(content.legalIcons.orEmpty())
                tvLiveIndicator.isVisible = content.isLive
                tvRerunIndicator.isVisible = content.isRerun
                val fullGenres = content.fullGenres
                // Genres that are empty or whitespace hide the row entirely.
                tvGenre.isGone = fullGenres.isBlank()
                tvGenre.text = fullGenres
                setInfo(tvInfo, content)
            }

            /**
             * With duration text D and year 2019 the text is "|  D  |  2019  |"; with only one
             * value just that value sits between bars. When neither is present the text is left
             * unchanged but the view is hidden.
             */
            private fun setInfo(textView: TextView, content: Content) {
                val duration = content.duration?.format(textView.context)
                val productionYear = content.productionYear
                val durationAndProductionYearPresent = duration != null && productionYear != null

                when {
                    durationAndProductionYearPresent -> {
                        textView.text = String.format("|  %s  |  %d  |", duration, productionYear)
                    }

                    duration != null -> {
                        textView.text = String.format("|  %s  |", duration)
                    }

                    productionYear != null -> {
                        textView.text = String.format("|  %d  |", productionYear)
                    }
                }

                textView.isVisible = durationAndProductionYearPresent || duration != null || productionYear != null
            }
        }

        class Description(itemView: View) : Holder(itemView) {

            private val tvDescription: TextView = itemView.findViewById(R.id.tvDescription)!!

            fun bind(description: String) {
                tvDescription.text = description
            }
        }

        class ProgramDescription(itemView: View) : Holder(itemView) {

            private val tvDescription: TextView = itemView.findViewById(R.id.tvProgramDescription)!!

            fun bind(description: String) {
                tvDescription.text = description
            }
        }

        class People(itemView: View) : Holder(itemView) {

            private val tvFunction: TextView = itemView.findViewById(R.id.tvFunction)!!
            private val tvPeople: TextView = itemView.findViewById(R.id.tvPeople)!!

            fun bind(role: Role) {
                tvFunction.text = role.function
                // People are ordered by ascending order and joined with ", ". Each name is
                // followed by its characters in parentheses, so name A with characters X and Y
                // gives "A (X, Y)", null characters give "A", and an empty list gives "A ()".
                tvPeople.text = role.persons
                    .sortedBy { it.order }
                    .joinToString(separator = ", ") { collaborator ->
                        "${collaborator.name}${collaborator.characters?.joinToString(", ", " (", ")") ?: ""}"
                    }
            }
        }

        class Ratings(itemView: View) : Holder(itemView) {

            private val ivLogo: ImageView = itemView.findViewById(R.id.ivLogo)!!
            private val rbRating: RatingBar = itemView.findViewById(R.id.rbRating)!!
            private val tvRating: TextView = itemView.findViewById(R.id.tvRating)!!

            fun bind(rating: Rating) {
                ivLogo.load(rating.providerImageUrl)

                // RatingBar derives stars from progress: with max 100 and numStars 5, a value of
                // 90 yields rating 90 / (100 / 5) = 4.5. toInt truncates, so 89.9 becomes progress
                // 89.
                with(rbRating) {
                    max = 100
                    progress = rating.value.toInt()

                    // Whole ratings print without decimals (4.0 gives "4"); others print one
                    // decimal in the default locale, so 4.5 gives "4.5" or "4,5".
                    val ratingText = if (this.rating % 1 == 0f) {
                        "%d".format(this.rating.toInt())
                    } else {
                        "%,.1f".format(this.rating)
                    }

                    // Builds e.g. "4.5/5". Bold and 1.5x size cover index 0 up to the first "/",
                    // so only the score is emphasized; the decimal separator is never "/", so
                    // indexOf finds the divider.
                    val spannableString = SpannableStringBuilder("$ratingText/$numStars")
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        spannableString.indexOf("/"),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    spannableString.setSpan(
                        RelativeSizeSpan(1.5f),
                        0,
                        spannableString.indexOf("/"),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    tvRating.text = spannableString
                }
            }
        }

        class Watch(
            itemView: View,
            private val listener: OnLinkClickedListener
        ) : Holder(itemView), View.OnClickListener {

            /**
             * Set on every bind and read by onClick, so a click always acts on the link currently
             * shown.
             */
            private lateinit var link: Link
            private val ivLogo: ImageView = itemView.findViewById(R.id.ivLogo)!!
            private val tvLinkText: TextView = itemView.findViewById(R.id.tvLinkText)!!

            init {
                itemView.setOnClickListener(this)
            }

            fun bind(link: Link) {
                this.link = link
                ivLogo.load(link.imageUrl)
                tvLinkText.text = link.title
                // Shows the external-url icon at the end only for links with a url; passing 0
                // clears an icon left from a recycled binding.
                tvLinkText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    if (link.url != null) R.drawable.epg_external_url else 0,
                    0
                )
            }

            override fun onClick(v: View?) {
                // Links without a url ignore clicks, matching the missing icon.
                if (link.url != null) listener.onLinkClicked(link)
            }

            interface OnLinkClickedListener {
                fun onLinkClicked(link: Link)
            }
        }

        class FutureBroadcasts(
            itemView: View,
            listener: Listener
        ) : Holder(itemView) {

            /**
             * Created once per holder with the shared listener; bind only hands it the new
             * episode.
             */
            private val adapter = FutureBroadcastsAdapter(listener)

            init {
                itemView.findViewById<RecyclerView>(R.id.rvFutureBroadcasts)!!.adapter = adapter
            }

            fun bind(episode: Episode) {
                adapter.setEpisode(episode)
            }

            /**
             * Extends FutureBroadcastsAdapter.Listener so the adapter-level Listener can be passed
             * straight to the nested adapter.
             */
            interface Listener : FutureBroadcastsAdapter.Listener
        }
    }

    /**
     * Combines both callbacks so one object handles link clicks and future-broadcast events from
     * every row.
     */
    interface Listener : Holder.Watch.OnLinkClickedListener, Holder.FutureBroadcasts.Listener
}
