/*
 * Renders the sections screen in Compose: a toolbar whose profile button opens the menu, and a
 * body that switches on a ViewState of section models. On success the body shows a "discover"
 * header with featured rows, then a "rubrics" header with the section tree; tapping a row passes
 * its model to a callback supplied by the caller. Row height, text transform and text style come
 * from the screen's style object, which defaults to SectionTextStyles. Section rows recurse into
 * their subsections and indent 16 dp per depth level. Loading shows an animation, failure shows a
 * generic error view wired to reload, and null or any other state draws nothing.
 */
package nl.pellatix.edition.ui.sections.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import be.pellatix.android.news.mobilevk.R
import nl.pellatix.common.ui.ViewError
import nl.pellatix.common.ui.ViewState
import nl.pellatix.edition.ui.components.toolbar.Toolbars
import nl.pellatix.edition.ui.compose.GenericViews
import nl.pellatix.edition.ui.compose.HandleGenericErrors
import nl.pellatix.edition.ui.compose.SectionTextStyles
import nl.pellatix.edition.ui.menu.MenuScreens
import nl.pellatix.edition.ui.sections.SectionActivity
import nl.pellatix.edition.ui.sections.model.FeatureSectionUiModel
import nl.pellatix.edition.ui.sections.model.SectionUiModel
import nl.pellatix.ui.compose.ComposableScreen

object SectionsScreen : ComposableScreen<SectionsScreenStyles>(defaultValue = SectionTextStyles), HandleGenericErrors {

