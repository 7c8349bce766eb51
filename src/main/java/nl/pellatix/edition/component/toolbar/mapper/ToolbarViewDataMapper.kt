/*
 * Maps each brand to the toolbar title decoration. An Underline is given a spacing, a light and
 * dark color pair through RawColor, and a size.
 */
package nl.pellatix.edition.component.toolbar.mapper

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor

/**
 * There is no else branch, so this expression compiles only while every DpgBrand value has its own
 * branch.
 */
fun DpgBrand.mapToToolbarTitleDecoration(): ToolbarViewData.Decoration = when (this) {
    // Volkskrant uses Spacing.x000 and neutral_500, where Trouw and DeMorgen use Spacing.x200 and
    // neutral_1000.
    DpgBrand.Volkskrant -> ToolbarViewData.Decoration.Underline(
        Spacing.x000,
        RawColor(
            AppLightColors.neutral_500,
            AppDarkColors.neutral_500
        ),
        Size.x0125
    )

    DpgBrand.Trouw -> ToolbarViewData.Decoration.Underline(
        Spacing.x200,
        RawColor(
            AppLightColors.neutral_1000,
            AppDarkColors.neutral_1000
        ),
        Size.x0125
    )

    // Parool and Humo get no decoration.
    DpgBrand.Parool -> ToolbarViewData.Decoration.None

    DpgBrand.Humo -> ToolbarViewData.Decoration.None

    // DeMorgen uses Size.x025, where Volkskrant and Trouw use Size.x0125.
    DpgBrand.DeMorgen -> ToolbarViewData.Decoration.Underline(
        Spacing.x200,
        RawColor(
            AppLightColors.neutral_1000,
            AppDarkColors.neutral_1000
        ),
        Size.x025
    )
}
