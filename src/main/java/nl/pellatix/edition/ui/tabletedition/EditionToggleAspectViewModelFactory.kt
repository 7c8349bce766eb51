package nl.pellatix.edition.ui.tabletedition

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import nl.pellatix.edition.viewmodel.tabletedition.EditionToggleAspectRatioViewModel

/**
 * Creates the viewer's aspect-ratio toggle view model. Written from its caller
 * (EditionViewerActivity).
 */
class EditionToggleAspectViewModelFactory(context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.cast(EditionToggleAspectRatioViewModel())!!
}