    @Composable
    fun Toolbar(title: String, toolbarColor: Int?, onOpenMenuClick: () -> Unit) {
        // This dimension sets the width of the menu button, and half of it is the corner radius,
        // so the button's touch area is clipped to rounded ends around the centred icon.
        val profileIcon = dimensionResource(id = R.dimen.live_feed_toolbar_height)
        val toolbarConfiguration = Toolbars.ToolbarConfiguration.TextNoIcon(
            title = title,
            backgroundColor = toolbarColor,
            extraContent = { toolbarStyle ->
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(profileIcon)
                        .clip(RoundedCornerShape(profileIcon / 2))
                        .clickable { onOpenMenuClick() },
                    contentAlignment = Alignment.Center
                ) {
                    // The tint comes from the style handed to extraContent, so the icon follows
                    // whichever toolbar style is resolved below rather than a fixed colour.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_user_icon),
                        contentDescription = "Menu",
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp),
                        tint = toolbarStyle.toolbarNavigationIconTintColor
                    )
                }
            }
        )

        // Use a custom style registered for this activity (or a supertype), else the default style
        val activityClass = Toolbars.customToolbarStyles.keys.find {
            // A key matches when it is SectionActivity or one of its supertypes; find returns the
            // first match in the map's iteration order, so when several keys match, that order
            // decides which style wins.
            it.java.isAssignableFrom(SectionActivity::class.java)
        } ?: SectionActivity::class

        // If no key matched, the fallback SectionActivity key is not in the map either, so this
        // resolves to Toolbars.style.
        val currentStyle = Toolbars.customToolbarStyles[activityClass] ?: Toolbars.style

        // The toolbar's height uses a different dimension from the one that sets the menu button's
        // width.
        Toolbars.Toolbar(
            toolbarConfiguration = toolbarConfiguration,
            modifier = Modifier.height(height = dimensionResource(id = R.dimen.live_menu_toolbar_height)),
            style = currentStyle
        )
    }

    @Composable
    fun FeaturedSectionItem(openSection: (FeatureSectionUiModel) -> Unit, depth: Int, section: FeatureSectionUiModel, emphasis: Boolean = true) {
        // Emphasis is passed in by the caller rather than read from the model, so every featured
        // row uses the same row height, transform and style.
        Box(modifier = Modifier
            .height(style.rowHeight(emphasis))
            .fillMaxWidth()
            .clickable { openSection(section) }, contentAlignment = Alignment.CenterStart
        ) {
            val title = style.textTransform(section.title, emphasis)
            // This local val shadows the screen's style inside the Box, so the Text below gets the
            // chosen TextStyle and not the style object.
            val style = if (emphasis) { style.titleEmphasisStyle() } else { style.titleNormalStyle() }
            // The start padding grows with depth: depth 0 gives (0+1)*16 = 16 dp, and depth 2
            // gives 48 dp. The end padding stays at 16 dp.
            Text(text = title, modifier = Modifier.padding(start = ((depth + 1) * 16).dp, end = 16.dp), style = style)
        }
    }

    @Composable
    fun SectionItem(openSection: (SectionUiModel) -> Unit, depth: Int, section: SectionUiModel) {
        Box(
            modifier = Modifier
                .height(style.rowHeight(section.emphasis))
                .fillMaxWidth()
                .clickable { openSection(section) },
            contentAlignment = Alignment.CenterStart
        ) {
            val title = style.textTransform(section.menuTitle, section.emphasis)
            val style = if (section.emphasis) { style.titleEmphasisStyle() } else { style.titleNormalStyle() }
            Text(text = title, modifier = Modifier.padding(start = ((depth + 1) * 16).dp, end = 16.dp), style = style)
        }
        // Depth-first: the parent row is drawn first, then each subsection one level deeper, and
        // recursion stops at sections with an empty subsections list.
        section.subsections.forEach {
            SectionItem(openSection, depth + 1, it)
        }
    }

    /**
     * Every row is composed at once, with no lazy list, inside the scrolling column of
     * SectionsListMainView.
     */
    @Composable
    fun SectionList(data: List<SectionUiModel>, openSection: (SectionUiModel) -> Unit) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            SectionHeader(stringResource(R.string.SectionList_header_rubrics))
            data.forEach { section ->
                SectionItem(openSection = openSection, depth = 0, section = section)
            }
        }
    }

    @Composable
    fun TopList(featuredList: List<FeatureSectionUiModel>, emphasis: Boolean = true, openFeaturedList: (FeatureSectionUiModel) -> Unit) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            SectionHeader(stringResource(R.string.SectionList_header_discover))
            featuredList.forEach { section ->
                FeaturedSectionItem(openFeaturedList, 0, section, emphasis)
            }
        }
    }

    @Composable
    fun SectionsListMainView(
        featuredList: List<FeatureSectionUiModel>,
        state: ViewState<List<SectionUiModel>>?,
        reload: () -> Unit,
        openSection: (SectionUiModel) -> Unit,
        openFeaturedList: (FeatureSectionUiModel) -> Unit
    ) {
        // A null state matches none of the branches and falls into else, so nothing is drawn until
        // a state arrives.
        when (state) {
            is ViewState.Loading -> SectionsLoadingAnimation()
            is ViewState.Failure -> GenericViews.ErrorState(reload)
            is ViewState.Success -> {
                // The first section's emphasis also decides row height, text transform and style
                // for every featured row. With no sections, emphasis falls back to true, the same
                // default TopList uses.
                val emphasis = state.data.firstOrNull()?.emphasis ?: true
                // A single scroll state covers both lists, so the featured block and the section
                // tree scroll together as one page.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    TopList(featuredList, emphasis, openFeaturedList)
                    SectionList(state.data, openSection)
                }
            }
            else -> {}
        }
    }

    @Composable
    fun SectionHeader(title: String) {
        // A fixed 52 dp band with bottom arrangement and 8 dp bottom padding keeps the title and
        // divider aligned to the lower edge whatever the text height is.
        Column(
            modifier = Modifier
                .height(52.dp)
                .fillMaxWidth()
                .clickable(enabled = false) {}
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // The header text style comes from MenuScreens.style, not from this screen's style.
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = MenuScreens.style.headerStyle()
            )
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = colorResource(id = R.color.neutral_900)
            )
        }
    }

    /**
     * Passes every argument unchanged to SectionsListMainView, only swapping the order of state
     * and featuredList to match its signature.
     */
    @Composable
    fun MainScreen(
        state: ViewState<List<SectionUiModel>>?,
        featuredList: List<FeatureSectionUiModel>,
        reload: () -> Unit,
        openSection: (SectionUiModel) -> Unit,
        openFeaturedList: (FeatureSectionUiModel) -> Unit
    ) {
        SectionsListMainView(featuredList, state, reload, openSection, openFeaturedList)
    }

    /**
     * Delegates straight to the inherited HandleGenericErrors implementation without adding any
     * behaviour.
     */
    @Composable
    override fun GeneralErrorState(e: ViewError.GeneralViewError) {
        super.GeneralErrorState(e)
    }

}
