/*
 * Lets other code add its own values to the toggle reply bundle.
 */
package nl.pellatix.editionlauncher.ipc

import android.os.Bundle

interface EditionLauncherIpcExtender {
    suspend fun appendValues(bundle: Bundle)
}
