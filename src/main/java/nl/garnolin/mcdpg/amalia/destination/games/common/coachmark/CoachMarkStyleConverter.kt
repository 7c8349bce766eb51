/*
 * Copies the games theme's coach mark colors and text style field by field into the shared
 * AmaliaCoachMarkStyle, so common coach mark components take on this theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.coachmark

import nl.garnolin.mcdpg.amalia.common.compose.coachmark.AmaliaCoachMarkStyle
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData

internal fun CoachMarkThemeData.toStyle(): AmaliaCoachMarkStyle {
    return AmaliaCoachMarkStyle(
        colors = AmaliaCoachMarkStyle.Colors(
            background = this.colors.background,
            icon = this.colors.icon,
        ),
        textStyles = AmaliaCoachMarkStyle.TextStyles(
            text = this.textStyles.text,
        ),
    )
}
