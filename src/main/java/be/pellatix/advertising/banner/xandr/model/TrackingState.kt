/*
 * Holds an untyped Compose snapshot map, so composition reads observe later writes.
 */
package be.pellatix.advertising.banner.xandr.model

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

class TrackingState {
    val carouselPages: SnapshotStateMap<Any?, Any?> = mutableStateMapOf()
}
