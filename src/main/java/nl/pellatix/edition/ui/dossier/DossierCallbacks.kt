/*
 * Receives teaser taps with their adapter position, and presses of the read-more button.
 */
package nl.pellatix.edition.ui.dossier

import nl.pellatix.data.datamodel.eom.SlimTeaser

interface DossierCallbacks {
    fun onTeaserSelected(teaser: SlimTeaser, position: Int)
    fun onReadMore()
}
