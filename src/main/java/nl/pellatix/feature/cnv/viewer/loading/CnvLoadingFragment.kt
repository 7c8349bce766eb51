/*
 * Shows loading progress for one publication date and decides where to go next. It asks
 * CnvLoadingViewModel to load and observes loadCnvModel. Each CnvLoadingUiModel it receives
 * becomes a progress update, a navigation to the browser screen, or an error state. Retryable
 * errors show a retry button and a snackbar, while other errors show a toast and leave the screen.
 * The listAvailable argument decides whether leaving pops the back stack or finishes the activity.
 */
package nl.pellatix.feature.cnv.viewer.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.domain.cnv.pdf.data.enity.ClassicNewspaper
import nl.pellatix.feature.cnv.viewer.databinding.FragmentCnvLoadingBinding
import nl.pellatix.feature.cnv.viewer.loading.model.CnvLoadingUiModel

@AndroidEntryPoint(Fragment::class)
class CnvLoadingFragment : Hilt_CnvLoadingFragment() {
    lateinit var binding: FragmentCnvLoadingBinding
    private val args by navArgs<CnvLoadingFragmentArgs>()
    /**
     * Lazy, so the arguments are read only on first use, which happens in onViewCreated.
     */
    private val date by lazy { args.publicationDate }
    private val viewModel by viewModels<CnvLoadingViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCnvLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The retry button and error progress bar start hidden, and only a retryable Error makes
        // them visible.
        binding.retryButton.isInvisible = true
        binding.progressBarError.isInvisible = true
        // Retry puts the screen back in its loading look before repeating the same loadCnv call
        // made on first display.
        binding.retryButton.setOnClickListener {
            it.isInvisible = true
            binding.progressBarError.isInvisible = true
            binding.progressBar.isVisible = true
            viewModel.loadCnv(date)
        }

        viewModel.loadCnv(date)
        viewModel.loadCnvModel.observe(viewLifecycleOwner) {
            handleScreenState(it)
        }
    }

    private fun CnvLoadingUiModel.Error.handleError() {
        // canRetry chooses between staying here with a retry option and showing a toast, then
        // leaving through navigateHome.
        if (canRetry) {
            binding.retryButton.isVisible = true
            binding.progressBarError.isVisible = true
            binding.progressBar.isInvisible = true
            Snackbar.make(
                requireView(),
                getMessage(requireContext()),
                Snackbar.LENGTH_LONG
            ).show()
        } else {
            Toast.makeText(
                requireContext(),
                getMessage(requireContext()),
                Toast.LENGTH_SHORT
            ).show()
            navigateHome()
        }
    }

    fun handleScreenState(uiModel: CnvLoadingUiModel) {
        when (uiModel) {
            is CnvLoadingUiModel.Error -> uiModel.handleError()
            is CnvLoadingUiModel.Loading -> binding.progressBarHorizontal.progress = uiModel.percentage.toInt()
            is CnvLoadingUiModel.Success -> navigateToClassicNewspaperView(uiModel.cnv)
        }
    }

    fun navigateToClassicNewspaperView(data: ClassicNewspaper) {
        // If the view is already gone, the safe calls skip navigation. listAvailable is forwarded
        // so the next screen gets the same flag.
        view?.findNavController()?.navigate(
            CnvLoadingFragmentDirections.actionPdfLoadingFragmentToPdfBrowserFragment(
                data.pdfReference.publicationDate,
                args.listAvailable
            )
        )
    }

    private fun navigateHome() {
        // When listAvailable is true, this pops back to the previous destination, and otherwise it
        // closes the whole activity.
        if (args.listAvailable) {
            view?.findNavController()?.popBackStack()
        } else {
            requireActivity().finish()
        }
    }
}
