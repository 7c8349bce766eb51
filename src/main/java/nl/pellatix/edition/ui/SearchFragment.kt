/*
 * Runs a search screen whose results are drawn by the LiveMenuSearch React component, while the
 * toolbar with its SearchView stays native. Submitted queries go to SearchViewModel. Its results
 * come back as new app properties on the React root view, and its errors are handed to the error
 * object's own resolveError. As the host for RepositoryErrorDialogFragment, it reruns the last
 * search on retry and starts the supplied intent on decline. The view model is fetched in onAttach
 * so the observers registered in onCreate can use it.
 */
package nl.pellatix.edition.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.domain.analytics.events.newSearchScreenOpenEvent
import nl.pellatix.edition.legacy.util.onSubmit
import nl.pellatix.edition.ui.shared.react.BaseReactFragment
import nl.pellatix.edition.ui.tabletedition.widget.ReactComponents
import nl.pellatix.edition.util.PhoneFeatureManager
import nl.pellatix.common.extensions.closeKeyboard
import nl.pellatix.edition.viewmodel.ModuleDependencyViewModelFactory
import nl.pellatix.edition.viewmodel.SearchViewModel

class SearchFragment : BaseReactFragment(), ErrorHandlerDialogCallbacks {

    private lateinit var viewModel: SearchViewModel
    override val layout: Int = R.layout.fragment_menu_search
    override val reactRootViewId: Int = R.id.react_view
    private val featureManager by lazy { PhoneFeatureManager.getInstance(requireContext()) }
    override val moduleName: String = ReactComponents.LiveMenuSearch.reactName

    override fun onAttach(context: Context) {
        // The view model is obtained before super.onAttach, so it already exists when onCreate
        // subscribes to it.
        viewModel = ModuleDependencyViewModelFactory.newFragmentScopeViewModelProvider(this)[SearchViewModel::class.java]
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The 0 is passed through to resolveError as it stands.
        viewModel.viewState.onError(this) {
            it.resolveError(0)
        }
        viewModel.viewState.onResult(this) {
            // Each result replaces all app properties and reads the current loading flag at that
            // moment. If reactRootView is still null, the update is dropped.
            reactRootView?.setAppProperties(createSuccessBundle(it, viewModel.viewState.bindingModel.loading))
        }
    }

    /**
     * The base class must return a view here, because the result is force-unwrapped.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = super.onCreateView(inflater, container, savedInstanceState)!!.also { view ->
        initToolbar(view.findViewById<Toolbar>(R.id.toolbar)!!)
        view.findViewById<SearchView>(R.id.searchView)!!
            .setOnCloseListener { view.findViewById<SearchView>(R.id.searchView)!!.query.isEmpty() }
        // The submitted text goes straight to the view model. Results arrive later through the
        // onResult observer.
        view.findViewById<SearchView>(R.id.searchView)!!.onSubmit { viewModel.onSearchQuerySubmit(it) }
        activity?.closeKeyboard()
        view.findViewById<SearchView>(R.id.searchView)!!.queryHint =
            view.findViewById<SearchView>(R.id.searchView)!!.context.getString(R.string.Menu_live_search_title)
    }

    private fun initToolbar(toolbar: Toolbar) {
        val titleTextView: TextView = toolbar.findViewById<TextView>(R.id.toolbar_title)!!
        titleTextView.text = getString(R.string.Menu_live_search_title)

        // The same color is applied to both the toolbar and the status bar, and only when the
        // feature flag is on.
        if (featureManager.hasColorizedToolbar) {
            val color = ContextCompat.getColor(requireContext(), R.color.search_toolbar)
            toolbar.setBackgroundColor(color)
            activity?.window?.statusBarColor = color
        }
    }

    override fun onStop() {
        super.onStop()
        // Moving focus to the toolbar takes it off the search field when the screen stops. The
        // returned Boolean is ignored.
        unFocusSearchView()
    }

    override fun onResume() {
        super.onResume()
        // This fires on every resume, so coming back to the screen counts as another open.
        analyticsDispatcher.newSearchScreenOpenEvent()
    }

    private fun unFocusSearchView(): Boolean =
        requireView().findViewById<View>(R.id.toolbar)!!.requestFocus()

    /**
     * Before any search the component gets an empty result with loading false.
     */
    override fun appProperties(): Bundle = createInitialBundle()

    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) {
        // A null intent means the decline button only closes the dialog.
        action?.let { startActivity(it) }
    }

    override fun onDialogPositiveButtonPressed(dialogId: Int) {
        // Retry repeats whatever query the view model last handled.
        viewModel.repeatLastSearch()
    }
}
