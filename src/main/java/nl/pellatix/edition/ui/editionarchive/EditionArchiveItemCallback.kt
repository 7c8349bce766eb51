/*
 * Lets a list row report a click with both the archive and the tapped edition.
 */
package nl.pellatix.edition.ui.editionarchive

import nl.pellatix.edition.domain.eom.MobileEditionArchive
import nl.pellatix.edition.domain.eom.MobileEditionInfo

interface EditionArchiveItemCallback {
    fun onEditionArchiveItemClicked(archive: MobileEditionArchive, item: MobileEditionInfo)
}
