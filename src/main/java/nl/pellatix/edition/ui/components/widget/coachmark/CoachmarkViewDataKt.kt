/*
 * Sets the JVM class name for this file's top-level function, which builds the default coachmark
 * text style.
 */
@file:JvmName("CoachmarkViewDataKt")

package nl.pellatix.edition.ui.components.widget.coachmark

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LetterSpacing
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * Returns a new TextStyle on each call: Roboto at weight 400 with white text, and sizes taken from
 * the shared scale tokens.
 */
fun getDefaultCoachmarkTextStyle() = TextStyle(
    fontFamily = AppFontFamily.Unbranded.roboto,
    fontWeight = FontWeight.W400,
    letterSpacing = LetterSpacing.x70,
    fontSize = FontSize.x90,
    lineHeight = LineHeight.x125,
    color = Color.White
)
