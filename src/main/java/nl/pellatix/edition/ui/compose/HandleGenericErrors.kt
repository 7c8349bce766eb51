package nl.pellatix.edition.ui.compose

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.common.ui.ViewError
import nl.pellatix.edition.AndroidResourceProvider

internal interface HandleGenericErrors {

    @Composable
    fun GeneralErrorState(error: ViewError.GeneralViewError) {
        when (error) {
            is ViewError.GeneralViewError.UpdateRequired -> {
                val context = LocalContext.current
                // The dialog is shown straight from composition with the platform AlertDialog, not
                // a Compose dialog, and `setCancelable(false)` means back or outside taps never
                // close it. The store button is the only way out.
                AlertDialog.Builder(context)
                    .setTitle(stringResource(R.string.AppUpdateRequired_title))
                    .setMessage(stringResource(R.string.AppUpdateRequired_message))
                    .setCancelable(false)
                    .setNegativeButton(stringResource(R.string.AppUpdateRequired_toPlayStore)) { _, _ ->
                        context.startActivity(createPlayStoreIntent(context))
                    }
                    .show()
            }

            else -> {
                // Other general errors are not handled here
            }
        }
    }

    private fun createPlayStoreIntent(context: Context): Intent {
        val prefix = AndroidResourceProvider.getInstance(context)
            .getString(R.string.app_update_url_prefix)
        // No separator is added, so the prefix resource must end exactly where the package id
        // begins.
        val url = "${prefix}be.pellatix.android.news.mobilevk"
        return Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // NEW_TASK lets the store open even when `context` is not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
}
