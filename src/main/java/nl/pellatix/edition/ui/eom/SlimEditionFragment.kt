/*
 * Shows one mobile edition as a vertical list of sections, each holding its own teaser list,
 * driven by the fragment-scoped EomViewModel, its bindingModel and its LiveData streams. onCreate
 * prepares the styled header texts and restores any pending announced edition. onCreateView then
 * binds the layout, builds the SectionAdapter, wires observers for load errors, paywall-aware
 * results and CNV opening, and starts the first fetch only when there is no saved state. Teaser
 * taps launch an article screen through resultLauncher, whose result scrolls the list back to the
 * section and teaser it reports. Dialog ids 0 and 1 route to a refetch or to loading the announced
 * edition kept in newEdition, while the scroll listener reports the furthest section reached to
 * decide on the in-app review prompt.
 */
package nl.pellatix.edition.ui.eom

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.android.news.mobilevk.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import nl.pellatix.common.extensions.colorizeStatusBar
import nl.pellatix.data.cnv.model.CnvInfo
import nl.pellatix.data.cnv.model.getPublicationDate
import nl.pellatix.data.datamodel.eom.MobileEdition
import nl.pellatix.data.datamodel.eom.SlimTeaser
import nl.pellatix.domain.cnv.pdf.data.enity.PublicationDate
import nl.pellatix.domain.cnv.pdf.data.enity.toLong
import nl.pellatix.edition.FontProviderImpl
import nl.pellatix.edition.databinding.FragmentEomBinding
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.featuretoggle.isFeatureToggled
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.repositories.eom.MobileEditionPublishedInfo
import nl.pellatix.edition.ui.DataBindingAdapters
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.ui.InAppReviewWrapper
import nl.pellatix.edition.ui.articledetail.LiveArticleDetailActivity
import nl.pellatix.edition.ui.articledetail.LiveArticleDetailViewPagerActivity
import nl.pellatix.edition.ui.cnv.CnvActivity
import nl.pellatix.edition.ui.compose.GenericViews
import nl.pellatix.edition.ui.editionarchive.ComposeEditionArchiveFragment
import nl.pellatix.edition.ui.externalcontent.ExternalContentDialogFragment
import nl.pellatix.edition.ui.marketingposition.MarketingPositionDelegate
import nl.pellatix.edition.ui.marketingposition.PayWallBehavior
import nl.pellatix.edition.ui.marketingposition.onMarketingResult
import nl.pellatix.edition.ui.pushsettings.PushSettingsPreferenceFragment
import nl.pellatix.edition.ui.tabletedition.widget.CustomTypefaceSpan
import nl.pellatix.edition.util.PhoneFeatureManager
import nl.pellatix.edition.viewmodel.ViewModelError
import nl.pellatix.edition.viewmodel.eom.EomViewModel
import nl.pellatix.feature.cnv.alert.CnvDownloadNetworkAlert
import nl.pellatix.feature.cnv.viewer.main.CnvBrowserActivity
import nl.pellatix.feature.eom.archive.EditionArchiveViewData

/**
 * Hilt injects analyticsDispatcher into this fragment; it also receives the error dialog button
 * presses and the section, teaser and header callbacks from the binding and the SectionAdapter.
 */
