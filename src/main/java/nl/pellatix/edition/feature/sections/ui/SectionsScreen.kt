/*
 * Builds the sections screen. SectionsScreen gets its view model through Hilt, collects the
 * toolbar, sections and featured-items flows as lifecycle-aware state, and passes each navigation
 * event it emits on to the caller. SectionsView picks a layout from the sections state: a loading
 * animation, or a lazy list that in both the error and success states opens with the featured
 * block and then shows either an error snackbar or the section tree. FeaturedSectionsView draws
 * the featured rows and an optional review banner, whose dismissal is held in local saveable
 * state. SectionItem recurses through subsections, indenting each level, and user actions go back
 * to the view model through callbacks built around it.
 */
package nl.pellatix.edition.feature.sections.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.feature.component.tracking.utils.ScreenViewTrackingHandler
import nl.pellatix.edition.feature.sections.SectionsViewModel
import nl.pellatix.edition.feature.sections.mapper.mapToToolbarViewData
import nl.pellatix.edition.feature.sections.model.FeaturedItem
import nl.pellatix.edition.feature.sections.model.FeaturedItemViewData
import nl.pellatix.edition.feature.sections.model.FeaturedSectionsViewState
import nl.pellatix.edition.feature.sections.model.SectionHeaderViewData
import nl.pellatix.edition.feature.sections.model.SectionViewData
import nl.pellatix.edition.feature.sections.model.SectionsToolbarViewData
import nl.pellatix.edition.feature.sections.model.SectionsViewState
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.review.OnReviewBannerInteraction
import nl.pellatix.edition.review.ReviewBanner
import nl.pellatix.edition.sections.R
import nl.pellatix.edition.ui.components.error.ErrorSnackBar
import nl.pellatix.edition.ui.components.modifier.clickableWithRipple
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.ApplySystemBarColors
import nl.pellatix.edition.ui.components.system.colors.defaultTextColor
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun SectionsScreen(
    title: String,
    onNavigationEvent: (NavigationEvent) -> Unit,
) {
    // hiltViewModel returns the instance scoped to the current ViewModelStoreOwner, so
    // recomposition reuses the same model rather than creating a new one.
    val model: SectionsViewModel = hiltViewModel()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED; each read
    // below sees the latest emitted value.
    val toolBarViewState by model.toolBarViewData.collectAsStateWithLifecycle()
    val sectionsViewState by model.sectionsViewState.collectAsStateWithLifecycle()
    val featuredItemsState by model.featuredSectionsViewState.collectAsStateWithLifecycle()

    // The status bar takes its colour from the toolbar state, so it changes whenever the toolbar
    // data changes; the navigation bar follows the theme background.
    ApplySystemBarColors(backgroundColor = toolBarViewState.statusBarColor(), navigationBarColor = MaterialTheme.colorScheme.background)
    // With Unit as its key, the effect starts once when the screen enters composition and is
    // cancelled when it leaves, so the collector runs for the screen's lifetime and forwards each
    // event exactly once.
    LaunchedEffect(Unit) {
        model.navigateEvent.collect {
            onNavigationEvent.invoke(it)
        }
    }

    // The tracking callback may receive null; only non-null values reach onScreenView. The
    // trailing content lambda is empty.
    ScreenViewTrackingHandler(PageViewType.Sections, trackScreenView = { it?.let(model::onScreenView) }) {}

    // The content receives the padding taken by the top bar, which SectionsView applies as list
    // content padding so the first item starts below the toolbar. Every callback passed here is
    // built from the same view model.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            SectionToolbar(
                toolbarViewData = toolBarViewState,
                onNavigation = SectionsToolbarNavigationAction(model),
                onAction = SectionsToolbarMenuAction(model),
            )
        },
    ) { paddingValues ->
        SectionsView(
            state = sectionsViewState,
            featuredItemsState = featuredItemsState,
            onReloadState = SectionsFetchAction(model),
            onFeaturedSectionClick = SectionsFeaturedClickAction(model),
            puzzlesTitle = title,
            onReviewBannerInteraction = SectionsReviewBannerAction(model),
            onSectionNavigation = SectionsSectionClickAction(model),
            paddingValues = paddingValues,
        )
    }
}

/**
 * Featured items are rendered from their own state in both the error and success branches, so they
 * stay visible when loading the sections fails. puzzlesTitle is added as the third argument to
 * every featured click, which adapts the two-argument callback that FeaturedSectionsView expects.
 */
