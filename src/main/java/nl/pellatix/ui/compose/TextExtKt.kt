/*
 * Returns a copy of a text style with automatic hyphenation switched on or off and a chosen
 * line-break strategy, which defaults to paragraph breaking.
 */
@file:JvmName("TextExtKt")

package nl.pellatix.ui.compose

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak

fun TextStyle.softHyphens(enabled: Boolean = true, lineBreak: LineBreak = LineBreak.Paragraph) = copy(
    lineBreak = lineBreak,
    hyphens = if (enabled) Hyphens.Auto else Hyphens.None,
)
