/*
 * Holds the colour and text styles for the game container's completed-success state. Every field
 * has a default, so an empty constructor gives a full theme. Colors and Typography are data
 * classes, so the hand-written equals and hashCode of the outer class compare themes by value
 * through them.
 */
package nl.garnolin.mcdpg.game.ui.gameview.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.compose.theme.colors.AmaliaColors

public class GameContainerTheme(
    public val color: Colors = Colors(),
    public val typography: Typography = Typography(),
) {

    public data class Colors(
        public val completedSuccessBackground: Color = AmaliaColors.DarkLemonLime,
    )

    /**
     * The three styles differ only in font size (22, 20 and 18 sp); all are white, bold and
     * centred.
     */
    public data class Typography(
        public val completedSuccessTitle: TextStyle = TextStyle(
            color = Color.White,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        ),
        public val completedSuccessSubtitle: TextStyle = TextStyle(
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        ),
        public val completedSuccessSecondaryButtonText: TextStyle = TextStyle(
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        ),
    )

    /**
     * Two themes are equal when their Colors and Typography compare equal, which as data classes
     * means field by field down to each Color and TextStyle.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameContainerTheme) return false

        if (color != other.color) return false
        if (typography != other.typography) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = color.hashCode()
        // Folds the two hashes together with the factor 31, consistent with equals, so equal
        // themes give equal hashes.
        result = 31 * result + typography.hashCode()
        return result
    }

    public override fun toString(): String {
        return "GameContainerTheme(color=$color, typography=$typography)"
    }
}
