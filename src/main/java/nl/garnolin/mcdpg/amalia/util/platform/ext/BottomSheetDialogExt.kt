package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Set the bottom sheet dialog to have the maximum height and visible in fully expanded mode.
 */
fun BottomSheetDialog.setFullscreen() {
    val bottomSheetView = getBottomSheetView()
    // The sheet is stretched to full height so the expanded state covers the whole screen rather
    // than only wrapping its content.
    bottomSheetView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView)
    // Peek height equals the display height, so even the peek position shows the entire sheet.
    bottomSheetBehavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    // With collapsed skipped, dragging down hides the sheet instead of stopping at the peek
    // position.
    bottomSheetBehavior.skipCollapsed = true
}

/**
 * Make the bottom sheet draggable into the collapsed state and back
 */
fun BottomSheetDialog.setDraggable(draggable: Boolean) {
    BottomSheetBehavior.from(getBottomSheetView()).isDraggable = draggable
}

/**
 * Returns the default BottomSheet view in BottomSheetDialog.
 * It is something like:
 * ```xml
 * <FrameLayout
 *     android:id="@+id/design_bottom_sheet"
 *     ... />
 * ```
 * This exists in design_bottom_sheet_dialog.xml in material lib.
 * @receiver the BottomSheetDialog
 * @return the View with @id/design_bottom_sheet
 */
fun BottomSheetDialog.getBottomSheetView(): View {
    // Fails loudly instead of returning null, so callers may use the view without null checks.
    return findViewById<View>(R.id.design_bottom_sheet)
        ?: throw IllegalArgumentException("Expects missing @id/design_bottom_sheet in design_bottom_sheet_dialog.xml in material lib.")
}
