/*
 * Shows the edition archive in a fragment. The companion puts the edition id to open into the
 * argument bundle, and onCreate reads it back once. onCreateView then passes that id, the
 * Hilt-provided view model and the click listener into a Compose view.
 */
package nl.pellatix.edition.ui.editionarchive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.edition.ui.compose.setThemedContent
import nl.pellatix.feature.eom.archive.EditionArchiveViewData
import nl.pellatix.feature.eom.archive.EomArchiveViewModel

@AndroidEntryPoint(Fragment::class)
class ComposeEditionArchiveFragment : Hilt_ComposeEditionArchiveFragment() {

    private val viewModel by viewModels<EomArchiveViewModel>()
    /**
     * Null when the arguments lack the key or hold a null id.
     */
    private var openEditionId: String? = null

    /**
     * Assign before onCreateView so the first composition receives it; as a plain field it is lost
     * when the fragment is recreated.
     */
    var editionArchiveItemClickListener: EditionArchiveItemClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openEditionId = arguments?.getString(OPEN_EDITION_ID)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setThemedContent {
            EditionArchiveScreens.MainScreen(viewModel, openEditionId, editionArchiveItemClickListener)
        }
    }

    interface EditionArchiveItemClickListener {
        fun onItemClicked(selectedEdition: EditionArchiveViewData)
    }

    companion object {
        fun createInstance(openEditionId: String?) =
            ComposeEditionArchiveFragment().apply {
                arguments = createArgs(openEditionId)
            }

        fun createArgs(openEditionId: String?) = bundleOf(OPEN_EDITION_ID to openEditionId)
    }
}

/**
 * Shared key that lets the id written by createArgs be read back in onCreate.
 */
private const val OPEN_EDITION_ID = "open_edition_id"
