package nl.pellatix.edition.ui.webcare

/**
 * The webcare form's host: its binding sends the send press here and asks it for the text of a validation error
 * code (written from its callers, WebcareActivity and ActivityWebcareSupportBindingImpl).
 */
interface WebcareInteractor {
    fun onSendClicked()
    fun displayError(error: String?): String?
}
