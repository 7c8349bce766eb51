/*
 * Shows the sections list as a Compose screen inside a Hilt-injected fragment, with a toolbar that
 * opens settings and a featured list above the sections. State lives in an activity-scoped
 * SectionsViewModel. The fragment requests sections once its view exists, observes viewState for
 * the list and reports a screen-open event on each resume. Taps are tracked through the view model
 * and then routed to the native feed, SectionActivity, the editions screen, or, for puzzles, a
 * matching loaded section or a URL emitted by openPuzzles.
 */
package nl.pellatix.edition.ui.sections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import be.pellatix.android.news.mobilevk.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.common.extensions.colorizeStatusBar
import nl.pellatix.common.ui.ViewState
import nl.pellatix.domain.sections.model.FeaturedSectionItem
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.navigation.navigateToDeKrant
import nl.pellatix.edition.navigation.navigateToFeed
import nl.pellatix.edition.navigation.navigateToSettings
import nl.pellatix.edition.navigation.navigateToUrl
import nl.pellatix.edition.repositories.FeedType
import nl.pellatix.edition.ui.compose.setThemedContent
import nl.pellatix.edition.ui.sections.model.FeatureSectionUiModel
import nl.pellatix.edition.ui.sections.model.SectionUiModel
import nl.pellatix.edition.ui.sections.ui.SectionsScreen
import nl.pellatix.edition.util.PhoneFeatureManager

@AndroidEntryPoint(Fragment::class)
class SectionsFragment : Hilt_SectionsFragment() {

	/**
	 * Scoped to the hosting activity, so the loaded state outlives this fragment's view and is
	 * shared with other fragments of the same activity.
	 */
	val viewModel: SectionsViewModel by activityViewModels()

	@Inject
	lateinit var analyticsDispatcher: AnalyticsDispatcher

	@Inject
	lateinit var router: Router

	/**
	 * Lazy because the context is only available once the fragment is attached; first read happens
	 * in onCreateView or onResume.
	 */
	private val title: String by lazy {
		requireContext().resources.getString(R.string.LiveFeed_sections_title)
	}

	private val featureManager by lazy {
		PhoneFeatureManager.getInstance(requireContext())
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Holds a color resource id, not a resolved color; the status bar gets the resolved value,
		// and the toolbar gets null when the feature is off.
		val toolbarColor: Int? = if (featureManager.hasColorizedToolbar) {
			activity?.window?.colorizeStatusBar(ContextCompat.getColor(requireContext(), R.color.sections_toolbar))
			R.color.sections_toolbar
		} else {
			null
		}

		return ComposeView(requireContext()).apply {
			setThemedContent {
				Column(
					modifier = Modifier.fillMaxSize(),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start
				) {
					SectionsScreen.Toolbar(title, toolbarColor, { router.navigateToSettings(requireActivity()) })

					val state: ViewState<List<SectionUiModel>>? by viewModel.viewState.observeAsState()
					// Read directly rather than observed, so it reflects whatever the view model
					// holds when this block composes; only viewState is observed here.
					val topList = viewModel.topList.value ?: emptyList()

					SectionsScreen.MainScreen(
						state = state,
						featuredList = topList,
						reload = viewModel::fetchSections,
						openSection = ::openLiveFeedSection,
						openFeaturedList = ::openFeaturedSection
					)
				}
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Runs on every view creation, for example when returning from the back stack. The
		// observer is bound to the view lifecycle, so it is removed when the view is destroyed.
		viewModel.fetchSections()
		viewModel.openPuzzles.observe(viewLifecycleOwner) { url ->
			router.navigateToUrl(this, url)
		}
	}

	override fun onResume() {
		super.onResume()
		// Fires on every resume, including when coming back from an opened section.
		viewModel.newSectionsScreenOpenEvent(title)
	}

	private fun openLiveFeedSection(section: SectionUiModel) {
		viewModel.trackOpenSection(section.menuTitle)

		// Native feeds open through the router; otherwise a separate activity slides in from the
		// right.
		if (viewModel.isNativeFeed()) {
			router.navigateToFeed(requireActivity(), FeedType.Other(section.id, section.title))
		} else {
			val intent = SectionActivity.createIntent(requireActivity(), section)
			requireActivity().startActivity(intent)
			requireActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold_position)
		}
	}

	private fun openFeaturedSection(section: FeatureSectionUiModel) {
		viewModel.trackOpenSection(section.title)
		when (section.type) {
			FeaturedSectionItem.Edition -> openEditionsTab()
			FeaturedSectionItem.Puzzles -> {
				// Prefer a loaded section whose title contains the first word of the puzzles title
				val puzzlesSection = (viewModel.viewState.value as? ViewState.Success)?.data?.firstOrNull {
					it.title.contains(
						getString(R.string.SectionList_puzzles_title).split(" ", "&", ",.").first()
					)
				}
				// With no match or no loaded data, openPuzzles is called instead. The navigation
				// itself goes through the openPuzzles observer registered in onViewCreated.
				puzzlesSection?.let {
					openLiveFeedSection(it)
				} ?: viewModel.openPuzzles()
			}
		}
	}

	private fun openEditionsTab() {
		router.navigateToDeKrant(requireActivity())
	}
}