@Composable
fun SectionsView(
    state: SectionsViewState,
    featuredItemsState: FeaturedSectionsViewState,
    puzzlesTitle: String,
    onSectionNavigation: (SectionViewData) -> Unit,
    onFeaturedSectionClick: (FeaturedItem, String, String) -> Unit,
    onReviewBannerInteraction: (OnReviewBannerInteraction) -> Unit,
    onReloadState: () -> Unit,
    paddingValues: PaddingValues,
) {
    // While loading, only the animation is shown: no featured items, and the scaffold padding is
    // not applied.
    when (state) {
        is SectionsViewState.Loading -> SectionsLoadingAnimation()

        is SectionsViewState.Error -> {
            // On error the list holds the featured block alone, and the snackbar is drawn
            // alongside it.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = paddingValues,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                item {
                    FeaturedSectionsView(
                        featuredItemsState = featuredItemsState,
                        onFeaturedItemClick = { featuredItem, buttonTitle ->
                            onFeaturedSectionClick(featuredItem, buttonTitle, puzzlesTitle)
                        },
                        onReviewBannerNavigation = onReviewBannerInteraction,
                    )
                }
            }
            // The snackbar's action fetches the sections list again.
            ErrorSnackBar(
                viewData = state.errorViewData,
                duration = SnackbarDuration.Long,
                onRetryClick = onReloadState,
            )
        }

        is SectionsViewState.Success -> {
            // On success the list has exactly two items: the featured block and one column
            // containing the whole section tree.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = paddingValues,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                item {
                    FeaturedSectionsView(
                        featuredItemsState = featuredItemsState,
                        onFeaturedItemClick = { featuredItem, buttonTitle ->
                            onFeaturedSectionClick(featuredItem, buttonTitle, puzzlesTitle)
                        },
                        onReviewBannerNavigation = onReviewBannerInteraction,
                    )
                }
                // The header and every section, including all nested subsections, live in this
                // single lazy item, so the whole tree is composed at once rather than item by
                // item.
                item {
                    Column(
                        modifier = Modifier.restrictedContentWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The sections header is optional; without it the first section follows
                        // the featured block directly.
                        state.sections.headerViewData?.let { SectionHeader(it) }
                        // Top-level sections start at level 0, and SectionItem adds their
                        // subsections itself.
                        state.sections.sections.forEach {
                            SectionItem(
                                sectionViewData = it,
                                level = 0,
                                onClick = onSectionNavigation,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Success draws a header followed by the items in list order; Empty draws nothing. Each list item
 * is followed by a divider, and each review banner entry is shown only until it is dismissed.
 */
@Composable
fun FeaturedSectionsView(
    featuredItemsState: FeaturedSectionsViewState,
    onFeaturedItemClick: (FeaturedItem, String) -> Unit,
    onReviewBannerNavigation: (OnReviewBannerInteraction) -> Unit,
) {
    // Survives configuration changes so a dismissed banner stays hidden
    var reviewBannerDismissed by rememberSaveable {
        // One flag serves the whole list, so once it is set it hides every InAppReview entry here.
        // It is never reported to the view model.
        mutableStateOf(false)
    }

    when (featuredItemsState) {
        is FeaturedSectionsViewState.Success -> {
            Column(
                modifier = Modifier.restrictedContentWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This header is required, unlike the optional header of the sections list.
                SectionHeader(sectionHeader = featuredItemsState.headerViewData)
                featuredItemsState.sections.forEach {
                    when (it) {
                        is FeaturedItemViewData.ListItem -> {
                            FeaturedSectionItem(
                                listItem = it,
                                onClick = onFeaturedItemClick,
                            )
                            HorizontalDivider()
                        }

                        is FeaturedItemViewData.InAppReview -> {
                            // The banner's divider sits inside this check, so dismissing the
                            // banner removes its divider as well.
                            if (!reviewBannerDismissed) {
                                // onDismiss only flips the local flag; other banner interactions
                                // go up to the caller.
                                ReviewBanner(
                                    viewData = it.viewData,
                                    onDismiss = { reviewBannerDismissed = true },
                                    onInteraction = onReviewBannerNavigation,
                                )
                                HorizontalDivider()
                            }
                        }
                    }
                }
            }
        }
        is FeaturedSectionsViewState.Empty -> {
            /* no featured items */
        }
    }
}

/**
 * clearAndSetSemantics replaces the semantics of the Text and divider, so accessibility services
 * see one heading node. Its description is the localized label formatted with the title, not the
 * bare title.
 */
@Composable
private fun SectionHeader(
    sectionHeader: SectionHeaderViewData,
) {
    val title = stringResource(id = R.string.SectionList_header_accessibilityLabel, sectionHeader.title())
    Column(
        modifier = Modifier
            .clearAndSetSemantics {
                this.contentDescription = title
                this.heading()
            }
            .fillMaxWidth()
            .padding(
                top = Spacing.x400,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = sectionHeader.title(),
            color = defaultTextColor(),
            style = sectionHeader.headerStyle,
        )
        Spacer(modifier = Modifier.height(Spacing.x100))
        HorizontalDivider(color = sectionHeader.dividerColor())
    }
}

/**
 * Draws one row, then emits its subsections as siblings after that row's Column, so children
 * appear beneath their parent in the caller's Column. The start indent is 16dp per level: a
 * level-2 subsection gets 32dp.
 */
@Composable
private fun SectionItem(
    sectionViewData: SectionViewData,
    level: Int,
    onClick: (SectionViewData) -> Unit,
) {
    val title = stringResource(id = R.string.SectionList_item_accessibilityLabel, sectionViewData.title)
    // The click modifier comes before the indent padding, so the ripple and the tap target span
    // the full width, including the indented area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithRipple { onClick(sectionViewData) }
            .padding(start = (16 * level).dp)
            .clearAndSetSemantics {
                this.contentDescription = title
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .padding(vertical = Spacing.x150)
                .padding(end = Spacing.x100),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // A weight of 1 gives the title all the remaining width, pushing the open icon to the
            // end of the row.
            Text(
                text = sectionViewData.menuTitle.text(),
                modifier = Modifier.weight(weight = 1f),
                color = defaultTextColor(),
                style = sectionViewData.menuTitle.style.get(AppTheme.size),
            )

            // The icon has no description of its own; the row's description already covers the
            // whole item.
            Icon(
                painter = painterResource(id = sectionViewData.openIcon),
                contentDescription = null,
                tint = defaultTextColor(),
            )
        }

        HorizontalDivider()
    }
    // Each child gets level + 1 and the same onClick, so a click at any depth reports the data of
    // the node that was clicked.
    sectionViewData.subsections.forEach {
        SectionItem(
            sectionViewData = it,
            level = level + 1,
            onClick = onClick,
        )
    }
}

/**
 * The title is resolved here and passed into the mapping. The view-data callbacks are wrapped in
 * lambdas to match the parameters Toolbar expects.
 */
@Composable
private fun SectionToolbar(
    toolbarViewData: SectionsToolbarViewData,
    onNavigation: () -> Unit,
    onAction: () -> Unit,
) {
    return Toolbar(
        viewData = toolbarViewData.mapToToolbarViewData(
            title = toolbarViewData.title(),
        ),
        onNavigationClick = { onNavigation() },
        onActionClick = { onAction() },
    )
}

/**
 * The title is computed once and used both in the accessibility label and as the buttonTitle
 * passed to the click callback, so the caller receives the displayed text.
 */
@Composable
private fun FeaturedSectionItem(listItem: FeaturedItemViewData.ListItem, onClick: (FeaturedItem, String) -> Unit) {
    val buttonTitle = listItem.item.title()
    val buttonAccessibilityLabel = stringResource(R.string.SectionList_item_accessibilityLabel, buttonTitle)
    // The click modifier precedes the vertical padding, so the tap area includes that padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithRipple { onClick(listItem.item, buttonTitle) }
            .padding(vertical = Spacing.x150)
            .padding(end = Spacing.x100)
            .clearAndSetSemantics {
                this.contentDescription = buttonAccessibilityLabel
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The leading icon comes from the featured item itself, and the trailing icon from the
        // list item.
        Icon(
            painter = painterResource(id = listItem.item.drawableResource),
            contentDescription = null,
            tint = defaultTextColor(),
        )

        // weight(1f) lets the title fill the space between the two icons, keeping the open icon at
        // the end of the row.
        Text(
            text = listItem.item.title(),
            modifier = Modifier
                .padding(start = Spacing.x100)
                .weight(weight = 1f),
            color = defaultTextColor(),
            style = listItem.textStyle,
        )

        Icon(
            painter = painterResource(id = listItem.openIcon),
            contentDescription = null,
            tint = defaultTextColor(),
        )
    }
}