@AndroidEntryPoint(Fragment::class)
class SlimEditionFragment : Hilt_SlimEditionFragment(), ErrorHandlerDialogCallbacks,
    SlimEditionCallbacks {

    /**
     * Scoped to this fragment by viewModels(), so its bindingModel is the same object handed to
     * the layout binding and to the SectionAdapter.
     */
    internal val viewModel by viewModels<EomViewModel>()

    private lateinit var marketingPositionDelegate: MarketingPositionDelegate

    /**
     * Set when a published-edition event arrives and restored from the saved state in onCreate.
     * loadFromNewEditionEvent reads it, and while it is null there is nothing to load.
     */
    private var newEdition: MobileEditionPublishedInfo? = null
    /**
     * Only ever grows, so each section index can trigger the review check at most once per
     * fragment instance; because it starts at 0, reaching section 0 never triggers it.
     */
    private var maxScrolledToSectionIndex: Int = 0
    private var mobileEdition: MobileEdition? = null

    @Inject
    lateinit var analyticsDispatcher: AnalyticsDispatcher

    /**
     * The delegate holds the inflated binding; the binding getter below reads through it and is
     * only usable after _binding.bind in onCreateView.
     */
    private val _binding by with(DataBindingAdapters) { binding<FragmentEomBinding>(R.layout.fragment_eom) }
    private val binding: FragmentEomBinding get() = _binding.binding

    /**
     * Filled from the "edition_id" key written by createInstanceArgs. LazyThreadSafetyMode.NONE
     * skips locking, so it must only be read from the main thread, as onCreateView does.
     */
    private val editionIdArgument by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("edition_id")
    }

    /**
     * Resolved once on first use and then passed as fileDir to every edition fetch and selection.
     */
    private val cacheDir by lazy(LazyThreadSafetyMode.NONE) {
        activity?.cacheDir
    }

    /**
     * requireContext throws if this is first read while the fragment is detached; it is first read
     * in onCreateView.
     */
    private val featureManager by lazy {
        PhoneFeatureManager.getInstance(requireContext())
    }
    /**
     * Rebuilt in every onCreateView with the view lifecycle owner, so it must not be touched
     * before the view exists.
     */
    lateinit var adapter: SectionAdapter

    /**
     * Registered during construction, as registerForActivityResult requires before the fragment is
     * created. The outer list position is the section index plus one; for example sectionIndex 2
     * and teaserIndex 4 scroll the list to position 3 and then smooth-scroll that row's teaser
     * list to 4. Missing extras fall back to 0, giving position 1 and teaser 0.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { intent ->
                    val sectionIndex: Int = intent.extras?.getInt("sectionIndex") ?: 0
                    val smoothAdapterPosition = sectionIndex + 1
                    val teaserIndex: Int = intent.extras?.getInt("teaserIndex") ?: 0

                    binding.recycler.scrollToPosition(smoothAdapterPosition)
                    // The 500 ms delay gives the list time to lay out the row it scrolled to. If
                    // that holder is still not found, or is not a SectionViewHolderData, the
                    // teaser scroll is skipped.
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            (binding.recycler.findViewHolderForAdapterPosition(smoothAdapterPosition) as? SectionViewHolder.SectionViewHolderData)?.binding?.teaserRecycler?.smoothScrollToPosition(
                                teaserIndex
                            )
                        },
                        500
                    )
                }
            }
        }

    /**
     * Keeps a pending announced edition across recreation so the dialog buttons can still load it;
     * onCreate reads it back under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("newEdition", newEdition)
    }

    /**
     * Passes the current edition id (possibly null) to the archive sheet; the user's choice comes
     * back through the callback set in onAttachFragment.
     */
    override fun onSelectEditionClicked() {
        EditionArchiveBottomSheetFragment().apply {
            arguments =
                ComposeEditionArchiveFragment.createArgs(viewModel.bindingModel.edition?.id)
        }.show(childFragmentManager, null)
    }

    /**
     * Does nothing when there is no loaded edition or it has no cnvInfo.
     */
    override fun onHeaderTextClicked() {
        viewModel.bindingModel.edition?.cnvInfo?.let(::onCnvSelected)
    }

    /**
     * A null bundle and a missing key both yield the default, which is true unless a different one
     * is given.
     */
    private fun Bundle?.optBoolean(key: String, default: Boolean = true): Boolean =
        this?.getBoolean(key, default) ?: default

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val normalText = getString(R.string.Eom_cnvAvailableText)
        val specialText = getString(R.string.Eom_cnvAvailableText_highlightedText)
        viewModel.bindingModel.cnvHeaderText = SpannableStringBuilder(normalText).apply {
            if (normalText.contains(specialText)) {
                // If no font is found, return@apply leaves the header as plain unstyled text.
                val font = FontProviderImpl().selectFont(1, FontWeight.Bold.weight, "normal")
                    ?.let { ResourcesCompat.getFont(requireContext(), it.toInt()) } ?: return@apply
                val highlightIndex = normalText.indexOf(specialText)
                // The highlighted part runs up to the end of the text
                listOf(
                    CustomTypefaceSpan(font),
                    UnderlineSpan(),
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.accent_200))
                ).forEach {
                    // All three spans share one range from the first match to the end of the text.
                    // For a 20-character text whose highlight starts at 12, every span covers 12
                    // to 20. INCLUSIVE_EXCLUSIVE extends the style to text inserted at its start
                    // but not at its end.
                    setSpan(it, highlightIndex, normalText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
        val noCnvText = getString(R.string.Eom_cnvNotAvailableText)
        // Unlike the header above, only the bold typeface is applied, and it covers exactly the
        // highlighted words: a match at index 5 of length 4 spans 5 to 9. The match uses the
        // highlight string of the available-CNV text.
        viewModel.bindingModel.noCnvHeaderText = SpannableStringBuilder(noCnvText).apply {
            if (noCnvText.contains(specialText)) {
                val font = FontProviderImpl().selectFont(1, FontWeight.Bold.weight, "normal")
                    ?.let { ResourcesCompat.getFont(requireContext(), it.toInt()) } ?: return@apply
                val highlightIndex = noCnvText.indexOf(specialText)
                setSpan(
                    CustomTypefaceSpan(font),
                    highlightIndex,
                    highlightIndex + specialText.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        // The callback asks the view model to recheck the paywall.
        marketingPositionDelegate =
            MarketingPositionDelegate.create(childFragmentManager, false) {
                viewModel.recheckPayWall()
            }
        // Only on recreation; on first creation newEdition stays null.
        if (savedInstanceState != null) {
            newEdition = savedInstanceState.getParcelable<MobileEditionPublishedInfo?>("newEdition")
        }
        // Debug error messages are allowed unless the arguments explicitly pass false.
        viewModel.setAllowDebugErrorMessages(arguments.optBoolean("allowDebugErrors"))
    }
    /**
     * Runs on every start, so returning to the screen refreshes the bottom navigation and the
     * paywall state.
     */
    override fun onStart() {
        super.onStart()
        viewModel.updateBottomNavigation()
        viewModel.recheckPayWall()

        //Livedata properly works once the view exists, so we can start the observations in the onStart LC
        viewModel.editionPublishedLiveData.value?.let(::onEditionPublished)
        // onEditionPublished ignores null and clears the LiveData after handling a value, so the
        // direct read above and the observer do not both act on one event.
        viewModel.editionPublishedLiveData.observe(viewLifecycleOwner, ::onEditionPublished)
    }

    /**
     * With the new CNV feature, nothing opens unless a publication date can be derived. Otherwise
     * the old viewer is used when a mobile edition is present, then the new viewer by date, and if
     * neither exists nothing opens.
     */
    internal fun startCnv(uiModel: EomViewModel.OpenCnvUiModel) {
        viewModel.trackCnvOpen()
        val publicationDate = uiModel.cnvInfo.cnv?.getPublicationDate()
        if (uiModel.newCnvFeature) {
            if (publicationDate != null) {
                startNewCnv(publicationDate)
            }
        } else {
            uiModel.mobileEdition?.let {
                startOldCnv(it, uiModel.cnvInfo)
            } ?: publicationDate?.let(::startNewCnv)
        }
    }

    private fun startNewCnv(pubDate: PublicationDate) {
        startActivity(
            CnvBrowserActivity.createIntent(
                requireActivity(),
                pubDate.toLong()
            )
        )
    }

    private fun startOldCnv(mobileEdition: MobileEdition, cnvInfo: CnvInfo) {
        startActivity(
            CnvActivity.createIntent(
                /* context = */ requireActivity(),
                /* name = */ mobileEdition.editionName,
                /* date = */ mobileEdition.editionDate,
                /* cnvInfo = */ cnvInfo,
            )
        )
    }

    /**
     * Handles an event once: it clears the LiveData, keeps the info in newEdition and shows dialog
     * id 1. Both buttons of that dialog lead to loadFromNewEditionEvent.
     */
    private fun onEditionPublished(currentValue: MobileEditionPublishedInfo?) {
        if (currentValue == null) {
            return
        }
        viewModel.editionPublishedLiveData.clear()
        newEdition = currentValue
        ViewModelError.dialogResolverForFragment(
            this,
            currentValue.eventMessage,
            currentValue.eventTitle,
            "",
            getString(android.R.string.ok),
            true
        ).resolveError(1)
    }

    /**
     * Called when the archive sheet reports a choice; the cached cache directory goes along as
     * fileDir.
     */
    internal fun handleEditionInfoSelection(edition: EditionArchiveViewData) {
        viewModel.setSelectedUserEdition(
            edition = edition,
            fileDir = cacheDir
        )
    }

    /**
     * Runs for every attached child, including sheets restored after recreation, so a restored
     * archive sheet still delivers its selection here.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is EditionArchiveBottomSheetFragment) {
            childFragment.onMobileEditionInfoSelected = ::handleEditionInfoSelection
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run first, because the binding getter and everything below read the inflated views.
        _binding.bind(inflater, container, false)
        adapter = SectionAdapter(viewLifecycleOwner, viewModel, viewModel.bindingModel, this@SlimEditionFragment)

        binding.also {
            it.model = viewModel.bindingModel
            it.callbacks = this
            it.lifecycleOwner = viewLifecycleOwner
            // The retry action goes through fetchInitialEdition, which hides the error view before
            // fetching again.
            it.errorStateView.setContent {
                GenericViews.ErrorState(retryAction = {
                    fetchInitialEdition()
                })
            }
            viewModel.mobileEditionLiveData.onErrorCustom(viewLifecycleOwner, null) {
                showError(true)
            }
            // A successful result stores the edition, hides the error view and shows the app bar.
            // The paywall is embedded in paywall_container, and the snack bar view is null if the
            // activity has no bottom_snack_bar.
            viewModel.mobileEditionLiveData
                .onMarketingResult(
                    childFragmentManager,
                    viewLifecycleOwner,
                    PayWallBehavior.ofEmbeddedViewId(R.id.paywall_container),
                    true,
                    activity?.findViewById<ComposeView>(R.id.bottom_snack_bar)
                ) {
                    mobileEdition = it
                    showError(false)
                    binding.appBarLayout.isVisible = true
                }

            // The adapter must already exist here, which is why it is created before this block.
            viewModel.showEomPushToggleLiveData.observe(viewLifecycleOwner) { show ->
                adapter.showEomPushToggle = show
            }
            // Fetches only on first creation; after recreation the view model's existing data is
            // used.
            if (savedInstanceState == null) {
                // An explicit edition id cancels any running load, while the default path does not
                // cancel.
                if (editionIdArgument != null) {
                    viewModel.fetchEditionById(
                        editionIdArgument!!,
                        reason = "reason_on_create",
                        cancelExisting = true,
                        fileDir = cacheDir
                    )
                } else {
                    fetchInitialEdition()
                }
            }
            with(it.recycler) {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@SlimEditionFragment.adapter
                addOnScrollListener(SectionScrollListener(this@SlimEditionFragment.adapter, ::onScrollToSectionIndex))
            }
        }

        // On a cellular network the alert gets three callbacks. The first opens the CNV and calls
        // cnvWarnUserLargeFile(false), the second only opens it, and the third does nothing.
        viewModel.openCnv.observe(viewLifecycleOwner) {
            if (it.warnIsCellularNetwork) {
                CnvDownloadNetworkAlert.showAlert(
                    requireContext(),
                    {
                        startCnv(it)
                        viewModel.cnvWarnUserLargeFile(false)
                    },
                    { startCnv(it) },
                    {}
                )
            } else {
                startCnv(it)
            }
        }

        if (featureManager.hasColorizedToolbar) {
            activity?.window?.colorizeStatusBar(ContextCompat.getColor(requireContext(), R.color.eom_toolbar))
        }
        // The app bar starts collapsed when the fixed_edition_picker resource is true, otherwise
        // expanded.
        binding.appBarLayout.setExpanded(!resources.getBoolean(R.bool.fixed_edition_picker))
        return _binding.root
    }

    /**
     * On each scroll it takes the last child attached to the layout manager and reports a section
     * only when that child's adapter position changes. For example, a last child moving from 7 to
     * 8 reports the section of position 8, while further scrolling with 8 still last reports
     * nothing.
     */
    private class SectionScrollListener(
        private val adapter: SectionAdapter,
        private val onScrolledToNewSection: (sectionIndex: Int) -> Unit
    ) : RecyclerView.OnScrollListener() {
        private var lastKnownChildPosition = RecyclerView.NO_POSITION
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager ?: return
            // An empty layout, such as before data arrives, reports nothing.
            if (layoutManager.childCount == 0) return
            val lastChild = layoutManager.getChildAt(layoutManager.childCount - 1) ?: return
            val position = layoutManager.getPosition(lastChild)
            if (position != lastKnownChildPosition) {
                lastKnownChildPosition = position
                val sectionIndex = adapter.getSectionNumberOfPosition(position)
                onScrolledToNewSection(sectionIndex)
            }
        }
    }

    /**
     * Showing the error hides the app bar at once; INVISIBLE keeps its space in the layout. Hiding
     * the error resets the app bar to alpha 0 and fades it in over 300 ms, so the same fade plays
     * on every successful load.
     */
    private fun showError(should: Boolean) {
        if (should) {
            binding.appBarLayout.clearAnimation()
            binding.errorStateView.isVisible = true
            binding.appBarLayout.alpha = 0f
            binding.appBarLayout.visibility = View.INVISIBLE
        } else {
            binding.appBarLayout.alpha = 0f
            binding.appBarLayout.isVisible = true
            binding.appBarLayout.animate().alpha(1.0f).setDuration(300).start()
            binding.errorStateView.isVisible = false
        }
    }

    /**
     * Only strictly higher indices pass. Reports of 1, 3, 2, 3 and 4 check the review prompt for
     * 1, 3 and 4 only.
     */
    internal fun onScrollToSectionIndex(sectionIndex: Int) {
        if (maxScrolledToSectionIndex < sectionIndex) {
            maxScrolledToSectionIndex = sectionIndex
            maybeShowInAppReviewDialog(sectionIndex)
        }
    }

    private fun maybeShowInAppReviewDialog(sectionIndex: Int) {
        // The view model decides eligibility, and the callback tells it the prompt may have been
        // shown.
        if (viewModel.shouldShowInAppReviewDialog(sectionIndex)) {
            InAppReviewWrapper
                .newInstance(requireActivity(), _binding.root)
                .attemptShowInAppReviewDialog {
                    viewModel.markReviewDialogPossiblyTriggered()
                }
        }
    }

    /**
     * Also used as the error view's retry, so it clears the error state before the fetch.
     */
    internal fun fetchInitialEdition() {
        showError(false)
        viewModel.fetchEdition(
            reason = "reason_on_create",
            cancelExisting = false,
            fileDir = cacheDir
        )
    }

    /**
     * The edition id is passed both as the id and as the load reason, and a running load is not
     * cancelled.
     */
    fun onOpenedFromIntent(editionId: String) {
        viewModel.fetchEditionById(
            id = editionId,
            reason = editionId,
            cancelExisting = false,
            fileDir = cacheDir
        )
    }

    override fun onTeaserSelected(teaser: SlimTeaser) {
        openFromTeaser(teaser)
    }

    override fun onOpenNotificationSettings() {
        PushSettingsPreferenceFragment().apply {
            pushSettingsLocation = PushSettingsLocation.Edition
        }.show(parentFragmentManager, null)
    }

    override fun onDismissNotificationMessage() {
        viewModel.dismissPushInfoMessage()
    }

    /**
     * Teasers with an article id open in an in-app article screen tied to the current edition, and
     * the article's result comes back through resultLauncher.
     */
    private fun openFromTeaser(teaser: SlimTeaser) {
        val url = teaser.articleRef.url

        // Without an article id the url is opened as external content.
        if (teaser.articleId == null) {
            ExternalContentDialogFragment.openExternalUrl(this, url)
        } else {
            // Throws IllegalStateException with this message if the edition is gone by the time
            // the teaser is handled.
            val editionId = checkNotNull(viewModel.bindingModel.edition?.id) { "Edition disappeared while handling teaser click event" }
            val intent =
                if (isFeatureToggled("eom-article-swipe-enabled")) {
                    LiveArticleDetailViewPagerActivity.createEomIntent(
                        context = requireContext(),
                        articleUri = url,
                        parentEditionId = editionId,
                        teaserId = teaser.teaserId
                    )
                } else {
                    LiveArticleDetailActivity.createEomIntent(
                        context = requireContext(),
                        articleUri = url,
                        parentEditionId = editionId,
                        teaserId = teaser.teaserId
                    )
                }
            resultLauncher.launch(intent)
        }
    }

    // Dialog 0 retries the failed fetch, dialog 1 announces a newly published edition.
    override fun onDialogPositiveButtonPressed(dialogId: Int) {
        when (dialogId) {
            // Retries with the reason recorded in the binding model and the view model's default
            // for cancelling.
            0 -> viewModel.fetchEdition(
                reason = viewModel.bindingModel.loadingReason,
                fileDir = cacheDir
            )
            1 -> loadFromNewEditionEvent()
        }
    }

    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) {
        when (dialogId) {
            // Dialog 0's negative button starts the intent supplied with the error, if there is
            // one.
            0 -> {
                if (action != null) {
                    startActivity(action)
                }
            }
            1 -> loadFromNewEditionEvent()
        }
    }

    override fun onCnvSelected(cnvInfo: CnvInfo) {
        viewModel.onCnvClick(cnvInfo)
    }

    /**
     * Wraps the announced id and url in archive view data with the remaining fields blank or
     * false, then selects it just like an archive pick. Nothing happens when newEdition is null.
     */
    private fun loadFromNewEditionEvent() {
        newEdition?.let {
            viewModel.setSelectedUserEdition(
                EditionArchiveViewData(
                    it.editionId,
                    "",
                    false,
                    "",
                    it.url
                ),
                cacheDir
            )
        }
    }


    companion object {

        /**
         * The keys match the ones read by editionIdArgument and by optBoolean in onCreate.
         */
        fun createInstanceArgs(editionId: String? = null, allowDebugMessagesInDebug: Boolean = true) =
            bundleOf("edition_id" to editionId, "allowDebugErrors" to allowDebugMessagesInDebug)
    }
}
