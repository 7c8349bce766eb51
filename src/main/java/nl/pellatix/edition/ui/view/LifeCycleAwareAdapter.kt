package nl.pellatix.edition.ui.view

import androidx.recyclerview.widget.RecyclerView

/**
 * The adapter of [LifeCycleAwareViewHolder]s (written from its caller, ui/eom SectionAdapter).
 */
abstract class LifeCycleAwareAdapter<VH : LifeCycleAwareViewHolder> : RecyclerView.Adapter<VH>()
