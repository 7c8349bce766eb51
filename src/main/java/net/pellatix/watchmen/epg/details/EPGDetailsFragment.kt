/*
 * Shows a broadcast's details in a bottom sheet dialog whose subclasses choose the content type. A
 * subclass supplies the view model and the ordered rows. The uuid stored in the arguments by
 * newInstance is passed to viewModel.load. The observed LiveData then switches the sheet between a
 * spinner, the bound content and a retry snackbar. Binding sets the titles, can size and load a
 * 16:9 header image, and hands the rows to one ContentAdapter. The adapter's callbacks open links
 * or stack a new episode sheet.
 */
package net.pellatix.watchmen.epg.details

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import net.pellatix.watchmen.epg.R
import net.pellatix.watchmen.epg.adapter.ContentAdapter
import net.pellatix.watchmen.epg.adapter.ContentAdapter.InfoType
import net.pellatix.watchmen.epg.adapter.ContentAdapter.Listener
import net.pellatix.watchmen.epg.entity.Broadcast
import net.pellatix.watchmen.epg.entity.Broadcast.PlayableType
import net.pellatix.watchmen.epg.entity.Content
import net.pellatix.watchmen.epg.entity.Episode
import net.pellatix.watchmen.epg.entity.LSE
import net.pellatix.watchmen.epg.entity.Link
import net.pellatix.watchmen.epg.extension.openLink

abstract class EPGDetailsFragment<T : Content> : BottomSheetDialogFragment(), Listener {

    /**
     * Lazy, so the arguments are read on first use, after newInstance has set them; if the extra
     * is missing, checkNotNull throws IllegalStateException with this message.
     */
    private val broadcastUuid: String by lazy {
        checkNotNull(arguments?.getString("BROADCAST_UUID_EXTRA")) {
            "'BROADCAST_UUID_EXTRA' must be provided"
        }
    }

    /**
     * One adapter per fragment, passed this as its Listener; each successful load reattaches it
     * and replaces its list.
     */
    private val adapter: ContentAdapter = ContentAdapter(this)

    abstract val viewModel: EPGDetailsViewModel<T>

