/*
 * Turns a push box item's two flags into one of four PushBoxItemState variants. Each variant
 * carries background, border and text colours plus a state label. The invoke operator picks the
 * variant from the flags and hands the injected brand to one of four builder functions, and each
 * builder then switches on the brand to a hard-coded palette table. Nothing is kept between calls
 * except the brand, so each call constructs new state objects, and the result depends only on the
 * two flags and the brand. The builders are public and take the brand as an argument, so a caller
 * can ask for a brand other than the injected one.
 */
package nl.pellatix.edition.push.ui.box

import javax.inject.Inject

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.notifications.ui.R
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.FocusableRawViewDataColor
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ResourceString

/**
 * Maps a push box item's selected and enabled flags to colours and a state label for the brand
 * fixed at construction. Each RawColor pairs a light-palette entry (light) with a dark-palette
 * entry (dark), and the two steps need not match: Trouw's idle label is Neutral_200 by day and
 * Neutral_400 at night.
 */
class PushBoxItemStateMapper @Inject constructor(@JvmField val brand: DpgBrand) {

    /**
     * Callable as mapper(selected, enabled). The branches are tested top to bottom. The first
     * three spell out three of the four flag combinations, so else is reached only for selected =
     * false, enabled = true. Example: selected = true, enabled = false matches the first branch
     * and returns getSelectedDisabled(brand), labelled NotificationsState_disabled. The declared
     * return type widens each builder's specific variant to PushBoxItemState.
     */
    operator fun invoke(selected: Boolean, enabled: Boolean): PushBoxItemState = when {
        // Each branch tests both flags, so reordering the first three would not change any result.
        // The trailing else, however, relies on these three together covering every other
        // combination.
        selected && !enabled -> getSelectedDisabled(brand)
        // Selected and enabled is the only combination whose label is NotificationsState_on.
        selected && enabled -> getSelectedEnabled(brand)
        // Idle and disabled shares the NotificationsState_disabled label with the
        // selected-and-disabled case, so the two disabled states differ only in their colours.
        !selected && !enabled -> getIdleDisabled(brand)
        else -> getIdleEnabled(brand)
    }

