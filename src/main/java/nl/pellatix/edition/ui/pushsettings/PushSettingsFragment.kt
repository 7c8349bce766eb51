/*
 * Shows the push settings screen from a fixed layout and keeps no state of its own.
 */
package nl.pellatix.edition.ui.pushsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import be.pellatix.android.news.mobilevk.R

class PushSettingsFragment : Fragment() {

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// The inflated view is not attached here, because the fragment framework adds the returned
		// view to the container itself.
		return inflater.inflate(R.layout.fragment_pushsettings, container, false)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

}
