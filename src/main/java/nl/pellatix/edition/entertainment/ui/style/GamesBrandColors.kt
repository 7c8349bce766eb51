/*
 * Defines the full set of colors that styles the games screens: body text, toolbar, tabs, and two
 * families of buttons in primary and secondary forms. One data class holds the values, and two
 * factory functions build a light set and a dark set. Each factory gives every color a default,
 * lets a caller override any of them by name, and passes each one to the constructor field of the
 * same name. In both factories the spotlight secondary colors fall back to whatever the spotlight
 * primary colors turned out to be. Nothing here holds shared state; each call returns a new
 * immutable value.
 */
package nl.pellatix.edition.entertainment.ui.style

import androidx.compose.ui.graphics.Color

/**
 * Has 22 Color fields and none has a default, so a direct constructor call must supply every one;
 * the factories below exist to fill them. Being a data class, two instances with the same colors
 * compare equal, and copy() can derive a variant that changes only a few fields. A field added
 * here must also be added as a parameter and argument in both factories, or they will not compile.
 */
data class GamesBrandColors(
    val primaryColor: Color,
    val titleColor: Color,
    val bodyColor: Color,
    val toolbarTitleColor: Color,
    val toolbarBackgroundColor: Color,
    val toolbarIconTintColor: Color,
    val tabsActiveLabelColor: Color,
    val tabsActiveUnderlineColor: Color,
    val tabsInactiveLabelColor: Color,
    val tabsInactiveUnderlineColor: Color,
    val buttonsCtaPrimaryBackgroundColor: Color,
    val buttonsCtaPrimaryBorderColor: Color,
    val buttonsCtaPrimaryLabelColor: Color,
    val buttonsCtaSecondaryBackgroundColor: Color,
    val buttonsCtaSecondaryBorderColor: Color,
    val buttonsCtaSecondaryLabelColor: Color,
    val buttonsSpotlightPrimaryBackgroundColor: Color,
    val buttonsSpotlightPrimaryBorderColor: Color,
    val buttonsSpotlightPrimaryLabelColor: Color,
    val buttonsSpotlightSecondaryBackgroundColor: Color,
    val buttonsSpotlightSecondaryBorderColor: Color,
    val buttonsSpotlightSecondaryLabelColor: Color,
)

/**
 * The three spotlight secondary defaults refer to parameters declared above them, which Kotlin
 * allows only for earlier parameters, so their order must stay. As a result,
 * lightColors(buttonsSpotlightPrimaryBackgroundColor = c) also gives a secondary background of c
 * unless the secondary one is passed too. The CTA backgrounds and the spotlight border use
 * 0x00000000, whose alpha byte is zero, so they draw transparent and only the border and label
 * show.
 */
fun lightColors(
    primaryColor: Color = Color(0xFFED1B2F),
    titleColor: Color = Color(0xFF000000),
    bodyColor: Color = Color(0xFF545454),
    toolbarTitleColor: Color = Color(0xFFE2E2E2),
    toolbarBackgroundColor: Color = Color(0xFF1D1D1D),
    toolbarIconTintColor: Color = Color(0xFFE2E2E2),
    tabsActiveLabelColor: Color = Color(0xFF000000),
    tabsActiveUnderlineColor: Color = Color(0xFF1D1D1D),
    tabsInactiveLabelColor: Color = Color(0xFF545454),
    tabsInactiveUnderlineColor: Color = Color(0xFFD4D4D4),
    buttonsCtaPrimaryBackgroundColor: Color = Color(0x00000000),
    buttonsCtaPrimaryBorderColor: Color = Color(0xFFA7A7A7),
    buttonsCtaPrimaryLabelColor: Color = Color(0xFF000000),
    buttonsCtaSecondaryBackgroundColor: Color = Color(0x00000000),
    buttonsCtaSecondaryBorderColor: Color = Color(0xFFA7A7A7),
    buttonsCtaSecondaryLabelColor: Color = Color(0xFF000000),
    buttonsSpotlightPrimaryBackgroundColor: Color = Color(0xFFED1B2F),
    buttonsSpotlightPrimaryBorderColor: Color = Color(0x00000000),
    buttonsSpotlightPrimaryLabelColor: Color = Color(0xFFFFFFFF),
    buttonsSpotlightSecondaryBackgroundColor: Color = buttonsSpotlightPrimaryBackgroundColor,
    buttonsSpotlightSecondaryBorderColor: Color = buttonsSpotlightPrimaryBorderColor,
    buttonsSpotlightSecondaryLabelColor: Color = buttonsSpotlightPrimaryLabelColor,
) = GamesBrandColors(
    primaryColor = primaryColor,
    titleColor = titleColor,
    bodyColor = bodyColor,
    toolbarTitleColor = toolbarTitleColor,
    toolbarBackgroundColor = toolbarBackgroundColor,
    toolbarIconTintColor = toolbarIconTintColor,
    tabsActiveLabelColor = tabsActiveLabelColor,
    tabsActiveUnderlineColor = tabsActiveUnderlineColor,
    tabsInactiveLabelColor = tabsInactiveLabelColor,
    tabsInactiveUnderlineColor = tabsInactiveUnderlineColor,
    buttonsCtaPrimaryBackgroundColor = buttonsCtaPrimaryBackgroundColor,
    buttonsCtaPrimaryBorderColor = buttonsCtaPrimaryBorderColor,
    buttonsCtaPrimaryLabelColor = buttonsCtaPrimaryLabelColor,
    buttonsCtaSecondaryBackgroundColor = buttonsCtaSecondaryBackgroundColor,
    buttonsCtaSecondaryBorderColor = buttonsCtaSecondaryBorderColor,
    buttonsCtaSecondaryLabelColor = buttonsCtaSecondaryLabelColor,
    buttonsSpotlightPrimaryBackgroundColor = buttonsSpotlightPrimaryBackgroundColor,
    buttonsSpotlightPrimaryBorderColor = buttonsSpotlightPrimaryBorderColor,
    buttonsSpotlightPrimaryLabelColor = buttonsSpotlightPrimaryLabelColor,
    buttonsSpotlightSecondaryBackgroundColor = buttonsSpotlightSecondaryBackgroundColor,
    buttonsSpotlightSecondaryBorderColor = buttonsSpotlightSecondaryBorderColor,
    buttonsSpotlightSecondaryLabelColor = buttonsSpotlightSecondaryLabelColor,
)

