package nl.pellatix.edition.ui.externalcontent

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.q42.tolbaaken.Tolbaaken
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.edition.ui.compose.setThemedContent
import nl.pellatix.edition.ui.url.UrlActivity
import nl.pellatix.edition.util.CustomTabUtil
import nl.pellatix.edition.viewmodel.externalcontent.ExternalContentViewModel

/**
 * The dialog responsible for presenting the loading of an external url.
 *
 * All calls on this class should be done via the companion object functions.
 */
@AndroidEntryPoint(DialogFragment::class)
class ExternalContentDialogFragment : Hilt_ExternalContentDialogFragment() {

    private val viewModel: ExternalContentViewModel by viewModels()

    /**
     * Lazy because requireContext() throws before the fragment is attached.
     */
    private val toolbarColor by lazy { with(CustomTabUtil) { requireContext().toolbarColor() } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val url = arguments?.getString(ARG_URL)

        // Without a url there is nothing to load, so the dialog closes and no view is created.
        if (url == null) {
            dismiss()
            return null
        }

        viewModel.loadExternalUrl(url)

        return ComposeView(requireContext()).apply {
            setThemedContent {
                ExternalContentScreen.Contents(
                    liveData = viewModel.state,
                    onUrlResolved = { httpUrl ->
                        Tolbaaken.d { "Open url: $httpUrl" }

                        if (httpUrl != null) startActivity(with(CustomTabUtil) { httpUrl.createExternalContentIntent(this@apply.context) })

                        dismiss()
                    },
                )
            }
        }
    }

    /**
     * When hosted by UrlActivity, that activity only exists for this dialog, so it finishes along
     * with it. This also runs after a custom tab is launched.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (activity is UrlActivity) {
            activity?.finish()
        }
    }

    companion object {

        private const val ARG_URL = "url"

        fun createInstance(url: String): ExternalContentDialogFragment =
            ExternalContentDialogFragment().apply {
                // The url goes in the arguments bundle rather than a field so it survives fragment
                // recreation.
                arguments = bundleOf(ARG_URL to url)
            }

        /**
         * Opens an external content dialog and uses the provided fragment as a parent.
         *
         * This method does and should not do error checking for the parent fragment state
         */
        @MainThread
        fun openExternalUrl(source: Fragment, url: String) {
            // showNow commits synchronously, so the dialog is in the manager when this returns.
            createInstance(url).showNow(source.parentFragmentManager, "external_url_loader")
        }

        /**
         * Opens an external content dialog and uses the provided Activity as a parent.
         *
         * This method does error checking and will only attempt to open an external content dialog, when the state has not been saved yet.
         * This means that this method may not open the dialog without warning.
         */
        @MainThread
        fun openExternalUrl(activity: FragmentActivity, url: String) {
            // Showing a dialog after the manager has saved its state throws IllegalStateException,
            // so in that case the dialog is silently never shown.
            createInstance(url).also { dialog ->
                if (!activity.supportFragmentManager.isStateSaved) {
                    dialog.showNow(activity.supportFragmentManager, "external_url_loader")
                }
            }
        }
    }
}
