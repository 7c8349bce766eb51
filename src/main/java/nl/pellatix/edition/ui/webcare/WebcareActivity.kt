/*
 * Collects a user's e-mail, name and problem description and hands them to WebcareViewModel for
 * reporting. onCreate builds the view model first, because the data-bound layout takes
 * viewModel.binding as its model and this activity as its interactor. A successful result shows a
 * confirmation toast and closes the screen. An error is passed to resolveError, and the positive
 * dialog button sends the current form again.
 */
package nl.pellatix.edition.ui.webcare

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.databinding.ActivityWebcareSupportBinding
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.viewmodel.ModuleDependencyViewModelFactory
import nl.pellatix.edition.viewmodel.WebcareViewModel

class WebcareActivity : AppCompatActivity(), WebcareInteractor, ErrorHandlerDialogCallbacks {

    private lateinit var binding: ActivityWebcareSupportBinding
    private lateinit var viewModel: WebcareViewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ModuleDependencyViewModelFactory.newViewModelProvider(this)
                .get(WebcareViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_webcare_support)
        binding.interactor = this
        binding.model = viewModel.binding

        setSupportActionBar(binding.toolbarInclude)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        binding.toolbarInclude.setNavigationOnClickListener { onNavigateUp() }

        viewModel.data.onResult(this) {
            Toast.makeText(this, R.string.Service_Problem_MessageSent, Toast.LENGTH_LONG).show()
            finish()
        }

        viewModel.data.onError(this) {
            it.resolveError(0)
        }
    }

    /**
     * Reads the three fields at click time, so a resend after an error uses whatever the user has
     * typed since.
     */
    override fun onSendClicked() {
        viewModel.reportUserProblem(
                binding.webcareEmail.editText?.text.toString(),
                binding.webcareName.editText?.text.toString(),
                binding.webcareDescription.editText?.text.toString()
        )
    }

    /**
     * Any dialog's positive button triggers a resend, because dialogId is not checked.
     */
    override fun onDialogPositiveButtonPressed(dialogId: Int) {
        onSendClicked()
    }

    /**
     * Declining leaves the form as it is.
     */
    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) {
        // no-op
    }

    /**
     * Maps validation codes to localized messages; null or any unrecognized code gives null. For
     * example, "NAME_TOO_SHORT" yields the nameTooShort string.
     */
    override fun displayError(error: String?): String? = when (error) {
        "EMAIL_TOO_LONG" -> getString(R.string.Service_Problem_Validation_emailTooLong)
        "NAME_TOO_SHORT" -> getString(R.string.Service_Problem_Validation_nameTooShort)
        "NAME_TOO_LONG" -> getString(R.string.Service_Problem_Validation_nameTooLong)
        "MSG_TOO_LONG" -> getString(R.string.Service_Problem_Validation_messageTooLong)
        "EMAIL_TOO_SHORT" -> getString(R.string.Service_Problem_Validation_emailTooShort)
        else -> null
    }
}
