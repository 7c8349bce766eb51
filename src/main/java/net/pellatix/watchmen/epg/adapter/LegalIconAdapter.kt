/*
 * Shows each legal icon string as a row that displays the matching icon image or, for an
 * unrecognised string, the text itself.
 */
package net.pellatix.watchmen.epg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import net.pellatix.watchmen.epg.R
import net.pellatix.watchmen.epg.entity.LegalIcon

class LegalIconAdapter: RecyclerView.Adapter<LegalIconAdapter.ViewHolder>() {

	/**
	 * Replaced as a whole by setLegalIcons, which rebinds every row.
	 */
	private var legalIcons: List<String> = listOf()

	override fun getItemCount(): Int {
		return legalIcons.size
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val view = LayoutInflater.from(parent.context)
			.inflate(R.layout.epg_legal_icons_item, parent, false)
		return ViewHolder(view)
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		holder.bind(legalIcons[position])
	}

	fun setLegalIcons(legalIcons: List<String>) {
		this.legalIcons = legalIcons
		notifyDataSetChanged()
	}

	class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		private val textView: TextView = itemView.findViewById(R.id.tvLegalIcon)!!
		private val imageView: ImageView = itemView.findViewById(R.id.ivLegalIcon)!!

		fun bind(text: String) {
			// A null result marks text that has no known icon.
			val legalIcon = LegalIcon.from(text)
			textView.text = text
			// The image keeps the text as its content description, so it is still described while
			// the text view is hidden.
			imageView.contentDescription = text
			// The image resource is replaced only when the icon has a drawable.
			legalIcon?.drawable?.let { imageView.setImageResource(it) }
			// Show the icon when known, otherwise fall back to the text
			imageView.isVisible = legalIcon != null
			textView.isVisible = legalIcon == null
		}
	}
}
