/*
 * Declares registerExtender plus a companion getInstance that fetches the implementation for a
 * Context from HiltInjections' editionLauncherRepository entry.
 */
package nl.pellatix.edition.repositories

import android.content.Context
import nl.pellatix.edition.injection.HiltInjections

interface EditionLauncherRepository {
    fun registerExtender()

    companion object {
        fun getInstance(context: Context): EditionLauncherRepository =
            HiltInjections.getInstance(context) {
                it.editionLauncherRepository()
            }
    }
}
