/*
 * Implements both dialog callbacks as no-ops, for callers that need no reaction to either button.
 */
package nl.pellatix.edition.ui

import android.content.Intent

class ErrorHandlerDialogCallbacksAdapter : ErrorHandlerDialogCallbacks {
    override fun onDialogPositiveButtonPressed(dialogId: Int) { }
    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) { }
}
