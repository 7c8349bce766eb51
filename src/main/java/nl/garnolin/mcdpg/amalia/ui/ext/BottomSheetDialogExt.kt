/*
 * Extension helpers that reach the Material bottom sheet container inside a BottomSheetDialog and
 * change its BottomSheetBehavior: full-screen expansion, a forced expanded state, or drag
 * toggling. Each helper goes through the private bottomSheetView getter, so each throws
 * IllegalArgumentException when that container can't be found.
 */
package nl.garnolin.mcdpg.amalia.ui.ext

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal fun BottomSheetDialog.setFullscreen() {
    // MATCH_PARENT lets the container fill the window. A peek height equal to the full screen
    // height keeps the sheet from resting at a partial height, and skipCollapsed makes a downward
    // drag hide it instead.
    val targetView = bottomSheetView.also {
        it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    BottomSheetBehavior.from(targetView).run {
        peekHeight = Resources.getSystem().displayMetrics.heightPixels
        state = BottomSheetBehavior.STATE_EXPANDED
        skipCollapsed = true
    }
}

internal fun BottomSheetDialog.setExpandedState() {
    val targetView = bottomSheetView
    BottomSheetBehavior.from(targetView).run {
        state = BottomSheetBehavior.STATE_EXPANDED
    }
}

internal fun BottomSheetDialog.setDraggable(enable: Boolean) {
    BottomSheetBehavior.from(bottomSheetView).run {
        isDraggable = enable
    }
}

/**
 * Looked up by the Material library's design_bottom_sheet id, which BottomSheetBehavior.from needs
 * as the sheet view.
 */
private val BottomSheetDialog.bottomSheetView: View
    get() {
        // Expects missing @id/design_bottom_sheet in design_bottom_sheet_dialog.xml in material lib
        return findViewById(R.id.design_bottom_sheet)
            ?: throw IllegalArgumentException("Expects missing @id/design_bottom_sheet in design_bottom_sheet_dialog.xml in material lib.")
    }
