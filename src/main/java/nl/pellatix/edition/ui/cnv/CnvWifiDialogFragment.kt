/*
 * Shows a warning dialog with an optional title, a message, a checkbox and a single positive
 * button. The create factory stores the four texts in the fragment's arguments, and onCreate reads
 * them back into fields. onCreateDialog then inflates the checkbox layout and builds an
 * AlertDialog from those fields. When the button is pressed, the checkbox state goes to whatever
 * callbacks were set through setCallbacks, and then the dialog is dismissed.
 */
package nl.pellatix.edition.ui.cnv

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import nl.pellatix.edition.databinding.DialogCnvDataWarningBinding

class CnvWifiDialogFragment : DialogFragment() {
    /**
     * Only the title may be null. The other three texts are lateinit and are filled in onCreate,
     * so the fragment must be built through create; a missing text makes the !! throw.
     */
    private var titleText: CharSequence? = null
    private lateinit var messageText: CharSequence
    private lateinit var checkBoxText: CharSequence
    private lateinit var positiveButtonText: CharSequence

    /**
     * When this is null, pressing the button only dismisses the dialog.
     */
    private var callbacks: CnvWifiDialogCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            titleText = it.getCharSequence(KEY_TITLE)
            messageText = it.getCharSequence(KEY_MESSAGE)!!
            checkBoxText = it.getCharSequence(KEY_CHECK_BOX_TEXT)!!
            positiveButtonText = it.getCharSequence(KEY_POSITIVE_BUTTON_TEXT)!!
        }
    }

    fun setCallbacks(callbacks: CnvWifiDialogCallbacks?) {
        this.callbacks = callbacks
    }

    private fun onPositiveButtonClicked(dialog: DialogInterface, checked: Boolean) {
        callbacks?.onDialogPositiveButtonPressed(checked)
        dialog.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The with block sets the checkbox label and then returns the binding itself, so the
        // binding can be used both as the view and in the click handler.
        val binding = with(DialogCnvDataWarningBinding.inflate(activity!!.layoutInflater)) {
            checkBoxDialogCnvDataWarningDontRemindAgain.setText(checkBoxText)
            this
        }
        // The checkbox is read only when the button is clicked, so the user's last toggle is what
        // gets reported.
        return AlertDialog.Builder(context)
                .setTitle(titleText)
                .setMessage(messageText)
                .setView(binding.root)
                .setPositiveButton(positiveButtonText) { dialog, _ ->
                    onPositiveButtonClicked(dialog, binding.checkBoxDialogCnvDataWarningDontRemindAgain.isChecked)
                }.create()
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_CHECK_BOX_TEXT = "checkbox_text"
        private const val KEY_POSITIVE_BUTTON_TEXT = "positive_button_text"

        fun create(title: CharSequence?,
                   message: CharSequence,
                   checkBoxText: CharSequence,
                   positiveButtonText: CharSequence): CnvWifiDialogFragment {
            return CnvWifiDialogFragment().apply {
                arguments = Bundle().apply {
                    putCharSequence(KEY_TITLE, title)
                    putCharSequence(KEY_MESSAGE, message)
                    putCharSequence(KEY_CHECK_BOX_TEXT, checkBoxText)
                    putCharSequence(KEY_POSITIVE_BUTTON_TEXT, positiveButtonText)
                }
            }
        }
    }
}
