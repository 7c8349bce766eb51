package nl.garnolin.mcdpg.amalia.compose.snackbar

import androidx.compose.ui.graphics.Color

/**
 * Snackbar color properties
 *
 * @property background background color of the snackbar
 * @property text color of the snackbar text
 * @property buttonBackground background color of the snackbar button
 * @property buttonText color of the snackbar button text
 */
public class AmaliaSnackbarColors(
    public val background: Color,
    public val text: Color,
    public val buttonBackground: Color,
    public val buttonText: Color
) {
    /**
     * Equality covers all four colors. Any added property must also go into hashCode and toString.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmaliaSnackbarColors) return false
        if (background != other.background) return false
        if (text != other.text) return false
        if (buttonBackground != other.buttonBackground) return false
        if (buttonText != other.buttonText) return false
        return true
    }

    /**
     * Folds the four hashes with factor 31 over the same fields equals compares, so equal
     * instances always hash equally.
     */
    override fun hashCode(): Int {
        return ((background.hashCode() * 31 + text.hashCode()) * 31 +
            buttonBackground.hashCode()) * 31 + buttonText.hashCode()
    }

    override fun toString(): String {
        return "AmaliaSnackbarColors(background=$background, text=$text, " +
            "buttonBackground=$buttonBackground, buttonText=$buttonText)"
    }
}
