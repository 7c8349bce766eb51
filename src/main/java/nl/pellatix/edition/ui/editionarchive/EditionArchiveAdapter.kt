/*
 * Feeds the editions of one MobileEditionArchive into a RecyclerView. The owner passes each new
 * archive to setArchive. Rows are inflated with data binding and get the click callback and open
 * edition id once, when they are created. Each bind then passes the whole archive plus that row's
 * edition to the view holder.
 */
package nl.pellatix.edition.ui.editionarchive

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.edition.databinding.ListItemEditionArchiveBinding
import nl.pellatix.edition.domain.eom.MobileEditionArchive
import nl.pellatix.edition.domain.eom.MobileEditionInfo

class EditionArchiveAdapter(
        private val itemClickedCallback: EditionArchiveItemCallback,
        private val currentEditionId: String?
) : RecyclerView.Adapter<EditionArchiveViewHolder>() {
    /**
     * Null until the first setArchive call; while null the list shows no rows.
     */
    private var archive: MobileEditionArchive? = null

    fun setArchive(value: MobileEditionArchive?) {
        Tolbaaken.logger?.let { Tolbaaken.log(it, null, "Setting archive to: $value", null, TolbaakenLogLevel.Debug) }

        // Compared with equals, so an equal archive delivered again causes no full rebind of the
        // list.
        if (archive != value) {
            archive = value
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditionArchiveViewHolder {
        val binding = ListItemEditionArchiveBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        binding.callback = itemClickedCallback
        binding.currentEditionId = currentEditionId
        return EditionArchiveViewHolder(binding)
    }

    override fun getItemCount(): Int = archive?.editions?.size ?: 0

    override fun onBindViewHolder(holder: EditionArchiveViewHolder, position: Int) {
        Tolbaaken.logger?.let { Tolbaaken.log(it, null, "Bind viewholder, position: $position", null, TolbaakenLogLevel.Debug) }
        // Binds only when both the archive and the edition at this position are non-null.
        archive?.editions?.get(position)?.also { item ->
            Tolbaaken.logger?.let { Tolbaaken.log(it, null, "Bind viewholder, item: $item", null, TolbaakenLogLevel.Debug) }
            holder.bind(archive, item)
        }
    }
}
