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

    /**
     * Set in onAttach. Any call that comes before attaching would throw on this uninitialized
     * property.
     */
    private lateinit var delegate: MarketingPositionFragmentDelegate

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here because the arguments are already set at attach time and every later
        // lifecycle call relies on the delegate.
        delegate = MarketingPositionFragmentBuilder.createDelegate(context = requireContext(), arguments)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.onCreate(fragment = this, savedInstanceState = savedInstanceState)
    }

    override fun setDismissHandler(value: (Boolean) -> Unit) {
        delegate.setAfterDismiss(value)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The delegate configures the dialog only after the default dialog has been built.
        return super.onCreateDialog(savedInstanceState).also {
            delegate.onCreateDialog(
                fragment = this,
                dialog = it,
                savedInstanceState = savedInstanceState
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = delegate.onCreateView(
        fragment = this,
        inflater = inflater,
        container = container,
        savedInstanceState = savedInstanceState
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        delegate.onViewCreated(fragment = this, view = view, savedInstanceState = savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        delegate.onDestroyView(fragment = this)
    }

    override fun onResume() {
        super.onResume()
        delegate.onResume(fragment = this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A false result from the delegate hands the result on to the default handling.
        if (!delegate.onActivityResult(
                fragment = this,
                requestCode = requestCode,
                resultCode = resultCode,
                data = data,
            )
        ) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