/**
 * Mirrors lightColors parameter for parameter, so a caller can switch sets by swapping the
 * function name and keep the same overrides. Here the toolbar background and spotlight border are
 * the fully transparent 0x00000000, and the spotlight secondary trio again takes its defaults from
 * the spotlight primary trio. For example, with no arguments the secondary label resolves to the
 * primary label default, 0xFF1D1D1D. If a caller overrides only the secondary label, the primary
 * label keeps its own default.
 */
fun darkColors(
    primaryColor: Color = Color(0xFFED1B2F),
    titleColor: Color = Color(0xFFDDDDDD),
    bodyColor: Color = Color(0xFFDDDDDD),
    toolbarTitleColor: Color = Color(0xFFE2E2E2),
    toolbarBackgroundColor: Color = Color(0x00000000),
    toolbarIconTintColor: Color = Color(0xFFE2E2E2),
    tabsActiveLabelColor: Color = Color(0xFFDDDDDD),
    tabsActiveUnderlineColor: Color = Color(0xFFDDDDDD),
    tabsInactiveLabelColor: Color = Color(0xFFB2B2B2),
    tabsInactiveUnderlineColor: Color = Color(0xFF555555),
    buttonsCtaPrimaryBackgroundColor: Color = Color(0xFF1D1D1D),
    buttonsCtaPrimaryBorderColor: Color = Color(0xFFC0C0C0),
    buttonsCtaPrimaryLabelColor: Color = Color(0xFFDDDDDD),
    buttonsCtaSecondaryBackgroundColor: Color = Color(0xFF1D1D1D),
    buttonsCtaSecondaryBorderColor: Color = Color(0xFFC0C0C0),
    buttonsCtaSecondaryLabelColor: Color = Color(0xFFDDDDDD),
    buttonsSpotlightPrimaryBackgroundColor: Color = Color(0xFFDDDDDD),
    buttonsSpotlightPrimaryBorderColor: Color = Color(0x00000000),
    buttonsSpotlightPrimaryLabelColor: Color = Color(0xFF1D1D1D),
    buttonsSpotlightSecondaryBackgroundColor: Color = buttonsSpotlightPrimaryBackgroundColor,
    buttonsSpotlightSecondaryBorderColor: Color = buttonsSpotlightPrimaryBorderColor,
    buttonsSpotlightSecondaryLabelColor: Color = buttonsSpotlightPrimaryLabelColor,
) = GamesBrandColors(
    primaryColor = primaryColor,
    titleColor = titleColor,
    bodyColor = bodyColor,
    toolbarTitleColor = toolbarTitleColor,
    toolbarBackgroundColor = toolbarBackgroundColor,
    toolbarIconTintColor = toolbarIconTintColor,
    tabsActiveLabelColor = tabsActiveLabelColor,
    tabsActiveUnderlineColor = tabsActiveUnderlineColor,
    tabsInactiveLabelColor = tabsInactiveLabelColor,
    tabsInactiveUnderlineColor = tabsInactiveUnderlineColor,
    buttonsCtaPrimaryBackgroundColor = buttonsCtaPrimaryBackgroundColor,
    buttonsCtaPrimaryBorderColor = buttonsCtaPrimaryBorderColor,
    buttonsCtaPrimaryLabelColor = buttonsCtaPrimaryLabelColor,
    buttonsCtaSecondaryBackgroundColor = buttonsCtaSecondaryBackgroundColor,
    buttonsCtaSecondaryBorderColor = buttonsCtaSecondaryBorderColor,
    buttonsCtaSecondaryLabelColor = buttonsCtaSecondaryLabelColor,
    buttonsSpotlightPrimaryBackgroundColor = buttonsSpotlightPrimaryBackgroundColor,
    buttonsSpotlightPrimaryBorderColor = buttonsSpotlightPrimaryBorderColor,
    buttonsSpotlightPrimaryLabelColor = buttonsSpotlightPrimaryLabelColor,
    buttonsSpotlightSecondaryBackgroundColor = buttonsSpotlightSecondaryBackgroundColor,
    buttonsSpotlightSecondaryBorderColor = buttonsSpotlightSecondaryBorderColor,
    buttonsSpotlightSecondaryLabelColor = buttonsSpotlightSecondaryLabelColor,
)
