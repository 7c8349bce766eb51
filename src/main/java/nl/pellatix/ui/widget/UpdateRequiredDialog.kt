/*
 * Shows a platform AlertDialog from Compose that asks the user to update the app, and the dialog
 * cannot be cancelled by the back key or an outside tap.
 */
package nl.pellatix.ui.widget

import android.app.AlertDialog
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.res.stringResource
import nl.pellatix.edition.common.ui.R

@Composable
fun UpdateRequiredDialog(context: Context, onUpdateAppButtonClick: () -> Unit) {
    // Strings are read in the composable body because stringResource cannot be called inside the
    // effect block.
    val title = stringResource(R.string.AppUpdateRequired_title)
    val message = stringResource(R.string.AppUpdateRequired_message)
    val toPlayStore = stringResource(R.string.AppUpdateRequired_toPlayStore)
    // The effect is keyed on context, so a new context dismisses the old dialog and shows a fresh
    // one, and leaving composition dismisses it too.
    DisposableEffect(context) {
        val dialog = AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(toPlayStore) { _, _ -> onUpdateAppButtonClick() }
                .show()
        onDispose { dialog.dismiss() }
    }
}
