/*
 * Hosts the edition archive list. onCreate reads the open edition id from the arguments and gets
 * an EomArchiveViewModel. onCreateView then builds the RecyclerView with an EditionArchiveAdapter,
 * observes the view model's results and errors, and starts a fetch. Row clicks come back through
 * EditionArchiveItemCallback and are passed to an outside listener as the archive root plus the
 * clicked edition.
 */
package nl.pellatix.edition.ui.editionarchive

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import nl.pellatix.edition.databinding.FragmentEditionArchiveBinding
import nl.pellatix.edition.domain.eom.MobileEditionArchive
import nl.pellatix.edition.domain.eom.MobileEditionInfo
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.viewmodel.ModuleDependencyViewModelFactory
import nl.pellatix.edition.viewmodel.eom.EomArchiveViewModel

class EditionArchiveFragment :
        Fragment(),
        ErrorHandlerDialogCallbacks,
        EditionArchiveItemCallback {

    companion object {

        fun createInstance(openEditionId: String?): EditionArchiveFragment =
            EditionArchiveFragment().apply {
                arguments = createArgs(openEditionId = openEditionId)
            }

        /**
         * The key must match the one read in onCreate; a null id is stored and read back as null.
         */
        fun createArgs(openEditionId: String?) =
            bundleOf("open_edition_id" to openEditionId)
    }

    private lateinit var binding: FragmentEditionArchiveBinding
    private lateinit var viewModel: EomArchiveViewModel
    private lateinit var adapter: EditionArchiveAdapter

    /**
     * Set by the host; while it is null, row clicks are dropped.
     */
    var editionArchiveItemClickListener: EditionArchiveItemClickListener? = null
    private var openEditionId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so the id is ready when the adapter is built.
        openEditionId = arguments?.getString("open_edition_id")
        viewModel =
            ModuleDependencyViewModelFactory
                .newFragmentScopeViewModelProvider(this)
                .get(EomArchiveViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditionArchiveBinding.inflate(inflater, container, false)
        binding.model = viewModel.bindingModel
        // The fragment itself is the row click callback, and the open edition id is handed to
        // every row binding.
        adapter = EditionArchiveAdapter(this, openEditionId)
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )

        // Errors go to a handler built from this fragment as ErrorHandlerDialogCallbacks; both
        // dialog button callbacks below do nothing.
        viewModel.liveData.onErrorCustom(viewLifecycleOwner, null) { it.viewModelError.handlerOf(this).resolveError(0) }
        // Each result replaces the adapter's archive; setArchive ignores an equal archive.
        viewModel.liveData.onResult(viewLifecycleOwner) { adapter.setArchive(it) }
        if (savedInstanceState == null) {
            // Only fetch on first creation, not on reconfiguration
            viewModel.fetchArchive("reason_on_create")
        }

        return binding.root
    }

    override fun onEditionArchiveItemClicked(archive: MobileEditionArchive, item: MobileEditionInfo) {
        editionArchiveItemClickListener?.onItemClicked(archive.root, item)
    }

    override fun onDialogPositiveButtonPressed(dialogId: Int) {
        // nothing
    }

    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) {
        // nothing
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun interface EditionArchiveItemClickListener {
        fun onItemClicked(root: String, item: MobileEditionInfo)
    }
}
