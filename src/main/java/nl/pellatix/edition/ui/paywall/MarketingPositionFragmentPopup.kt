/*
 * Shows a marketing position as a dialog fragment that hands each overridden lifecycle callback to
 * a MarketingPositionFragmentDelegate, passing itself so the delegate can act on the fragment. The
 * delegate is built in onAttach from the fragment's arguments. The fragment lifecycle runs
 * onAttach before onCreate and the other callbacks that use the delegate.
 */
package nl.pellatix.edition.ui.paywall

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

class MarketingPositionFragmentPopup : DialogFragment(), MarketingPositionFragment {

    private lateinit var delegate: MarketingPositionFragmentDelegate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        delegate = MarketingPositionFragmentBuilder.createDelegate(context = requireContext(), arguments)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.onCreate(payWallFragment = this, savedInstanceState = savedInstanceState)
    }

    /**
     * Stores the handler on the delegate, so this must be called after onAttach or reading the
     * uninitialized lateinit throws.
     */
    override fun setDismissHandler(value: (Boolean) -> Unit) {
        delegate.afterDismiss = value
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // also hands the default dialog to the delegate and then returns that same dialog.
        return super.onCreateDialog(savedInstanceState).also {
            delegate.onCreateDialog(
                payWallFragment = this,
                superDialog = it,
                savedInstanceState = savedInstanceState
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = delegate.onCreateView(
        payWallFragment = this,
        inflater = inflater,
        container = container,
        savedInstanceState = savedInstanceState
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        delegate.onViewCreated(payWallFragment = this, view = view, savedInstanceState = savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        delegate.onDestroyView(payWallFragment = this)
    }

    override fun onResume() {
        super.onResume()
        delegate.onResume(payWallFragment = this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The delegate returns true when it has handled the result; only otherwise does the
        // default handling run.
        if (!delegate.onActivityResult(
                payWallFragment = this,
                requestCode = requestCode,
                resultCode = resultCode,
                data = data,
            )
        ) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
