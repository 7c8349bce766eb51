/*
 * Shows the service menu as a vertical list. onCreate gets the view model and asks it to set up
 * the menu. onCreateView binds the view model's bindingModel to the layout and builds the
 * navigation delegate. onViewCreated then gives the RecyclerView a divider and an adapter whose
 * clicks go to that delegate. Item lists reach the adapter through the "items" binding adapter,
 * and the delegate exists before any click because onCreateView runs before onViewCreated.
 */
package nl.pellatix.edition.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.android.news.mobilevk.R as newsR
import nl.pellatix.edition.AppFeatureProvider
import nl.pellatix.edition.R
import nl.pellatix.edition.databinding.FragmentServiceMenuBinding
import nl.pellatix.edition.viewmodel.ModuleDependencyViewModelFactory
import nl.pellatix.edition.viewmodel.menu.LiveServiceMenuViewModel
import nl.pellatix.edition.viewmodel.menu.ServiceMenuListItem

class ServiceMenuFragment : Fragment() {

    companion object {

        private const val ARG_CURRENT_EDITION_ID = "currentEditionId"

        /**
         * The edition id always goes into the arguments, even the default empty string, so the
         * lazy lookup below finds the key.
         */
        fun createInstance(currentEditionId: String = ""): ServiceMenuFragment {
            return ServiceMenuFragment().apply {
                arguments = bundleOf(ARG_CURRENT_EDITION_ID to currentEditionId)
            }
        }

        @JvmStatic
        @BindingAdapter("items")
        fun <T> setServiceMenu(recyclerView: RecyclerView, items: T) {
            // Null values are ignored. A non-null value is cast to a list of menu items and handed
            // to the adapter, so the RecyclerView's adapter must be a ServiceMenuAdapter, as
            // configureRecyclerView sets it.
            items?.let {
                (recyclerView.adapter as ServiceMenuAdapter).submitList(it as List<ServiceMenuListItem>)
            }
        }
    }

    /**
     * First read in onCreateView. It throws IllegalStateException when the fragment has no
     * arguments or no such key, which only happens if createInstance was not used.
     */
    private val currentEditionId: String by lazy {
        arguments?.getString(ARG_CURRENT_EDITION_ID) ?: throw IllegalStateException("Missing extras")
    }
    private lateinit var viewModel: LiveServiceMenuViewModel
    private lateinit var serviceMenuNavigationDelegate: ServiceMenuNavigationDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        // setupServiceMenu runs on every onCreate, including when the fragment-scoped provider
        // returns an existing view model after recreation.
        viewModel = ModuleDependencyViewModelFactory.newFragmentScopeViewModelProvider(this)
            .get(LiveServiceMenuViewModel::class.java)
            .apply { setupServiceMenu() }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentServiceMenuBinding.inflate(inflater)
        binding.setViewModel(viewModel.bindingModel)

        val context = requireContext()
        // A new delegate is built each time the view is created. Each click is reported to the
        // view model through onItemClicked before the delegate navigates.
        serviceMenuNavigationDelegate = ServiceMenuNavigationDelegate(
            context,
            AppFeatureProvider.getInstance(context),
            currentEditionId,
            onItemClicked = { viewModel.onServiceItemClicked(it) }
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureRecyclerView()
    }

    private fun configureRecyclerView() {
        requireView()
            .findViewById<RecyclerView>(R.id.serviceMenuRecyclerView)!!
            .apply {
                layoutManager = LinearLayoutManager(this@ServiceMenuFragment.context)
                addItemDecoration(DividerItemDecoration(this@ServiceMenuFragment.context, DividerItemDecoration.VERTICAL).apply {
                    // When the custom drawable cannot be loaded, the divider keeps its default
                    // drawable.
                    ContextCompat.getDrawable(requireContext(), newsR.drawable.preference_divider)?.let { drawable ->
                        setDrawable(drawable)
                    }
                })
                adapter = ServiceMenuAdapter { serviceMenuItem: ServiceMenuListItem ->
                    serviceMenuNavigationDelegate.navigateToServiceMenu(serviceMenuItem)
                }
            }
    }
}
