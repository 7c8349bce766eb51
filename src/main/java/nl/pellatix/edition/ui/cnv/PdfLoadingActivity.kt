/*
 * Loading screen that downloads an edition's PDF through PdfLoadingViewModel, then hands over to
 * the reader. It reads an issue date from its intent and asks the view model to load that date. It
 * renders the view model's states: progress updates the bar and label, an error shows a blocking
 * dialog, and success starts the returned intent. Leaving by the button or by back always cancels
 * the download first.
 */
package nl.pellatix.edition.ui.cnv

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.AndroidEntryPoint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import nl.pellatix.data.datamodel.EditionArchiveItem
import nl.pellatix.edition.databinding.ActivityPdfLoadingScreenBinding
import nl.pellatix.edition.viewmodel.cnv.PdfLoadingViewModel
import nl.pellatix.edition.viewmodel.cnv.PdfLoadingViewModel.ViewState

@Deprecated(
    message = "This class will be removed once the CNV feature is stable"
)
@AndroidEntryPoint(AppCompatActivity::class)
class PdfLoadingActivity : Hilt_PdfLoadingActivity() {

    private val viewModel by viewModels<PdfLoadingViewModel>()
    private lateinit var binding: ActivityPdfLoadingScreenBinding
    /**
     * Reads the shared key as a Parcelable; the safe cast gives null when the extra is any other
     * type.
     */
    private val editionArchiveItem by lazy {
        intent.getParcelableExtra<Parcelable>(EDITION_ISSUE_DATE_KEY) as? EditionArchiveItem
    }
    /**
     * Reads the same key as a string. An intent built by createIntent carries a Parcelable there,
     * so this is then null.
     */
    private val editionDateString by lazy { intent.getStringExtra(EDITION_ISSUE_DATE_KEY) }

    private var alertDialog: AlertDialog? = null

    companion object {
        private const val EDITION_ISSUE_DATE_KEY = "EDITION_ISSUE_DATE_KEY"
        fun createIntent(
            context: Context,
            editionArchiveItem: EditionArchiveItem
        ): Intent {
            return Intent(context, PdfLoadingActivity::class.java).apply {
                putExtra(EDITION_ISSUE_DATE_KEY, editionArchiveItem as Parcelable)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPdfLoadingScreenBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.fragmentPdfLoadingScreenBtn.setOnClickListener { cancelDownloadAndFinishActivity() }

        viewModel.viewState.observe(
            this
        ) { viewState ->
            viewState?.let {
                setPdfLoadingViewStateOnView(it)
            }
        }

        // A string date is tried first, then the archive item. With neither, the screen closes
        // immediately.
        if (editionDateString != null) {
            // Expects eight digits: year, then month, then day.
            val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

            var date: Date?

            try {
                date = dateFormat.parse(editionDateString!!)
            } catch (e: ParseException) {
                date = null
                e.printStackTrace()
                Tolbaaken.logger?.let { logger ->
                    Tolbaaken.log(logger, null, Unit, e, TolbaakenLogLevel.Error)
                }
            }

            // When parsing failed, date is null and no load is requested.
            date?.let {
                viewModel.loadForDate(it)
            }
        } else if (editionArchiveItem != null) {
            viewModel.loadForDate(editionArchiveItem!!.issueDate)
        } else {
            cancelDownloadAndFinishActivity()
        }
    }

    /**
     * Back goes through the same path as the button, so a running download is cancelled too.
     */
    override fun onBackPressed() {
        cancelDownloadAndFinishActivity()
    }

    private fun cancelDownloadAndFinishActivity() {
        try {
            viewModel.cancelDownload()
        } finally {
            finish()
        }
    }

    @SuppressLint
    private fun setPdfLoadingViewStateOnView(viewState: ViewState) {
        when (viewState) {
            is ViewState.IsLoading -> {
                // Progress is converted with toInt, so a fractional value such as 42.7 becomes 42.
                val downloadProgress = viewState.downloadProgress.toInt().also {
                    binding.fragmentPdfLoadingScreenProgbar.progress = it
                }

                // At 0 the label is left unchanged, and only the bar is set.
                if (downloadProgress > 0) {
                    binding.percentage.text = "$downloadProgress%"
                }
            }

            is ViewState.Error -> {
                showPfError(viewState)
            }
            is ViewState.Success -> {
                // Names the detail screen class as an extra on the view model's intent before it
                // is launched.
                viewState.intentToOpen.putExtra(
                    "ARTICLE_DETAIL_ACTIVITY_CLASS",
                    "nl.pellatix.edition.ui.cnv.CnvArticleDetailsActivity"
                )
                startActivity(viewState.intentToOpen)
                // Finishing here takes this loading screen out of the back stack, so back from the
                // reader does not return to it.
                finish()
            }
        }
    }

    private fun showPfError(errorState: ViewState.Error) {
        val errorMessage = errorState.messageOverride ?: getString(errorState.messageResId)

        // Any dialog already showing is dismissed first, so repeated errors do not stack dialogs.
        alertDialog?.dismiss()
        // The error text is used as the label of the only button, and tapping it closes the
        // activity. The dialog cannot be dismissed by back or by outside taps.
        alertDialog = AlertDialog.Builder(this)
            .setPositiveButton(errorMessage) { _, _ -> finish() }
            .setCancelable(false).create()

        alertDialog?.show()
    }
}
