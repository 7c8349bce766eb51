/*
 * Runs a search screen: a submitted query goes to the view model, whose view state feeds results
 * to the list adapter and hands errors to resolveError. Tapping a result opens either a native
 * article screen or a custom tab. The error dialog's buttons come back through the two dialog
 * callbacks, which either retry the last search or start the given intent. The view model and its
 * observers are set up in onCreate, but the adapter they use is only assigned in onCreateView, so
 * results must not arrive before the view exists.
 */
package nl.pellatix.edition.ui.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import nl.pellatix.edition.AppFeature
import nl.pellatix.edition.R
import nl.pellatix.edition.databinding.FragmentSearchBinding
import nl.pellatix.data.datamodel.eom.SlimTeaser
import nl.pellatix.edition.legacy.util.onSubmit
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.ui.articledetail.LiveArticleDetailActivity
import nl.pellatix.edition.ui.shared.reactcomponent.route.ArticleDetailRouteArguments
import nl.pellatix.edition.util.PhoneFeatureManager
import nl.pellatix.edition.util.UriHandler
import nl.pellatix.common.extensions.colorizeStatusBar
import nl.pellatix.edition.util.flexbox.TextStyleParser
import nl.pellatix.edition.viewmodel.ModuleDependencyViewModelFactory
import nl.pellatix.edition.viewmodel.search.SearchViewModel

class SearchFragment : Fragment(), ErrorHandlerDialogCallbacks {

	private val featureManager: PhoneFeatureManager by lazy { PhoneFeatureManager.getInstance(requireContext()) }

	private val uriHandler: UriHandler by lazy { UriHandler.getInstance(requireContext()) }
	private lateinit var textStyleParser: TextStyleParser

	private val rootUrl: String =  "search_native"
	lateinit var adapter: SearchTeaserAdapter
	private lateinit var viewModel: SearchViewModel
	private lateinit var binding: FragmentSearchBinding

	/**
	 * Passed to the adapter so that a tapped row's teaser reaches openFromTeaser.
	 */
	private val callbacks = object : SearchCallbacks {
		override fun onTeaserSelected(teaser: SlimTeaser) {
			openFromTeaser(teaser)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewModel = ModuleDependencyViewModelFactory.newFragmentScopeViewModelProvider(this).get(SearchViewModel::class.java)
		viewModel.viewState
			.onError(this) { it.resolveError(0) }
		// Results are sent to the adapter built in onCreateView. A result that is null, or that
		// has null results, throws here.
		viewModel.viewState
			.onResult(this) { adapter.setData(it!!.results!!) }
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentSearchBinding.inflate(inflater, container, false)
		binding.model = viewModel.bindingModel
		textStyleParser = TextStyleParser.createFeedTextStyleParser(requireContext())
		// The adapter starts empty and is filled only by the view state observer. It needs the
		// text style parser, so the parser is created first.
		adapter = SearchTeaserAdapter(emptyList(), rootUrl, textStyleParser, callbacks)
		// Returning true when the query is empty stops the SearchView's default close. With text
		// present, the default clears and closes it.
		binding.searchView.setOnCloseListener {
			binding.searchView.query.isEmpty()
		}
		binding.searchView.onSubmit { query ->
			viewModel.onSearchQuerySubmit(requireContext(), query)
		}
		initToolbar()
		initRecyclerView()
		return binding.root
	}

	private fun initRecyclerView() {
		binding.recycler.adapter = adapter
		binding.recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
		val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
		binding.recycler.addItemDecoration(dividerItemDecoration)
	}

	private fun initToolbar() {
		// The toolbar layout must contain toolbar_title, or this throws.
		binding.toolbar.findViewById<TextView>(R.id.toolbar_title)!!.text =
			getString(be.pellatix.android.news.mobilevk.R.string.Menu_live_search_title)
		// When the feature is on, the toolbar and the status bar get the same search color.
		if (featureManager.hasColorizedToolbar) {
			val color = ContextCompat.getColor(requireContext(), be.pellatix.android.news.mobilevk.R.color.search_toolbar)
			binding.toolbar.setBackgroundColor(color)
			activity?.window?.colorizeStatusBar(color)
		}
	}

	private fun openFromTeaser(teaser: SlimTeaser) {
		// A teaser without an article URL is ignored. With a URL, a teaser that has an articleId
		// opens the native detail screen using the Live storage prefix. A teaser with no id opens
		// the URL in a custom tab.
		val targetUrl = teaser.articleRef?.url ?: return
		if (teaser.articleId != null) {
			val navigationData = ArticleDetailRouteArguments(
				articleUrl = targetUrl,
				storagePathPrefix = AppFeature.Live.key
			)
			val intent: Intent = LiveArticleDetailActivity.createIntent(requireContext(), navigationData)
			startActivity(intent)
		} else {
			uriHandler.openAsCustomTab(targetUrl, requireActivity())
		}
	}

	/**
	 * Nothing happens when the dialog supplies no intent. The dialogId is not read here, and not
	 * in the positive handler either.
	 */
	override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) {
		if (action != null) {
			startActivity(action)
		}
	}

	override fun onDialogPositiveButtonPressed(dialogId: Int) {
		viewModel.repeatLastSearch(requireContext())
	}

	override fun onDestroyView() {
		// Detaching the adapter drops the RecyclerView's reference to it before the binding is
		// released. The next onCreateView builds a fresh adapter.
		binding.recycler.adapter = null
		binding.unbind()
		super.onDestroyView()
	}
}
