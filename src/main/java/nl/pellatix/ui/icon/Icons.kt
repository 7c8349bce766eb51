/*
 * Hangs brand icons off the Material Icons object as extension properties. Most return raw
 * drawable ids, but link_redirection returns a Painter and must be read inside a composable.
 */
package nl.pellatix.ui.icon

import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import nl.pellatix.edition.common.ui.R

val Icons.dpg
    get() = DpgIcons

val Icons.link_redirection: Painter
    @Composable get() = painterResource(id = R.drawable.ic_setting_link)

val Icons.back_arrow
    get() = R.drawable.ic_back

val Icons.close_R
    get() = R.drawable.ic_close_24dp

val Icons.social_share_R
    get() = R.drawable.ic_social_share

val Icons.search
    get() = R.drawable.ic_search
