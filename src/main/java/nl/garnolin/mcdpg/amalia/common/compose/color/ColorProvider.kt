package nl.garnolin.mcdpg.amalia.common.compose.color

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat

/**
 * Compose colours from the forms modules are configured with: an ARGB literal or a colour
 * resource (resolved with the context's theme).
 */
object ColorProvider {
    fun fromLiteral(value: Long): Color = Color(value)

    fun fromRes(context: Context, @ColorRes value: Int): Color = Color(ContextCompat.getColor(context, value))
}
