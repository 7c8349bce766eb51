package nl.pellatix.edition.feature.settings.ui.component.preferenceitem

import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import nl.pellatix.edition.ui.components.system.colors.invoke

interface PreferenceItemStyle{
    val radioButtonColor: RadioButtonColors
        @Composable
        get() = RadioButtonDefaults.colors(
            selectedColor = selectedColor(),
            unselectedColor = unselectedColor(),
            disabledSelectedColor = disabledSelectedColor(),
            disabledUnselectedColor = disabledUnselectedColor(),
        )
}
