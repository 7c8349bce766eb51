/*
 * Builds the push settings screen state from the domain sections, the place the screen was opened
 * from and whether notification permission is granted. The invoke operator derives three
 * location-based values: whether the screen is enabled, the permission link state and the header
 * state. It then maps each section that has categories into UI models. All text styles are built
 * once per mapper from the brand and are shared by the helper functions, and the result is always
 * a Success state.
 */
package nl.pellatix.edition.push.ui.sections.mappers

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.notifications.ui.R
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.domain.model.PushSections
import nl.pellatix.edition.push.domain.model.Section
import nl.pellatix.edition.push.ui.sections.model.PermissionSettingLinkViewState
import nl.pellatix.edition.push.ui.sections.model.PushCategory
import nl.pellatix.edition.push.ui.sections.model.PushSection
import nl.pellatix.edition.push.ui.sections.model.PushSectionsViewData
import nl.pellatix.edition.push.ui.sections.model.PushSectionsViewState
import nl.pellatix.edition.push.ui.sections.model.PushSettingsHeader
import nl.pellatix.edition.push.ui.sections.model.PushSettingsHeaderViewState
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString

/**
 * The brand sets the fonts in the text styles and picks the onboarding header variant.
 */
class PushSettingsViewDataMapper(
    private val brand: DpgBrand,
) {

    operator fun invoke(
        subscriptions: PushSections,
        pushSettingsLocation: PushSettingsLocation,
        permissionGranted: Boolean,
    ): PushSectionsViewState {
        // For Settings and Deeplink the screen follows the permission, and for every other
        // location it is enabled regardless.
        val pushScreenEnabled = isPushScreenEnabled(pushSettingsLocation, permissionGranted)
        val permissionSettingLinkViewState = getPermissionSettingLinkViewState(pushSettingsLocation, permissionGranted)
        val permissionSettingHeaderViewState = getPermissionSettingHeaderViewState(pushSettingsLocation)
        // An empty sections list, or one where every section has no categories, still yields
        // Success with an empty list.
        return PushSectionsViewState.Success(
            PushSectionsViewData(
                subscriptions.sections.filter { it.categories.isNotEmpty() }.map { it.toViewData() },
                permissionGranted,
                permissionSettingHeaderViewState,
                permissionSettingLinkViewState,
                pushScreenEnabled,
            )
        )
    }

    /**
     * Category ids, titles and checked flags are copied unchanged, and strings are wrapped as raw
     * text.
     */
    private fun Section.toViewData() = PushSection(
        title = title.getPushSectionTitle(),
        categories = categories.map {
            // The content description joins title and summary, so title "Sport" with a null
            // summary becomes "Sport, ".
            PushCategory(
                id = it.id,
                title = RawString(it.title),
                summary = it.summary?.let(::RawString),
                checked = it.checked,
                contentDescription = RawString("${it.title}, ${it.summary.orEmpty()}"),
            )
        },
    )

    /**
     * A null title stays null, which is why PushSection.title is nullable, and a non-null title
     * gets the default text style.
     */
    private fun String?.getPushSectionTitle(): StyleableViewDataString? = when (this) {
        null -> null
        else -> StyleableViewDataString(
            RawString(this),
            defaultTextStyle,
        )
    }

    /**
     * With Settings and permission false this returns false; with OnBoarding and permission false
     * it returns true.
     */
    private fun isPushScreenEnabled(pushSettingsLocation: PushSettingsLocation, isPushNotificationPermissionGranted: Boolean): Boolean =
        when (pushSettingsLocation) {
            PushSettingsLocation.Settings,
            PushSettingsLocation.Deeplink,
            -> isPushNotificationPermissionGranted
            else -> true
        }

    private fun getPermissionSettingLinkViewState(
        pushSettingsLocation: PushSettingsLocation,
        permissionGranted: Boolean
    ): PermissionSettingLinkViewState = when (pushSettingsLocation) {
        // The link title is always present for these two locations, but the warning appears only
        // while permission is denied.
        PushSettingsLocation.Settings,
        PushSettingsLocation.Deeplink,
        -> PermissionSettingLinkViewState.Shown(
            title = getPermissionSettingLinkTitle(),
            warning = if (permissionGranted) null else getPermissionSettingLinkWarning()
        )

        else -> PermissionSettingLinkViewState.Hidden
    }

    /**
     * This when has no else branch, so a newly added location fails to compile until it is placed
     * here.
     */
    private fun getPermissionSettingHeaderViewState(
        pushSettingsLocation: PushSettingsLocation,
    ): PushSettingsHeaderViewState =
        when (pushSettingsLocation) {
            PushSettingsLocation.Settings,
            PushSettingsLocation.Deeplink,
            PushSettingsLocation.Temptation,
            PushSettingsLocation.Edition,
            -> PushSettingsHeaderViewState.Hidden

            // Only onboarding shows a header, and its form depends on the brand.
            PushSettingsLocation.OnBoarding -> PushSettingsHeaderViewState.Shown(getPushSettingsHeader(brand))
        }


    /**
     * The link title uses the bolder, slightly larger title style.
     */
    private fun getPermissionSettingLinkTitle(): StyleableViewDataString = StyleableViewDataString(
        ResourceString(R.string.Menu_pushSettings_systemSettings_title),
        defaultTitleStyle,
    )

    /**
     * The warning uses the body style, coloured crimson with separate light and dark theme values.
     */
    private fun getPermissionSettingLinkWarning(): StyleableViewDataString = StyleableViewDataString(
        ResourceString(R.string.Menu_pushSettings_systemSettings_error),
        defaultTextStyle,
        color = RawColor(light = AppLightColors.alizaranCrimson600, dark = AppDarkColors.crimson600),
    )

    /**
     * Humo gets an image header with a plain resource title, and every other brand gets a styled
     * text header.
     */
    private fun getPushSettingsHeader(brand: DpgBrand): PushSettingsHeader {
        return when(brand) {
            DpgBrand.Humo -> PushSettingsHeader.Image(
                R.drawable.humo_onboarding,
                ResourceString(R.string.Onboarding_live_pushSettings_title),
            )
            else -> PushSettingsHeader.Text(
                StyleableViewDataString(
                    text = ResourceString(R.string.Onboarding_live_pushSettings_title),
                    style = ResponsiveTextStyle(getHeaderStyle(brand))
                ),
            )
        }
    }

    /**
     * This Roboto base is copied per brand in getHeaderStyle. Initialization at construction keeps
     * it ready before invoke runs.
     */
    private val defaultHeaderStyle = TextStyle(
        fontSize = FontSize.x500,
        fontWeight = FontWeight.Light,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x115,
    )

    /**
     * Built at construction from the brand's primary font and shared by section titles and the
     * permission warning.
     */
    private val defaultTextStyle = ResponsiveTextStyle(
        TextStyle(
            fontSize = FontSize.x80,
            fontWeight = FontWeight.W300,
            fontFamily = AppFontFamily.primary(brand),
            lineHeight = LineHeight.x100,
        )
    )

    private val defaultTitleStyle = ResponsiveTextStyle(
        TextStyle(
            fontSize = FontSize.x90,
            fontWeight = FontWeight.W600,
            fontFamily = AppFontFamily.primary(brand),
            lineHeight = LineHeight.x100,
        )
    )

    /**
     * Branches over every brand without an else, so a new brand must be added here. Humo keeps the
     * Roboto base, and Parool also raises the size and tightens the line height.
     */
    private fun getHeaderStyle(brand: DpgBrand): TextStyle {
        return when(brand) {
            DpgBrand.Humo -> defaultHeaderStyle
            DpgBrand.Volkskrant -> defaultHeaderStyle.copy(fontFamily = AppFontFamily.VK.capitoliumHead)
            DpgBrand.DeMorgen -> defaultHeaderStyle.copy(fontFamily = AppFontFamily.DM.museo)
            DpgBrand.Trouw -> defaultHeaderStyle.copy(fontFamily = AppFontFamily.TR.graphik)
            DpgBrand.Parool -> defaultHeaderStyle.copy(
                fontFamily = AppFontFamily.PR.balto,
                fontSize = FontSize.x600,
                lineHeight = LineHeight.x100,
            )
        }
    }
}
