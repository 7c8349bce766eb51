package nl.garnolin.mcdpg.amalia.overlay.ui.style

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so a style can be stored in a Bundle or in intent extras.
 */
sealed interface AmaliaOverlayStyle : Parcelable {
    /**
     * Presents the overlay as a bottom sheet.
     *
     * @property isDraggable Indicates whether the bottom sheet is draggable to e.g., close
     */
    @Parcelize
    data class BottomSheet(
        val isDraggable: Boolean
    ) : AmaliaOverlayStyle

    @Parcelize
    object Fullscreen : AmaliaOverlayStyle
}
