/*
 * Draws the copy drawable tinted with the theme's primary foreground color, with no content
 * description, so accessibility services treat it as decorative.
 */
package nl.pellatix.edition.feature.app.info

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
internal fun AppInfoCopyIcon(){
    Icon(
        painter = painterResource(id = R.drawable.baseline_content_copy_24),
        contentDescription = null,
        tint = AppTheme.colors.foregroundPrimary
    )
}
