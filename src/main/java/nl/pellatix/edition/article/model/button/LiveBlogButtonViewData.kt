/*
 * Holds the ready-to-render inputs for the live blog button, pairing the moments count with a
 * loading flag, appearance values and the strings used for its title and accessibility.
 */
package nl.pellatix.edition.article.model.button

import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

data class LiveBlogButtonViewData(
    val momentsCount: MomentsCountViewData,
    val isLoading: Boolean,
    val backgroundColor: ViewDataColor,
    val cornerRadius: Dp,
    val title: ViewDataString,
    val titleTextStyle: ResponsiveTextStyle,
    val titleColor: ViewDataColor,
    val contentDescription: ViewDataString,
)
