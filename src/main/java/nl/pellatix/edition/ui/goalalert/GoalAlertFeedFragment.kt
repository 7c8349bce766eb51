/*
 * Shows a scrolling feed of goal alerts backed by GoalAlertFeedViewModel, with rows rendered
 * through the host activity's React instance manager. The view model is created in onCreate,
 * before onCreateView binds its bindingModel and starts the first fetch. Each fetch carries a
 * reason string, and "reason_ptr" marks pull-to-refresh so the layout can tell a refresh spinner
 * apart from other loading. Retrying from the error dialog repeats the last reason.
 */
package nl.pellatix.edition.ui.goalalert

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.react.ReactInstanceManager
import nl.pellatix.edition.databinding.FragmentGoalAlertFeedBinding
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.ui.components.toolbar.Toolbars
import nl.pellatix.edition.ui.components.toolbar.setupToolbar
import nl.pellatix.edition.ui.shared.react.BaseReactFragmentActivity
import nl.pellatix.edition.viewmodel.ModuleDependencyViewModelFactory
import nl.pellatix.edition.viewmodel.goalalert.GoalAlertFeedViewModel

class GoalAlertFeedFragment : Fragment(), GoalAlertView, ErrorHandlerDialogCallbacks {

    private lateinit var binding: FragmentGoalAlertFeedBinding

    private lateinit var viewModel: GoalAlertFeedViewModel

    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var layoutManager: RecyclerView.LayoutManager

    private lateinit var recyclerView: RecyclerView

    /**
     * Lazy, so the host activity is only read when the adapter is built; a host that is not a
     * BaseReactFragmentActivity throws ClassCastException at that point.
     */
    private val reactInstanceManager: ReactInstanceManager by lazy { (requireActivity() as BaseReactFragmentActivity).reactInstanceManager }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ModuleDependencyViewModelFactory.newFragmentScopeViewModelProvider(this)
                .get(GoalAlertFeedViewModel::class.java)
        // Errors reported by liveData are handed to resolveError with dialog id 1.
        viewModel.liveData.onError(this) {
            it.resolveError(1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGoalAlertFeedBinding.inflate(layoutInflater)

        binding.viewModel = viewModel.bindingModel
        binding.view = this

        // Runs on every view creation, so coming back from the back stack fetches the feed again.
        viewModel.fetchFeed("reason_on_create")

        initToolbar()
        initRecyclerView()

        return binding.root
    }

    private fun initToolbar() {
        setupToolbar(binding.toolbar) {
            Toolbars.ToolbarConfiguration.TextWithBackIcon(
                getString(be.pellatix.android.news.mobilevk.R.string.GoalAlert_feed_title),
                { requireActivity().onBackPressed() }
            )
        }
    }

    private fun initRecyclerView() {
        layoutManager = LinearLayoutManager(requireContext())
        // Building the adapter is what first touches reactInstanceManager and triggers its lazy
        // lookup.
        viewAdapter = GoalAlertFeedAdapter(reactInstanceManager)

        recyclerView = binding.goalAlertFeed.apply {
            setHasFixedSize(true)
            layoutManager = this@GoalAlertFeedFragment.layoutManager
            adapter = viewAdapter
        }
    }

    /**
     * Starts the intent supplied with the dialog if there is one, otherwise closes the host
     * activity.
     */
    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) {
        action?.let {
            startActivity(it)
        } ?: run {
            requireActivity().finish()
        }
    }

    override fun onDialogPositiveButtonPressed(dialogId: Int) {
        // Reuses the reason of the last load, so a failed pull-to-refresh that is retried still
        // counts as pull-to-refresh.
        viewModel.fetchFeed(viewModel.bindingModel.loadingReason)
    }

    override fun isPullToRefreshLoading(loading: Boolean, loadingReason: Any): Boolean {
        // For example, loading with "reason_on_create" returns false, and only a pull-to-refresh
        // load returns true.
        return loading && loadingReason == "reason_ptr"
    }

    override fun onRefresh() {
        viewModel.fetchFeed("reason_ptr")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
