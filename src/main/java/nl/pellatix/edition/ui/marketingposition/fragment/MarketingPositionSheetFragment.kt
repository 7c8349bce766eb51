/*
 * Shows a marketing position as a bottom sheet, forwarding every lifecycle step to a delegate
 * bound to the dialog_paywall layout. The sheet dialog that BottomSheetDialogFragment builds is
 * handed to the delegate to adjust, and the delegate also inflates the view and answers resume and
 * activity results.
 */
package nl.pellatix.edition.ui.marketingposition.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import be.pellatix.android.news.mobilevk.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The marketing position shown as a bottom sheet (written from its callers, MarketingPositionFragmentBuilder and
 * MarketingPositionDelegate): MarketingPositionFragmentDelegate does the work (marketingPositionDelegate).
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class MarketingPositionSheetFragment : Hilt_MarketingPositionSheetFragment(), MarketingPositionFragment {

    /**
     * Stays a no-op until the code showing the sheet assigns a handler.
     */
    override var dismissHandler: (Boolean) -> Unit = {}

    private val delegate by marketingPositionDelegate(R.layout.dialog_paywall)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        delegate.onCreateDialog(super.onCreateDialog(savedInstanceState))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        delegate.onCreateView(this, inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = delegate.onViewCreated(this, view)

    /**
     * The delegate cleans up while the view still exists, before the superclass's teardown.
     */
    override fun onDestroyView() {
        delegate.onDestroyView()
        super.onDestroyView()
    }

    /**
     * Delegate work precedes super.onResume.
     */
    override fun onResume() {
        delegate.onResume(this)
        super.onResume()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // An activity result the delegate claims by returning true is not passed to the
        // superclass.
        if (!delegate.onActivityResult(this, requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data)
    }
}