    /**
     * Builds the ordered rows for the adapter; it is called on every Success emission.
     */
    abstract fun getInfoList(context: Context, content: T): List<InfoType>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.EPG_BottomSheetDialog_Dialog_Animation
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // The !! throws if the dialog has no view with the bottom sheet id.
            val bottomSheetView: View = findViewById(R.id.design_bottom_sheet)!!
            bottomSheetView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The post defers until layout, because measuredHeight is still zero before the first
            // measure pass.
            view?.let { contentView ->
                contentView.post {
                    (contentView.parent as? ViewGroup)?.run {
                        val bottomSheet: View = this
                        val behavior: BottomSheetBehavior<View> =
                                (bottomSheet.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as?
                                        BottomSheetBehavior<View> ?: return@post
                        // The peek height equals the content's measured height, so the collapsed
                        // sheet shows as much content as fits.
                        behavior.peekHeight = contentView.measuredHeight
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.epg_details_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val contentInfoView = view.findViewById<ViewGroup>(R.id.rvContentInfo)!!
        val progressView = view.findViewById<View>(R.id.vgLoading)!!

        view.findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            dismiss()
        }

        // Bound to viewLifecycleOwner, so the observer is removed with the view and does not touch
        // stale views.
        viewModel.value.observe(viewLifecycleOwner, Observer { lse ->
            when (lse) {
                is LSE.Loading -> {
                    contentInfoView.visibility = View.GONE
                    progressView.visibility = View.VISIBLE
                }
                is LSE.Success -> {
                    contentInfoView.visibility = View.VISIBLE
                    progressView.visibility = View.GONE
                    bindContent(view, lse.body)
                }
                is LSE.Error -> {
                    // Content visibility is left as it was; the indefinite snackbar's retry calls
                    // load again with the same uuid.
                    lse.throwable.printStackTrace()
                    progressView.visibility = View.INVISIBLE
                    Snackbar
                            .make(view, R.string.epg_loading_details_failed, Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.epg_retry) {
                                viewModel.load(broadcastUuid)
                            }
                            .show()
                }
            }
        })

        // Loads only on first creation or when the view model holds nothing yet; otherwise the
        // retained value is re-delivered to the observer above.
        if (savedInstanceState == null || viewModel.value.value == null) {
            viewModel.load(broadcastUuid)
        }
    }

    private fun bindContent(view: View, content: T) {
        // This is true only with an image and a non-landscape orientation; for example, a portrait
        // screen with a null imageUrl gives false, so the header keeps its size and no image is
        // requested.
        val isPortrait = content.imageUrl != null &&
                resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        view.findViewById<Toolbar>(R.id.toolbar)!!.title = content.title
        if (isPortrait) {
            val headerImageView = view.findViewById<ImageView>(R.id.ivImage)!!
            // Posted so the width is measured before the height is derived from it.
            headerImageView.post {
                val layoutParams = headerImageView.layoutParams
                // 16:9 header from the laid-out width, e.g. width 1080 gives height 607.
                layoutParams.height = (9 / 16f * headerImageView.width).toInt()
                headerImageView.layoutParams = layoutParams
            }

            // Set image
            val imageUrl = content.imageUrl
            val imageLoader = Coil.imageLoader(headerImageView.context)
            val request = ImageRequest.Builder(headerImageView.context)
                    .data(imageUrl)
                    .target(headerImageView)
                    .build()
            imageLoader.enqueue(request)
        }

        val collapsingToolbarLayout = view.findViewById<CollapsingToolbarLayout>(R.id.ctlToolbar)!!
        collapsingToolbarLayout.title = content.title
        // The collapsing title shows only with the header image; otherwise the toolbar's own title
        // set above is used.
        collapsingToolbarLayout.isTitleEnabled = isPortrait

        val contentRecyclerView = view.findViewById<RecyclerView>(R.id.rvContentInfo)!!
        contentRecyclerView.adapter = adapter

        adapter.setList(getInfoList(view.context, content))
    }

    /**
     * Builds a Link to the broadcast: channel uuid, null, a "date, start - end" label formatted by
     * DateUtils in the device locale, and the channel logo.
     */
    protected fun getContentLink(context: Context, content: T) = Link(
            content.channelUuid,
            null,
            String.format("%s, %s - %s",
                    DateUtils.formatDateTime(context, content.from.value, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR),
                    DateUtils.formatDateTime(context, content.from.value, DateUtils.FORMAT_SHOW_TIME),
                    DateUtils.formatDateTime(context, content.to.value, DateUtils.FORMAT_SHOW_TIME)
            ),
            content.channelLogoUrl
    )

    override fun onLinkClicked(link: Link) = openLink(link)

    override fun onFutureBroadcastClicked(futureBroadcast: Episode.FutureBroadcast) {
        try {
            // Shows the sheet only while the manager's state is not saved; an
            // IllegalStateException from show is swallowed, so the click does nothing.
            fragmentManager?.run {
                if (!isStateSaved) {
                    EPGEpisodeDetailsFragment
                            .newInstance(futureBroadcast.uuid)
                            ?.show(this, null)
                }
            }
        } catch (e: IllegalStateException) {
            // The dialog cannot be shown in the current fragment manager state
        }
    }

    companion object {
        fun newInstance(broadcast: Broadcast): EPGDetailsFragment<*>? =
                newInstance(broadcast.playableType, broadcast.uuid)

        /**
         * A null or unlisted playable type gives null, so callers must handle a missing fragment.
         */
        fun newInstance(playableType: PlayableType?, uuid: String): EPGDetailsFragment<*>? =
                when (playableType) {
                    PlayableType.MOVIE -> EPGMovieDetailsFragment()
                    PlayableType.EPISODE -> EPGEpisodeDetailsFragment()
                    PlayableType.ONE_OFF -> EPGOneOffDetailsFragment()
                    else -> null
                }?.apply {
                    // The uuid key must match the one broadcastUuid reads.
                    arguments = Bundle().apply {
                        putString("BROADCAST_UUID_EXTRA", uuid)
                    }
                }
    }
}
