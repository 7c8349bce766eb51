/*
 * Shows a blocking update dialog when a general view error says the app must be updated, and
 * builds the intent that opens the store listing. GeneralErrorState is a default composable method
 * that implementers inherit. For UpdateRequired it reads the strings during composition, then a
 * DisposableEffect keyed on the context creates the platform dialog and dismisses it when the
 * effect leaves composition or the context changes. Other general errors render nothing.
 */
package nl.pellatix.edition.ui.compose

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
                // The strings are resolved here because stringResource is composable and cannot be
                // called inside the effect block.
                val context = LocalContext.current
                val title = stringResource(R.string.AppUpdateRequired_title)
                val message = stringResource(R.string.AppUpdateRequired_message)
                val toPlayStore = stringResource(R.string.AppUpdateRequired_toPlayStore)
                // The dialog is shown from a composition effect with the platform AlertDialog, not
                // a Compose dialog, and `setCancelable(false)` means back or outside taps never
                // close it. The store button is the only way out.
                DisposableEffect(context) {
                    val dialog = AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton(toPlayStore) { _, _ ->
                            context.startActivity(createPlayStoreIntent(context))
                        }
                        .show()
                    // Dismissing on dispose stops the dialog window from outliving the composition
                    // or the previous context when the key changes.
                    onDispose { dialog.dismiss() }
                }
            }

            else -> {
                // Other general errors are not handled here
            }
        }
    }

    private fun createPlayStoreIntent(context: Context): Intent {
        val prefix = AndroidResourceProvider.getInstance(context)
            .getString(R.string.app_update_url_prefix)
        // The address is the prefix from resources followed by the fixed package id.
        val url = "${prefix}be.pellatix.android.news.mobilevk"
        return Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // NEW_TASK lets startActivity work from a context that is not an activity, and the
            // other two flags reset the target task and clear activities above it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }
}
