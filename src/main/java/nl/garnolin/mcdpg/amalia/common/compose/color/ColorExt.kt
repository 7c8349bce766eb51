/*
 * These extensions set alpha to an absolute 20% or 50%, replacing the color's own alpha rather
 * than scaling it.
 */
package nl.garnolin.mcdpg.amalia.common.compose.color

import androidx.compose.ui.graphics.Color

@Suppress("MagicNumber")
val Color.alpha20: Color get() = this.copy(alpha = .2f)

@Suppress("MagicNumber")
val Color.alpha50: Color get() = this.copy(alpha = .5f)
