/*
 * Shows a loaded CNV publication as a PDF and sends the user elsewhere depending on the load
 * state. When the view is created, it asks the shared view model to load the publication for the
 * date from the navigation arguments, then observes the load state. An error leads home, loading
 * pops back to the previous destination, and success puts a PDF UI fragment into the container
 * unless one is already there. Article clicks reported by the view model open a separate article
 * activity built from the same date and the loaded article bundle file. Back presses and errors
 * both go through navigateHome, which opens the list screen or finishes the activity based on the
 * listAvailable argument.
 */
package nl.pellatix.feature.cnv.viewer.viewer

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.pspdfkit.ui.PdfUiFragment
import com.pspdfkit.ui.PdfUiFragmentBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import nl.pellatix.common.extensions.addOnBackPressCallback
import nl.pellatix.domain.cnv.pdf.data.enity.toLong
import nl.pellatix.feature.cnv.api.ClassicNewsPaperLauncher
import nl.pellatix.feature.cnv.viewer.R
import nl.pellatix.feature.cnv.viewer.databinding.FragmentCnvViewerBinding
import nl.pellatix.feature.cnv.viewer.loading.model.CnvLoadingUiModel
import nl.pellatix.feature.cnv.viewer.main.CnvViewerViewModel
import nl.pellatix.feature.cnv.viewer.viewer.document.PdfDocumentFragment

/**
 * The view model is obtained using activityViewModels(), so the Activity's view model is shared with this Fragment.
 */
@AndroidEntryPoint(Fragment::class)
internal class CnvViewerFragment : Hilt_CnvViewerFragment() {

    private lateinit var binding: FragmentCnvViewerBinding
    private val args: CnvViewerFragmentArgs by navArgs()
    private val publicationDate by lazy { args.publicationDate }
    private val viewModel: CnvViewerViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is observed with the fragment as owner rather than the view, so it is registered
        // once per fragment instance. The bundle path is read from the current load state at the
        // moment of the click.
        viewModel.onArticleClick.observe(this) { article ->
            val intent = ClassicNewsPaperLauncher.createCnvArticleIntent(
                requireContext(),
                publicationDate = publicationDate.toLong(),
                articleData = article,
                articleDataBundlePath = (viewModel.loadCnvModel.value as CnvLoadingUiModel.Success).cnv.articleBundleFile.absolutePath
            )
            startActivity(intent)
        }
        addOnBackPressCallback { navigateHome() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCnvViewerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadCnv(publicationDate)

        viewModel.loadCnvModel.observe(viewLifecycleOwner) { loadingUiModel ->
            when (loadingUiModel) {
                is CnvLoadingUiModel.Error -> navigateHome()
                is CnvLoadingUiModel.Loading -> navigateToLoading()
                is CnvLoadingUiModel.Success -> createOrFindPdfFragment(loadingUiModel.cnv.fileLocation)
            }
        }
    }

    private fun createOrFindPdfFragment(file: File): PdfUiFragment {
        // Reusing a fragment already in the container avoids stacking a second viewer when the
        // observer fires again or the view is recreated with restored child fragments.
        return childFragmentManager.findFragmentById(R.id.fragmentContainer) as PdfUiFragment?
            ?: createUiFragment(Uri.fromFile(file))
    }

    private fun createUiFragment(fileUri: Uri): PdfUiFragment {
        return PdfUiFragmentBuilder
            .fromUri(requireContext(), fileUri)
            .fragmentClass(PdfDocumentFragment::class.java)
            .configuration(PdfDocumentFragment.provideConfiguration(requireContext(), publicationDate.toString()))
            .build().also {
                // replace rather than add, so the container only ever holds this one viewer
                // fragment.
                childFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragmentContainer, it)
                    .commit()
            }
    }

    private fun navigateHome() {
        // listAvailable falls back to true when the arguments bundle does not contain it.
        if (args.listAvailable) {
            view?.findNavController()?.navigate(CnvViewerFragmentDirections.actionPdfBrowserFragmentToCnvListFragment())
        } else {
            requireActivity().finish()
        }
    }

    private fun navigateToLoading() {
        view?.findNavController()?.popBackStack()
    }
}
