// Stand-in for the Lorrovia feedback SDK's form screen (see Lorrovia.kt): a comment field and a send
// button; sending closes the form as passive feedback with the comment.
package com.lorrovia.sdk.ubform.sdk.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorrovia.sdk.ubform.Lorrovia

class StandInFormFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val formId = requireArguments().getString(KEY_FORM_ID).orEmpty()
        val comment = EditText(context).apply { hint = "Feedback" }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = "Feedback form $formId" })
            addView(comment)
            addView(Button(context).apply {
                text = "Send"
                setOnClickListener {
                    Lorrovia.onFormClosed(
                        FormType.PASSIVE_FEEDBACK,
                        mapOf("formId" to formId, "comment" to comment.text.toString()),
                    )
                }
            })
        }
    }

    companion object {
        private const val KEY_FORM_ID = "formId"

        fun newInstance(formId: String) = StandInFormFragment().apply {
            arguments = Bundle().apply { putString(KEY_FORM_ID, formId) }
        }
    }
}
