/*
 * Holds one list row's data binding. bind sets the archive and edition on it, while the click
 * callback and open edition id stay as the adapter set them at creation.
 */
package nl.pellatix.edition.ui.editionarchive

import androidx.recyclerview.widget.RecyclerView

import nl.pellatix.edition.databinding.ListItemEditionArchiveBinding
import nl.pellatix.edition.domain.eom.MobileEditionArchive
import nl.pellatix.edition.domain.eom.MobileEditionInfo

class EditionArchiveViewHolder internal constructor(
        private val binding: ListItemEditionArchiveBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(archive: MobileEditionArchive?, item: MobileEditionInfo) {
        binding.archive = archive
        binding.item = item
    }
}
