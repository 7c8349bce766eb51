package be.pellatix.advertising.banner.base.util

import android.content.Context
import android.content.res.Configuration
import be.pellatix.advertising.banner.base.model.ux.Color

/**
 * The colour for the current theme (dark or light) as an Android colour int; null when its hex text is not a colour.
 */
fun toAndroidColor(color: Color, context: Context): Int? {
    val isDark = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    return runCatching { android.graphics.Color.parseColor(if (isDark) color.dark else color.light) }.getOrNull()
}
