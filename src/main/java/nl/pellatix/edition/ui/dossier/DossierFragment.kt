/*
 * Shows one dossier as a vertical list of teasers loaded through DossierViewModel, under a toolbar
 * that can take a color passed in the arguments. onCreateView builds the binding, text style
 * parser and adapter, sets up the toolbar and list, then observes the view state. Each result is
 * handed back to the view model, redraws the adapter and rebuilds the toolbar with a share icon.
 * Teaser taps, read-more and the error dialog buttons all lead back into the view model or start
 * activities, and onDetach restores the status bar color saved during the first toolbar setup.
 */
package nl.pellatix.edition.ui.dossier

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import be.pellatix.android.news.mobilevk.R
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import nl.pellatix.common.AppFeature
import nl.pellatix.common.extensions.colorizeStatusBar
import nl.pellatix.data.datamodel.DossierResults
import nl.pellatix.data.datamodel.eom.SlimTeaser
import nl.pellatix.edition.databinding.FragmentDossierBinding
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.ui.articledetail.LiveArticleDetailActivity
import nl.pellatix.edition.ui.components.toolbar.Toolbars
import nl.pellatix.edition.ui.components.toolbar.setupToolbar
import nl.pellatix.edition.ui.eom.TeaserScaleFactor
import nl.pellatix.edition.ui.externalcontent.ExternalContentDialogFragment
import nl.pellatix.edition.ui.shared.reactcomponent.route.ArticleDetailRouteArguments
import nl.pellatix.edition.util.PhoneFeatureManager
import nl.pellatix.edition.util.flexbox.TextStyleParser
import nl.pellatix.edition.viewmodel.dossier.DossierViewModel

@AndroidEntryPoint(Fragment::class)
class DossierFragment : Hilt_DossierFragment(), ErrorHandlerDialogCallbacks {
    companion object {
        private const val KEY_DOSSIER_ID = "dossier_id"
        private const val KEY_TOOLBAR_COLOR = "toolbar_color"
        fun newInstance(dossierId: String, color: Int?): DossierFragment {
            val fragment = DossierFragment()
            fragment.arguments = createArgs(dossierId, color)
            return fragment
        }

        /**
         * A null color is put into the bundle as null, and toolbarColor's safe cast reads it back
         * as null, so "no tint" survives the round trip.
         */
        fun createArgs(dossierId: String, color: Int?) =
            bundleOf(KEY_DOSSIER_ID to dossierId,
                KEY_TOOLBAR_COLOR to color)
    }

    private val viewModel: DossierViewModel by viewModels()

    lateinit var adapter: DossierTeaserAdapter
    private lateinit var binding: FragmentDossierBinding
    private lateinit var textStyleParser: TextStyleParser
    /**
     * Holds the status bar color from before this fragment tinted it, for onDetach to put back.
     */
    private var previousStatusBarColor = -1
    /**
     * Makes sure only the first initToolbar call records the color. A later call, such as one for
     * a recreated view, would otherwise save the dossier's own tint as the color to restore.
     */
    private var hasStoredStatusBarColor = false

    private val featureManager: PhoneFeatureManager by lazy {
        PhoneFeatureManager.getInstance(requireContext())
    }

    private val rootUrl = "dossier-list"

