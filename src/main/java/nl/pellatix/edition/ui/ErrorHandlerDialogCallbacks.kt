package nl.pellatix.edition.ui

import android.content.Intent

/**
 * Button callbacks of the older error dialog (written from its callers: the older screens and
 * ErrorHandlerDialogCallbacksAdapter implement it, viewmodel/ViewModelError's showMessageDialog
 * requires its host to).
 */
interface ErrorHandlerDialogCallbacks {
    fun onDialogPositiveButtonPressed(dialogId: Int)
    fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?)
}
