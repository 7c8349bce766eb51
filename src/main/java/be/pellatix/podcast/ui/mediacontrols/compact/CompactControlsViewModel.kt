package be.pellatix.podcast.ui.mediacontrols.compact

import androidx.lifecycle.ViewModel

/**
 * The model of the compact media controls; written from its one user, the committed
 * databinding/CompactControlsBinding, which holds it and calls no member of it.
 */
class CompactControlsViewModel : ViewModel()
