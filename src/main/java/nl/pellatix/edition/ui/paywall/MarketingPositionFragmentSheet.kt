/*
 * Shows a marketing position as a rounded bottom sheet dialog and hands each lifecycle callback to
 * a MarketingPositionFragmentDelegate, which does the real work. The delegate is built from the
 * context and the fragment arguments in onAttach, so every later callback and setDismissHandler
 * rely on it already existing. onActivityResult falls back to the default handling only when the
 * delegate reports that it did not consume the result.
 */
package nl.pellatix.edition.ui.paywall

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import be.pellatix.android.news.mobilevk.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MarketingPositionFragmentSheet : BottomSheetDialogFragment(), MarketingPositionFragment {
    /**
     * Assigned in onAttach; any access before that throws UninitializedPropertyAccessException, so
     * setDismissHandler must only be called once the fragment is attached.
     */
    private lateinit var delegate: MarketingPositionFragmentDelegate

    override fun setDismissHandler(value: (Boolean) -> Unit) {
        delegate.afterDismiss = value
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        
        delegate = MarketingPositionFragmentBuilder.createDelegate(
                requireContext(),
                arguments
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.onCreate(this, savedInstanceState)

        // The style is set before onCreateDialog runs, so the rounded theme applies to the dialog
        // that is created there.
        setStyle(0, R.style.RoundedBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        delegate.onCreateDialog(this, dialog, savedInstanceState)
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return delegate.onCreateView(this, inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        delegate.onViewCreated(this, view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        delegate.onDestroyView(this)
    }

    override fun onResume() {
        super.onResume()
        delegate.onResume(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!delegate.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
