package nl.garnolin.mcdpg.amalia.common.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * The AmaliaGlassyButton is a custom button adapted to Amalia's design guidelines
 * @param color The color of the button.
 * @param onClick The action to be performed when the button is clicked.
 * @param modifier Modifier to be applied to the button.
 * @param content The content of the button. Refers to the button content
 */

@Composable
public fun AmaliaGlassyButton(
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Base button shape
    val buttonShape = RoundedCornerShape(5.dp)

    // Modifier order matters: the size floor and click handling come before background and
    // padding, so the whole enlarged area is tappable.
    Box(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .clickable(onClick = onClick)
            .semantics { role = Role.Button }
            .background(color.copy(alpha = 0.1f), buttonShape)
            .border(1.dp, color, buttonShape)
            .padding(horizontal = 15.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        // Padding is applied last, so it insets only the content, inside the 10% tinted fill and
        // full-colour border.
        content()
    }
}
