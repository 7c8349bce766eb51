package nl.garnolin.mcdpg.amalia.common.compose.screensize.category

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaIllegalArgumentException

/**
 * Calculates which [ScreenSizeCategory] is to be returned
 */
internal class ScreenSizeCategoryCalculator {
    /**
     * Calculate which category contains the provided
     * @param dp The DP to calculate on
     * @return The matched category
     */
    fun calculate(dp: Dp): ScreenSizeCategory =
         when {
             // Ranges are inclusive and checked in this order, so a boundary goes to the larger
             // category: 768dp is Large and 500dp is Medium. Negative values throw.
             dp >= InitialDp.EXTRA_LARGE -> ScreenSizeCategory.ExtraLarge
             dp in InitialDp.LARGE..InitialDp.EXTRA_LARGE -> ScreenSizeCategory.Large
             dp in InitialDp.MEDIUM..InitialDp.LARGE -> ScreenSizeCategory.Medium
             dp in InitialDp.SMALL..InitialDp.MEDIUM -> ScreenSizeCategory.Small
             else -> throw AmaliaIllegalArgumentException("Cannot calculate screen size category for invalid dp value: $dp")
         }

    /**
     * Base dp values to decide the categories to be used.
     */
    object InitialDp {
        val SMALL = 0.dp
        val MEDIUM = 500.dp
        val LARGE = 768.dp
        val EXTRA_LARGE = 1024.dp
    }
}
