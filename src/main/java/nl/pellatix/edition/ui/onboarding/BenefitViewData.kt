/*
 * Holds one onboarding benefit: its styleable text paired with a drawable icon resource.
 */
package nl.pellatix.edition.ui.onboarding

import androidx.annotation.DrawableRes
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

data class BenefitViewData(
    val benefit: StyleableViewDataString,
    @DrawableRes val iconRes: Int,
)
