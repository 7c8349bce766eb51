package nl.garnolin.mcdpg.amalia.destination.games.theme.data.button

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * How a games destination button looks: its colours, corner radius (dp), label capitalisation and
 * label text style.
 */
public data class ButtonThemeData(
    val colors: Colors,
    val cornerRadius: Float,
    val capitalisation: Capitalisation,
    val textStyle: TextStyle,
) {
    public data class Colors(
        val background: Color,
        val border: Color,
        val label: Color,
    )

    public enum class Capitalisation { AllCaps, NoTransformation }
}