    /**
     * Null when the arguments lack an id; the null is passed as is to fetchDossier and
     * trackTeaserClick.
     */
    private val dossierId: String? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(
            KEY_DOSSIER_ID
        )
    }
    // A missing color is stored as null and must stay null instead of becoming 0
    private val toolbarColor: Int? by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(
            KEY_TOOLBAR_COLOR
        ) as? Int
    }

    /**
     * The adapter reports events through this object: a teaser tap opens that teaser, and
     * read-more fetches the same dossier again.
     */
    private val callbacks = object : DossierCallbacks {
        override fun onTeaserSelected(teaser: SlimTeaser, position: Int) {
            openFromTeaser(teaser, position)
        }

        override fun onReadMore() {
            viewModel.fetchDossier(dossierId)
        }
    }

    private fun initToolbar() {
        if (!hasStoredStatusBarColor) {
            previousStatusBarColor = requireActivity().window.statusBarColor
            hasStoredStatusBarColor = true
        }

        binding.toolbar.setupToolbar<DossierFragment> {
            Toolbars.ToolbarConfiguration.ImageWithBackIcon(
                drawable = R.drawable.logo_large_alternative,
                onBackClicked = { requireActivity().onBackPressed() }
            )
        }
        // The tint is applied only when the feature is on and a color was passed; otherwise the
        // toolbar keeps what setupToolbar gives it.
        if (featureManager.hasColorizedToolbar) {
            toolbarColor?.let { color ->
                binding.toolbar.setBackgroundColor(color)
                activity?.window?.colorizeStatusBar(color)
            }
        }
    }

    /**
     * Replaces the configuration from initToolbar with the same logo and back action plus a share
     * icon. It is rebuilt on each result, so the icon always shares the latest dossier.
     */
    private fun updateToolbarWithData(dossier: DossierResults) {
        binding.toolbar.setupToolbar<DossierFragment> {
            Toolbars.ToolbarConfiguration.ImageWithBackIcon(
                drawable = R.drawable.logo_large_alternative,
                onBackClicked = { requireActivity().onBackPressed()},
                extraContent = {
                    Icon(
                        painter = painterResource(R.drawable.ic_social_share),
                        modifier = Modifier
                            .fillMaxHeight()
                            .clickable {
                                onShareClicked(dossier)
                            },
                        contentDescription = null,
                        tint = it.toolbarNavigationIconTintColor
                    )
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here, because the fragment hands binding.root
        // back to the framework.
        binding = FragmentDossierBinding.inflate(inflater, container, false)
        binding.model = viewModel.bindingModel

        textStyleParser = TextStyleParser.createTextStyleParser(
            requireContext(),
            scaleFactor = TeaserScaleFactor.responsiveScaleFactor
        )

        adapter = DossierTeaserAdapter(
            viewModel,
            rootUrl,
            textStyleParser,
            TeaserScaleFactor.fullWidthScaleFactor,
            callbacks
        )

        initToolbar()
        initRecyclerView()

        // Errors go to the view model error's handler with this fragment passed in; the dialog
        // callbacks at the end of the class react to its buttons.
        viewModel.viewState.onErrorCustom(this.viewLifecycleOwner, handlePaywallFailedResults = null) { it.viewModelError.handlerOf(this).resolveError(0) }
        viewModel.viewState.onResult(this.viewLifecycleOwner) {
            // The adapter was built with the view model, so the fetched items are stored there
            // first and only then does notifyDataSetChanged redraw the whole list.
            viewModel.updateFetchedItems(it)
            adapter.notifyDataSetChanged()
            updateToolbarWithData(it)
        }
        // A cached result means the view model already holds data, for example after the view was
        // recreated, so a fetch starts only when nothing has arrived yet.
        if (viewModel.viewState.lastResult() == null) {
            viewModel.fetchDossier(dossierId)
        }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Undoes the colorizeStatusBar call from initToolbar, under the same feature check.
        if (featureManager.hasColorizedToolbar) {
            activity?.window?.colorizeStatusBar(previousStatusBarColor)
        }
    }

    private fun initRecyclerView() {
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    internal fun onShareClicked(dossier: DossierResults) {
        // When the view model returns no intent, the tap does nothing.
        viewModel.createShareIntent(dossier)?.let(::startActivity)
    }

    private fun openFromTeaser(teaser: SlimTeaser, position: Int) {
        viewModel.trackTeaserClick(teaser, position, dossierId)
        val url = teaser.articleRef.url
        // A teaser with an articleId opens in the live article screen using its URL; a teaser
        // without one has its URL handed to the external content dialog.
        if (teaser.articleId != null ) {
            val arguments = ArticleDetailRouteArguments(url, AppFeature.Live.key)
            startActivity(LiveArticleDetailActivity.createIntent(
                context = requireContext(),
                data = arguments,
            ))
        } else {
            ExternalContentDialogFragment.openExternalUrl(this@DossierFragment, url)
        }
    }

    /**
     * Starts the intent the dialog supplies; a null action does nothing.
     */
    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) {
        action?.let { startActivity(it) }
    }

    /**
     * The positive button retries by fetching the same dossier again.
     */
    override fun onDialogPositiveButtonPressed(dialogId: Int) {
        viewModel.fetchDossier(dossierId)
    }

}
