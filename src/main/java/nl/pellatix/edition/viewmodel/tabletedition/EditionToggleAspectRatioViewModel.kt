package nl.pellatix.edition.viewmodel.tabletedition

import androidx.lifecycle.ViewModel

/**
 * The view model the tablet viewer's layout binds as aspectRatioToggleViewModel; the layout reads
 * none of its members. Written from its callers (EditionViewerActivity,
 * ActivityEditionViewerBindingImpl).
 */
class EditionToggleAspectRatioViewModel : ViewModel()
