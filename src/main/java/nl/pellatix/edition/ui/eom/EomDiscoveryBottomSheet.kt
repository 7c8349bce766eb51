/*
 * Shows a rounded bottom sheet that asks the user whether to try the feature and reports the
 * answer once through onDiscoveredListener. Tapping "try now" reports true, the toolbar's
 * navigation icon reports false, and any other dismissal reports false from onDismiss. The
 * resultDelivered flag ties the button path and the dismiss path together so a tap is not reported
 * twice.
 */
package nl.pellatix.edition.ui.eom

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import be.pellatix.android.news.mobilevk.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import nl.pellatix.edition.databinding.FragmentEomDiscoveryBinding

class EomDiscoveryBottomSheet : BottomSheetDialogFragment() {

    /**
     * Defaults to a no-op, so a sheet shown without a listener just closes.
     */
    var onDiscoveredListener: (goToEom: Boolean) -> Unit = {}

    /**
     * Set before the listener runs and before dismiss(), so the onDismiss triggered by that
     * dismiss() already sees it as true.
     */
    private var resultDelivered = false

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one in onUserDiscoveryComplete. After a button
        // tap the listener has already been called, so it is not called again here.
        if (!resultDelivered) {
            onDiscoveredListener(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because a DialogFragment's style has to be set before its dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.Eom_Discovery_RoundedBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentEomDiscoveryBinding.inflate(inflater, container, false)
        binding.eomDiscoveryTryNow.setOnClickListener {
            onUserDiscoveryComplete(goToEom = true)
        }
        binding.eomDiscoverToolbar.setNavigationOnClickListener {
            onUserDiscoveryComplete(goToEom = false)
        }
        return binding.root
    }

    private fun onUserDiscoveryComplete(goToEom: Boolean) {
        resultDelivered = true
        onDiscoveredListener.invoke(goToEom)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun createInstance(): EomDiscoveryBottomSheet {
            return EomDiscoveryBottomSheet()
        }
    }

}
