/*
 * Shows an error alert whose content and buttons are fixed by the arguments that create() packs
 * into a Bundle. onCreate reads those arguments back into fields and finds the host, which is the
 * parent fragment or, failing that, the activity. onCreateDialog then sends an analytics event if
 * a tracking category was given and builds the AlertDialog from the fields. The fields must be
 * filled before the dialog is built. Each button press passes the dialog id to the host and then
 * dismisses the dialog.
 */
package nl.pellatix.edition.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import nl.pellatix.edition.ClassFactoryHolder
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.domain.analytics.dispatcher.PrimitiveBundle
import nl.pellatix.edition.domain.analytics.events.DialogMessageCategory

class RepositoryErrorDialogFragment : DialogFragment() {

    private var titleText: CharSequence? = null
    private lateinit var callbacks: ErrorHandlerDialogCallbacks
    private lateinit var messageText: CharSequence
    private lateinit var negativeButtonText: CharSequence
    private var positiveButtonText: CharSequence? = null
    private var showPositiveButton: Boolean = false
    private var negativeIntent: Intent? = null
    private var dialogId: Int = -1
    private var trackingCategory: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The parent fragment is checked before the activity. If neither implements the callbacks
        // the fragment fails right away, because button presses would have nowhere to go.
        callbacks = (parentFragment as? ErrorHandlerDialogCallbacks)
            ?: (activity as? ErrorHandlerDialogCallbacks)
                    ?: throw IllegalStateException("The parent did not implement ErrorHandlerDialogCallbacks ${parentFragment ?: activity}")
        // Arguments are expected to come from create(). If the message or negative text key is
        // missing, the !! throws. If there are no arguments at all, dialogId keeps -1 and the
        // lateinit texts stay unset.
        arguments?.let {
            // Inside this block getInt yields 0 for a missing key, not the field's default of -1.
            dialogId = it.getInt(ARG_DIALOG_ID)
            titleText = it.getCharSequence(ARG_TITLE, null)
            messageText = it.getCharSequence(ARG_MESSAGE, null)!!
            negativeButtonText = it.getCharSequence(ARG_DECLINE_BUTTON_TEXT, null)!!
            negativeIntent = it.getParcelable(ARG_DECLINE_INTENT)
            showPositiveButton = it.getBoolean(ARG_SHOW_RETRY_BUTTON)
            positiveButtonText = it.getCharSequence(ARG_RETRY_TEXT)
            trackingCategory = it.getString(ARG_TRACKING_CATEGORY)
        }
    }

    private fun onNegativeButtonClicked(dialog: DialogInterface) {
        // The host decides what to do with the intent; SearchFragment starts it only when it is
        // not null.
        callbacks.onDialogNegativeButtonPressed(dialogId, negativeIntent)
        dialog.dismiss()
    }

    private fun onPositiveButtonClicked(dialog: DialogInterface) {
        callbacks.onDialogPositiveButtonPressed(dialogId)
        dialog.dismiss()
    }


    private fun trackDialog() {
        // Tracking happens only when create() got a non-null category. The category name becomes
        // the "event" value, and the message is sent as plain text.
        trackingCategory?.let {
            // The older events' newDialogMessageEvent (domain/analytics/events, out of the build), on the dispatcher built
            ClassFactoryHolder.get(AnalyticsDispatcher::class.java).instance(requireContext().applicationContext).trackSimpleEvent {
                PrimitiveBundle().apply {
                    putString("event", it)
                    putString("message", messageText.toString())
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Tracking runs every time the dialog is built, not once per create() call.
        trackDialog()
        return AlertDialog.Builder(context)
            .setTitle(titleText)
            .setMessage(messageText)
            .setNegativeButton(negativeButtonText) { dialog, _ -> onNegativeButtonClicked(dialog) }
            .apply {
                // The retry button is added only when the flag is set. Its text may be null.
                if (showPositiveButton) setPositiveButton(positiveButtonText) { dialog, _ ->
                    onPositiveButtonClicked(
                        dialog
                    )
                }
            }
            .create()
    }

    companion object {

        /**
         * These keys are the contract between create() and onCreate, so renaming one side alone
         * breaks reading.
         */
        const val ARG_DIALOG_ID = "id"
        const val ARG_TITLE = "title"
        const val ARG_MESSAGE = "message"
        const val ARG_DECLINE_BUTTON_TEXT = "negative_button"
        const val ARG_SHOW_RETRY_BUTTON = "show_retry_button"
        const val ARG_RETRY_TEXT = "retry_button_text"
        const val ARG_DECLINE_INTENT = "negative_intent"
        internal const val ARG_TRACKING_CATEGORY = "tracking_category"

        /**
         * Builds the fragment without showing it. Everything the dialog needs goes into arguments,
         * so it can be rebuilt from them later.
         */
        fun create(
            id: Int,
            trackingCategory: DialogMessageCategory?,
            title: CharSequence?,
            message: CharSequence,
            negativeButtonText: CharSequence,
            negativeIntent: Intent?,
            showPositiveButton: Boolean,
            positiveButtonText: CharSequence?
        ): RepositoryErrorDialogFragment =
            RepositoryErrorDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_DIALOG_ID, id)
                    // Only the category name is stored. A null category stores null, and
                    // trackDialog then skips tracking.
                    putString(ARG_TRACKING_CATEGORY, trackingCategory?.categoryName)
                    putCharSequence(ARG_TITLE, title)
                    putCharSequence(ARG_MESSAGE, message)
                    putCharSequence(ARG_DECLINE_BUTTON_TEXT, negativeButtonText)
                    putBoolean(ARG_SHOW_RETRY_BUTTON, showPositiveButton)
                    putParcelable(ARG_DECLINE_INTENT, negativeIntent)
                    putCharSequence(ARG_RETRY_TEXT, positiveButtonText)
                }
            }
    }
}
