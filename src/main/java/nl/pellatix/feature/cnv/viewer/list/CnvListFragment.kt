/*
 * Shows the PDF references held by a view model shared with the hosting activity as a grid of
 * buttons, and moves to the PDF loading screen when one is tapped. Creating the view asks the view
 * model to fetch the list first, then builds Compose content that recomposes on each new state. A
 * success state draws the grid, and any other state draws a retry button that repeats the fetch.
 */
package nl.pellatix.feature.cnv.viewer.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.feature.cnv.viewer.list.model.CnvListUiModel

@AndroidEntryPoint(Fragment::class)
class CnvListFragment : Hilt_CnvListFragment() {

    /**
     * Scoped to the activity, so the state survives recreation of this fragment and is shared with
     * its other fragments.
     */
    private val viewModel: CnvListViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation, so coming back to this screen fetches the list again.
        viewModel.getAvailablePdfs()

        return ComposeView(requireContext()).apply {
            setContent {
                CnvListScreen(viewModel)
            }
        }
    }

    @Composable
    fun CnvListScreen(viewModel: CnvListViewModel) {
        // Each new value of the flow recomposes this screen.
        val cnvListModel = viewModel.cnvListModel.collectAsState()
        when (val model = cnvListModel.value) {
            is CnvListUiModel.Success -> LazyVerticalGrid(columns = GridCells.Adaptive(128.dp)) {
                items(model.list) { reference ->
                    Button(onClick = { navigateToCnvDownload(reference) }, modifier = Modifier.padding(8.dp)) {
                        Column {
                            Text(reference.publicationDate.toString())
                            Text(reference.s3Reference)
                        }
                    }
                }
            }
            is CnvListUiModel.Error -> DisplayRetry(viewModel)
            // Any other state (e.g. still loading) also offers a retry
            else -> DisplayRetry(viewModel)
        }
    }

    @Composable
    fun DisplayRetry(viewModel: CnvListViewModel) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Button(onClick = { viewModel.getAvailablePdfs() }) {
            }
        }
    }

    internal fun navigateToCnvDownload(pdfReference: PdfReference) {
        // Only the publication date goes to the next screen, not the whole reference.
        val directions = CnvListFragmentDirections.actionCnvListFragmentToPdfLoadingFragment(pdfReference.publicationDate)
        // view is null outside the view lifecycle, and the safe calls then skip navigation.
        view?.findNavController()?.navigate(directions)
    }
}
