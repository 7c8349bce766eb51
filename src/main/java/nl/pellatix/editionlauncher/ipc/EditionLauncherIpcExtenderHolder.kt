/*
 * Keeps one optional extender globally; with none set, appending values does nothing.
 */
package nl.pellatix.editionlauncher.ipc

import android.os.Bundle

object EditionLauncherIpcExtenderHolder {
    var extender: EditionLauncherIpcExtender? = null

    suspend fun appendValues(bundle: Bundle) {
        extender?.appendValues(bundle)
    }
}
