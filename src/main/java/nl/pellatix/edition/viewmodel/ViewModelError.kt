package nl.pellatix.edition.viewmodel

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import nl.pellatix.edition.ui.ErrorDialogFragment
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks

import unnamed.DialogMessageCategory

/**
 * Fragment hosts: the dialog goes on childFragmentManager, so it lives with this fragment. The
 * host must also implement ErrorHandlerDialogCallbacks.
 */
fun <T> T.showMessageDialog(dialogId: Int,
                            trackingCategory: DialogMessageCategory?,
                            title: CharSequence? = null,
                            message: CharSequence,
                            buttonText: String,
                            buttonIntent: Intent? = null,
                            showPositiveButton: Boolean = false,
                            positiveButtonText: String?,
                            isCancelable: Boolean
)
        where T: Fragment, T: ErrorHandlerDialogCallbacks {
        val dialog = ErrorDialogFragment.create(dialogId, trackingCategory, title, message, buttonText, buttonIntent, showPositiveButton, positiveButtonText, isCancelable)
        dialog.show(childFragmentManager, null)
}

/**
 * Activity hosts: the same dialog goes on supportFragmentManager. Unlike the fragment variant,
 * positiveButtonText may not be null here.
 */
fun <T> T.showMessageDialog(dialogId: Int,
                            trackingCategory: DialogMessageCategory?,
                            title: CharSequence? = null,
                            message: CharSequence,
                            buttonText: String,
                            buttonIntent: Intent? = null,
                            showPositiveButton: Boolean = false,
                            positiveButtonText: String,
                            isCancelable: Boolean
)
        where T: AppCompatActivity, T: ErrorHandlerDialogCallbacks {
        val dialog = ErrorDialogFragment.create(dialogId, trackingCategory, title, message, buttonText, buttonIntent, showPositiveButton, positiveButtonText, isCancelable)
        dialog.show(supportFragmentManager, null)
}
