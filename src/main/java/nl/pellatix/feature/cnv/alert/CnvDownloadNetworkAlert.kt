/*
 * Shows a three-button dialog asking whether a download may use the cellular network, and routes
 * each choice to a callback supplied by the caller.
 */
package nl.pellatix.feature.cnv.alert

import android.content.Context
import androidx.appcompat.app.AlertDialog
import nl.pellatix.feature.cnv.viewer.R

class CnvDownloadNetworkAlert {
    companion object {
        /**
         * Builds the dialog and shows it at once, then returns it so the caller can dismiss it
         * later. The positive button maps to allowAlways, the negative to allowOnce and the
         * neutral to cancel.
         */
        fun showAlert(
            context: Context,
            allowAlways: () -> Unit,
            allowOnce: () -> Unit,
            cancel: () -> Unit,
        ): AlertDialog {

            return AlertDialog
                .Builder(context)
                .setTitle(R.string.CNV_CellularAlert_title)
                .setMessage(nl.pellatix.feature.cnv.viewer.R.string.CNV_CellularAlert_message)
                .setPositiveButton(nl.pellatix.feature.cnv.viewer.R.string.CNV_CellularAlert_Button_allowAlways) { _, _ -> allowAlways() }
                .setNegativeButton(nl.pellatix.feature.cnv.viewer.R.string.CNV_CellularAlert_Button_allowOnce) { _, _ -> allowOnce() }
                .setNeutralButton(nl.pellatix.feature.cnv.viewer.R.string.CNV_CellularAlert_Button_cancel) { _, _ -> cancel() }
                .show()
        }
    }
}