    /**
     * Builds the selected-but-disabled look. Every brand branch passes only an idle RawColor to
     * each FocusableRawViewDataColor and no focused pair. It is a when expression without else, so
     * it compiles only while these five branches cover every DpgBrand. A new brand therefore needs
     * a branch here and in each of the three builders below.
     */
    fun getSelectedDisabled(brand: DpgBrand) = when (brand) {
        // Volkskrant keeps the same palette step by day and at night for background and text
        // (neutral_100, neutral_700). Its border moves from neutral_800 by day to neutral_900 at
        // night. Compared with its idle-disabled entry, only the text step differs: neutral_700
        // here against neutral_400 there.
        DpgBrand.Volkskrant -> PushBoxItemState.SelectedDisabled(
            selectedDisabledBackgroundColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_100,
                    dark = AppDarkColors.neutral_100
                )
            ),
            selectedDisabledBorderColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_800,
                    dark = AppDarkColors.neutral_900
                )
            ),
            selectedDisabledTextColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_700,
                    dark = AppDarkColors.neutral_700
                )
            ),
            selectedDisabledStateDescription = ResourceString(R.string.NotificationsState_disabled)
        )
        // Parool gives background and text the same pair, neutral_800 light and neutral_400 dark.
        // These are separate literals, so editing one does not carry over to the other. The border
        // uses neutral_100 light and neutral_900 dark.
        DpgBrand.Parool -> PushBoxItemState.SelectedDisabled(
            selectedDisabledBackgroundColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_800,
                    dark = AppDarkColors.neutral_400
                )
            ),
            selectedDisabledBorderColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_100,
                    dark = AppDarkColors.neutral_900
                )
            ),
            selectedDisabledTextColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_800,
                    dark = AppDarkColors.neutral_400
                )
            ),
            selectedDisabledStateDescription = ResourceString(R.string.NotificationsState_disabled)
        )
        // Trouw follows Parool's layout but uses neutral_900 instead of neutral_800 for the light
        // background and text. Its dark side and its border match Parool's steps exactly.
        DpgBrand.Trouw -> PushBoxItemState.SelectedDisabled(
            selectedDisabledBackgroundColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_900,
                    dark = AppDarkColors.neutral_400
                )
            ),
            selectedDisabledBorderColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_100,
                    dark = AppDarkColors.neutral_900
                )
            ),
            selectedDisabledTextColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_900,
                    dark = AppDarkColors.neutral_400
                )
            ),
            selectedDisabledStateDescription = ResourceString(R.string.NotificationsState_disabled)
        )
        // De Morgen keeps neutral_800 for the light background and text, as Parool does. Its dark
        // side differs: neutral_900 for background and text and neutral_200 for the border, where
        // Parool uses neutral_400 and neutral_900.
        DpgBrand.DeMorgen -> PushBoxItemState.SelectedDisabled(
            selectedDisabledBackgroundColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_800,
                    dark = AppDarkColors.neutral_900
                )
            ),
            selectedDisabledBorderColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_100,
                    dark = AppDarkColors.neutral_200
                )
            ),
            selectedDisabledTextColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_800,
                    dark = AppDarkColors.neutral_900
                )
            ),
            selectedDisabledStateDescription = ResourceString(R.string.NotificationsState_disabled)
        )
        // Humo's entry is step for step the same as Parool's: background and text neutral_800 by
        // day and neutral_400 at night, border neutral_100 and neutral_900. They are separate
        // literals, so a change to one brand leaves the other unchanged.
        DpgBrand.Humo -> PushBoxItemState.SelectedDisabled(
                selectedDisabledBackgroundColor = FocusableRawViewDataColor(
                        idle = RawColor(
                                light = AppLightColors.neutral_800,
                                dark = AppDarkColors.neutral_400
                        )
                ),
                selectedDisabledBorderColor = FocusableRawViewDataColor(
                        idle = RawColor(
                                light = AppLightColors.neutral_100,
                                dark = AppDarkColors.neutral_900
                        )
                ),
                selectedDisabledTextColor = FocusableRawViewDataColor(
                        idle = RawColor(
                                light = AppLightColors.neutral_800,
                                dark = AppDarkColors.neutral_400
                        )
                ),
                selectedDisabledStateDescription = ResourceString(R.string.NotificationsState_disabled)
        )
    }

    /**
     * Builds the selected-and-enabled look, the only state labelled NotificationsState_on. Most
     * colours here get a focused RawColor beside the idle one. The exceptions are Volkskrant's
     * border and text, which have only an idle pair. Brand hues appear here: alizaranCrimson for
     * Parool, endeavour for Trouw and torchRed for Humo. Volkskrant and De Morgen stay on neutral
     * steps.
     */
    fun getSelectedEnabled(brand: DpgBrand) = when (brand) {
        // Volkskrant uses the identical step in both palettes for every colour. Its background
        // (neutral_100, focused neutral_500) and border (neutral_1000) match its idle-enabled
        // entry exactly. Selection therefore shows only through the label and the text colour,
        // which is neutral_1000 here against neutral_400 when idle.
        DpgBrand.Volkskrant -> PushBoxItemState.SelectedEnabled(
            selectedEnabledBackgroundColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_100,
                    dark = AppDarkColors.neutral_100
                ),
                focused = RawColor(
                    light = AppLightColors.neutral_500,
                    dark = AppDarkColors.neutral_500
                )
            ),
            selectedEnabledBorderColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_1000,
                    dark = AppDarkColors.neutral_1000
                )
            ),
            selectedEnabledTextColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_1000,
                    dark = AppDarkColors.neutral_1000
                )
            ),
            selectedEnabledStateDescription = ResourceString(R.string.NotificationsState_on)
        )
        // Parool's idle background and text use alizaranCrimson600 by day and alizaranCrimson300
        // at night. On focus the light side moves to alizaranCrimson800 for both. On the dark side
        // the focused background turns neutral_1000 and the focused text neutral_100, so the two
        // stop sharing a pair. The border goes from neutral_1000 to neutral_100 at night on focus
        // and stays neutral_100 by day.
        DpgBrand.Parool -> PushBoxItemState.SelectedEnabled(
            selectedEnabledBackgroundColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.alizaranCrimson600,
                    dark = AppDarkColors.alizaranCrimson300
                ),
                focused = RawColor(
                    light = AppLightColors.alizaranCrimson800,
                    dark = AppDarkColors.neutral_1000
                )
            ),
            selectedEnabledBorderColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_100,
                    dark = AppDarkColors.neutral_1000
                ),
                focused = RawColor(
                    light = AppLightColors.neutral_100,
                    dark = AppDarkColors.neutral_100
                )
            ),
            selectedEnabledTextColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.alizaranCrimson600,
                    dark = AppDarkColors.alizaranCrimson300
                ),
                focused = RawColor(
                    light = AppLightColors.alizaranCrimson800,
                    dark = AppDarkColors.neutral_100
                )
            ),
            selectedEnabledStateDescription = ResourceString(R.string.NotificationsState_on)
        )
        // Trouw has Parool's structure, with endeavour600 by day and endeavour500 at night. Unlike
        // Parool, its focused text pair equals its focused background pair: endeavour200 light and
        // neutral_1000 dark. Its border swaps sides on focus, from neutral_100 by day and
        // neutral_1000 at night to neutral_1000 and neutral_100.
        DpgBrand.Trouw -> PushBoxItemState.SelectedEnabled(
            selectedEnabledBackgroundColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.endeavour600,
                    dark = AppDarkColors.endeavour500
                ),
                focused = RawColor(
                    light = AppLightColors.endeavour200,
                    dark = AppDarkColors.neutral_1000
                )
            ),
            selectedEnabledBorderColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_100,
                    dark = AppDarkColors.neutral_1000
                ),
                focused = RawColor(
                    light = AppLightColors.neutral_1000,
                    dark = AppDarkColors.neutral_100
                )
            ),
            selectedEnabledTextColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.endeavour600,
                    dark = AppDarkColors.endeavour500
                ),
                focused = RawColor(
                    light = AppLightColors.endeavour200,
                    dark = AppDarkColors.neutral_1000
                )
            ),
            selectedEnabledStateDescription = ResourceString(R.string.NotificationsState_on)
        )
        // De Morgen fills background and text with neutral_1000 in both palettes. On focus they
        // become neutral_900 by day and neutral_500 at night. The border is neutral_100 in both
        // palettes when idle; on focus it stays neutral_100 by day but becomes neutral_1000 at
        // night.
        DpgBrand.DeMorgen -> PushBoxItemState.SelectedEnabled(
            selectedEnabledBackgroundColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_1000,
                    dark = AppDarkColors.neutral_1000
                ),
                focused = RawColor(
                    light = AppLightColors.neutral_900,
                    dark = AppDarkColors.neutral_500
                )
            ),
            selectedEnabledBorderColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_100,
                    dark = AppDarkColors.neutral_100
                ),
                focused = RawColor(
                    light = AppLightColors.neutral_100,
                    dark = AppDarkColors.neutral_1000
                )
            ),
            selectedEnabledTextColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_1000,
                    dark = AppDarkColors.neutral_1000
                ),
                focused = RawColor(
                    light = AppLightColors.neutral_900,
                    dark = AppDarkColors.neutral_500
                )
            ),
            selectedEnabledStateDescription = ResourceString(R.string.NotificationsState_on)
        )
        // Humo has the same shape as Trouw's entry, with torchRed in place of endeavour.
        // Background and text use torchRed600 by day and torchRed400 at night when idle, and
        // torchRed200 and neutral_1000 when focused. The border pairs are swapped on focus exactly
        // as Trouw's are.
        DpgBrand.Humo -> PushBoxItemState.SelectedEnabled(
                selectedEnabledBackgroundColor = FocusableRawViewDataColor(
                        idle = RawColor(
                                light = AppLightColors.torchRed600,
                                dark = AppDarkColors.torchRed400
                        ),
                        focused = RawColor(
                                light = AppLightColors.torchRed200,
                                dark = AppDarkColors.neutral_1000
                        )
                ),
                selectedEnabledBorderColor = FocusableRawViewDataColor(
                        idle = RawColor(
                                light = AppLightColors.neutral_100,
                                dark = AppDarkColors.neutral_1000
                        ),
                        focused = RawColor(
                                light = AppLightColors.neutral_1000,
                                dark = AppDarkColors.neutral_100
                        )
                ),
                selectedEnabledTextColor = FocusableRawViewDataColor(
                        idle = RawColor(
                                light = AppLightColors.torchRed600,
                                dark = AppDarkColors.torchRed400
                        ),
                        focused = RawColor(
                                light = AppLightColors.torchRed200,
                                dark = AppDarkColors.neutral_1000
                        )
                ),
                selectedEnabledStateDescription = ResourceString(R.string.NotificationsState_on)
        )
    }

    /**
     * Builds the idle-and-disabled look. As in getSelectedDisabled, only idle pairs are given and
     * the label is NotificationsState_disabled. The label alone therefore does not tell the two
     * disabled states apart.
     */
    fun getIdleDisabled(brand: DpgBrand) = when (brand) {
        // Volkskrant differs from its selected-disabled entry only in the text step, which is
        // neutral_400 here. De Morgen's entry below is an exact copy of this one, value for value.
        DpgBrand.Volkskrant -> PushBoxItemState.IdleDisabled(
            idleDisabledBackgroundColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_100,
                    dark = AppDarkColors.neutral_100
                )
            ),
            idleDisabledBorderColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_800,
                    dark = AppDarkColors.neutral_900
                )
            ),
            idleDisabledTextColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_400,
                    dark = AppDarkColors.neutral_400
                )
            ),
            idleDisabledStateDescription = ResourceString(R.string.NotificationsState_disabled)
        )
        // Parool uses one step per role in both palettes: neutral_300 for background and text,
        // neutral_900 for the border. Light and dark differ here only through the two palette
        // objects.
        DpgBrand.Parool -> PushBoxItemState.IdleDisabled(
            idleDisabledBackgroundColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_300,
                    dark = AppDarkColors.neutral_300
                )
            ),
            idleDisabledBorderColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_900,
                    dark = AppDarkColors.neutral_900
                )
            ),
            idleDisabledTextColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_300,
                    dark = AppDarkColors.neutral_300
                )
            ),
            idleDisabledStateDescription = ResourceString(R.string.NotificationsState_disabled)
        )
        // Trouw's background and text here use the same pairs as its idle-enabled entry:
        // neutral_200 by day and neutral_400 at night. Disabling an idle Trouw item therefore
        // keeps these two colours. It only moves the border from neutral_1000 to neutral_900,
        // drops the focused pairs and changes the label.
        DpgBrand.Trouw -> PushBoxItemState.IdleDisabled(
            idleDisabledBackgroundColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_200,
                    dark = AppDarkColors.neutral_400
                )
            ),
            idleDisabledBorderColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_900,
                    dark = AppDarkColors.neutral_900
                )
            ),
            idleDisabledTextColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_200,
                    dark = AppDarkColors.neutral_400
                )
            ),
            idleDisabledStateDescription = ResourceString(R.string.NotificationsState_disabled)
        )
        // De Morgen repeats Volkskrant's idle-disabled values exactly. As separate literals, the
        // two must be edited one by one to stay equal.
        DpgBrand.DeMorgen -> PushBoxItemState.IdleDisabled(
            idleDisabledBackgroundColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_100,
                    dark = AppDarkColors.neutral_100
                )
            ),
            idleDisabledBorderColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_800,
                    dark = AppDarkColors.neutral_900
                )
            ),
            idleDisabledTextColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_400,
                    dark = AppDarkColors.neutral_400
                )
            ),
            idleDisabledStateDescription = ResourceString(R.string.NotificationsState_disabled)
        )
        // Humo shares Volkskrant's background (neutral_100) and border (neutral_800, neutral_900)
        // here. Its text is neutral_700 by day and neutral_900 at night, where Volkskrant uses
        // neutral_400 in both.
        DpgBrand.Humo -> PushBoxItemState.IdleDisabled(
                idleDisabledBackgroundColor = FocusableRawViewDataColor(
                        idle = RawColor(
                                light = AppLightColors.neutral_100,
                                dark = AppDarkColors.neutral_100
                        )
                ),
                idleDisabledBorderColor = FocusableRawViewDataColor(
                        idle = RawColor(
                                light = AppLightColors.neutral_800,
                                dark = AppDarkColors.neutral_900
                        )
                ),
                idleDisabledTextColor = FocusableRawViewDataColor(
                        idle = RawColor(
                                light = AppLightColors.neutral_700,
                                dark = AppDarkColors.neutral_900
                        )
                ),
                idleDisabledStateDescription = ResourceString(R.string.NotificationsState_disabled)
        )
    }

    /**
     * Builds the idle-but-enabled look, which invoke reaches through its else branch and which is
     * labelled NotificationsState_off. Every brand gives a focused pair for both background and
     * text. Volkskrant alone leaves its border without a focused pair.
     */
    fun getIdleEnabled(brand: DpgBrand) = when (brand) {
        // Apart from the background, Volkskrant's text is its only colour that changes on focus:
        // neutral_400 idle, neutral_1000 focused, in both palettes. The focused text equals its
        // selected-enabled text. A focused idle item thus shows the selected text colour while its
        // label stays NotificationsState_off.
        DpgBrand.Volkskrant -> PushBoxItemState.IdleEnabled(
            idleEnabledBackgroundColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_100,
                    dark = AppDarkColors.neutral_100
                ),
                focused = RawColor(
                    light = AppLightColors.neutral_500,
                    dark = AppDarkColors.neutral_500
                )
            ),
            idleEnabledBorderColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_1000,
                    dark = AppDarkColors.neutral_1000
                )
            ),
            idleEnabledTextColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_400,
                    dark = AppDarkColors.neutral_400
                ),
                focused = RawColor(
                    light = AppLightColors.neutral_1000,
                    dark = AppDarkColors.neutral_1000
                )
            ),
            idleEnabledStateDescription = ResourceString(R.string.NotificationsState_off)
        )
        // Parool's idle background and text are alizaranCrimson100 by day but neutral_400 at
        // night. When focused, the light side becomes alizaranCrimson800 for both, while the dark
        // side becomes neutral_1000 for the background and neutral_100 for the text. The dark
        // palette therefore uses no crimson step in this state. The border inverts on focus in
        // both palettes, from neutral_1000 to neutral_100.
        DpgBrand.Parool -> PushBoxItemState.IdleEnabled(
            idleEnabledBackgroundColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.alizaranCrimson100,
                    dark = AppDarkColors.neutral_400
                ),
                focused = RawColor(
                    light = AppLightColors.alizaranCrimson800,
                    dark = AppDarkColors.neutral_1000
                )
            ),
            idleEnabledBorderColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_1000,
                    dark = AppDarkColors.neutral_1000
                ),
                focused = RawColor(
                    light = AppLightColors.neutral_100,
                    dark = AppDarkColors.neutral_100
                )
            ),
            idleEnabledTextColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.alizaranCrimson100,
                    dark = AppDarkColors.neutral_400
                ),
                focused = RawColor(
                    light = AppLightColors.alizaranCrimson800,
                    dark = AppDarkColors.neutral_100
                )
            ),
            idleEnabledStateDescription = ResourceString(R.string.NotificationsState_off)
        )
        // Trouw keeps neutral_200 and neutral_400 for background and text until focus. On focus
        // both switch to endeavour200 by day and neutral_1000 at night. The border stays
        // neutral_1000 by day but becomes neutral_100 at night when focused.
        DpgBrand.Trouw -> PushBoxItemState.IdleEnabled(
            idleEnabledBackgroundColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_200,
                    dark = AppDarkColors.neutral_400
                ),
                focused = RawColor(
                    light = AppLightColors.endeavour200,
                    dark = AppDarkColors.neutral_1000
                )
            ),
            idleEnabledBorderColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_1000,
                    dark = AppDarkColors.neutral_1000
                ),
                focused = RawColor(
                    light = AppLightColors.neutral_1000,
                    dark = AppDarkColors.neutral_100
                )
            ),
            idleEnabledTextColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_200,
                    dark = AppDarkColors.neutral_400
                ),
                focused = RawColor(
                    light = AppLightColors.endeavour200,
                    dark = AppDarkColors.neutral_1000
                )
            ),
            idleEnabledStateDescription = ResourceString(R.string.NotificationsState_off)
        )
        // When idle, De Morgen uses three different neutral steps, each the same in both palettes:
        // background neutral_100, border neutral_1000 and text neutral_600. On focus, text and
        // background both take neutral_900 by day and neutral_500 at night, the same pair as its
        // selected-enabled entry. The focused border turns neutral_100 by day and stays
        // neutral_1000 at night.
        DpgBrand.DeMorgen -> PushBoxItemState.IdleEnabled(
            idleEnabledBackgroundColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_100,
                    dark = AppDarkColors.neutral_100
                ),
                focused = RawColor(
                    light = AppLightColors.neutral_900,
                    dark = AppDarkColors.neutral_500
                )
            ),
            idleEnabledBorderColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_1000,
                    dark = AppDarkColors.neutral_1000
                ),
                focused = RawColor(
                    light = AppLightColors.neutral_100,
                    dark = AppDarkColors.neutral_1000
                )
            ),
            idleEnabledTextColor = FocusableRawViewDataColor(
                idle = RawColor(
                    light = AppLightColors.neutral_600,
                    dark = AppDarkColors.neutral_600
                ),
                focused = RawColor(
                    light = AppLightColors.neutral_900,
                    dark = AppDarkColors.neutral_500
                )
            ),
            idleEnabledStateDescription = ResourceString(R.string.NotificationsState_off)
        )
        // Humo's idle text is neutral_1000 in both palettes, the same step as its idle border,
        // while the background is neutral_100. On focus, background and text take torchRed200 by
        // day and neutral_1000 at night. The border keeps neutral_1000 by day but becomes
        // neutral_100 at night.
        DpgBrand.Humo -> PushBoxItemState.IdleEnabled(
                idleEnabledBackgroundColor = FocusableRawViewDataColor(
                        idle = RawColor(
                                light = AppLightColors.neutral_100,
                                dark = AppDarkColors.neutral_100
                        ),
                        focused = RawColor(
                                light = AppLightColors.torchRed200,
                                dark = AppDarkColors.neutral_1000
                        )
                ),
                idleEnabledBorderColor = FocusableRawViewDataColor(
                        idle = RawColor(
                                light = AppLightColors.neutral_1000,
                                dark = AppDarkColors.neutral_1000
                        ),
                        focused = RawColor(
                                light = AppLightColors.neutral_1000,
                                dark = AppDarkColors.neutral_100
                        )
                ),
                idleEnabledTextColor = FocusableRawViewDataColor(
                        idle = RawColor(
                                light = AppLightColors.neutral_1000,
                                dark = AppDarkColors.neutral_1000
                        ),
                        focused = RawColor(
                                light = AppLightColors.torchRed200,
                                dark = AppDarkColors.neutral_1000
                        )
                ),
                idleEnabledStateDescription = ResourceString(R.string.NotificationsState_off)
        )
    }
}
