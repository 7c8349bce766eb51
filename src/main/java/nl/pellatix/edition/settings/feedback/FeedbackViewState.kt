/*
 * States of the feedback screen: loading, closed, a loaded form client, or an error string
 * resource id.
 */
package nl.pellatix.edition.settings.feedback

import com.lorrovia.sdk.ubform.sdk.form.FormClient

sealed class FeedbackViewState {
    data object Loading : FeedbackViewState()
    data object Closed : FeedbackViewState()
    data class Success(val form: FormClient) : FeedbackViewState()
    data class Error(val message: Int) : FeedbackViewState()
}
