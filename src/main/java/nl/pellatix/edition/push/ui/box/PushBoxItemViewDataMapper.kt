/*
 * Turns a push category plus its selected and enabled flags into a PushBoxItemViewData for one row
 * of the push box. The title text and text style depend on the injected brand, the item state
 * comes from PushBoxItemStateMapper, and the icon depends only on the selection flag. All brand
 * choices are exhaustive when expressions with no else branch, so adding a DpgBrand value will not
 * compile until every branch here handles it.
 */
package nl.pellatix.edition.push.ui.box

import javax.inject.Inject

import androidx.annotation.DrawableRes
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.DpgBrand.DeMorgen
import nl.pellatix.common.DpgBrand.Humo
import nl.pellatix.common.DpgBrand.Parool
import nl.pellatix.common.DpgBrand.Trouw
import nl.pellatix.common.DpgBrand.Volkskrant
import nl.pellatix.edition.notifications.ui.R
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataString
import nl.pellatix.pushbox.model.PushBoxCategory

internal class PushBoxItemViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
    private val pushBoxItemStateMapper: PushBoxItemStateMapper,
) {
    /**
     * isEnabled is passed only to the state mapper; it does not change the title style or the
     * icon. For example, a selected but disabled category still gets the filled bell.
     */
    operator fun invoke(category: PushBoxCategory, isSelected: Boolean, isEnabled: Boolean) =
        PushBoxItemViewData(
            id = category.id,
            title = StyleableViewDataString(
                text = getItemText(category.title),
                style = ResponsiveTextStyle(compact = getTitleStyle()),
            ),
            itemState = pushBoxItemStateMapper.invoke(isSelected, isEnabled),
            iconRes = getIconRes(isSelected),
        )

    /**
     * Only Trouw asks for lowercase styling of the category title; the other brands show it as
     * given.
     */
    private fun getItemText(text: String) = when (brand) {
        Trouw -> RawString(text, ViewDataString.StylingOptions.Lowercase)
        Volkskrant, Parool, Humo, DeMorgen -> RawString(text)
    }

    /**
     * The filled bell marks a selected category and the empty bell an unselected one.
     */
    @DrawableRes
    private fun getIconRes(isSelected: Boolean) =
        if (isSelected) R.drawable.ic_notification_bell_filled
        else R.drawable.ic_notification_bell_empty

    /**
     * Built once per mapper instance from the constructor's brand; getTitleStyle returns it as is
     * or copies it with brand overrides.
     */
    private val defaultTextStyle = TextStyle(
        fontWeight = FontWeight.W400,
        fontSize = FontSize.x85,
        lineHeight = LineHeight.x100,
        fontFamily = AppFontFamily.primary(brand),
    )

    private fun getTitleStyle() = when (brand) {
        Volkskrant, Trouw, Parool -> defaultTextStyle
        // De Morgen uses a lighter weight (W300) and its own font family, keeping the shared size
        // and line height.
        DeMorgen -> defaultTextStyle.copy(
            fontWeight = FontWeight.W300,
            fontFamily = AppFontFamily.DM.museo,
        )
        // Humo changes only the font family; the weight stays W400.
        Humo -> defaultTextStyle.copy(
            fontFamily = AppFontFamily.HM.neue,
        )
    }
}
