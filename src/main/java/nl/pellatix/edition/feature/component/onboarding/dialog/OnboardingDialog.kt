/*
 * Shows a full-screen onboarding dialog whose content is driven by a Hilt view model's state. The
 * public OnboardingDialog collects that state. On Idle it asks the view model to fetch content for
 * the given source. On Shown it reports visibility and renders a Dialog that stacks a close
 * button, a horizontal pager of items, a dot indicator and a footer. Each page change the pager
 * settles on is reported back to the view model, and the close button and footer both route to the
 * view model's dismiss handler for the same source.
 */
package nl.pellatix.edition.feature.component.onboarding.dialog

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogSource
import nl.pellatix.edition.feature.component.onboarding.dialog.model.OnboardingDialogItemViewData
import nl.pellatix.edition.feature.component.onboarding.dialog.model.OnboardingDialogViewData
import nl.pellatix.edition.ui.components.accessibility.AnnounceMessageOnce
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.indicators.HorizontalDotsIndicator
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.responsiveVerticalPadding
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor

/**
 * Dot colour for pages that are not current, with separate light and dark values; it is internal,
 * so other files in the module can use it.
 */
internal val viewPagerDotIndicatorUnselectedColor: RawColor = RawColor(
    light = AppLightColors.neutral_600,
    dark = AppDarkColors.neutral_600
)

@Composable
fun OnboardingDialog(
    onboardingDialogSource: OnboardingDialogSource,
    onOnboardingVisibilityChanged: (Boolean) -> Unit,
) {
    val viewModel: OnboardingDialogViewModel = hiltViewModel()
    val onboardingDialogViewState by viewModel.onboardingDialogState.collectAsStateWithLifecycle()

    // Captures the source so the view model knows which source's dialog was dismissed; it is
    // shared by the close button and the footer.
    val onClick = { viewModel.onDialogDismissed(onboardingDialogSource) }

    when (val state = onboardingDialogViewState) {
        is OnboardingDialogViewState.Shown -> {
            // Called from composition, so it fires on every recomposition of this branch, not only
            // when the state first becomes Shown.
            onOnboardingVisibilityChanged(true)

            val onPageSelected: (OnboardingDialogItemViewData) -> Unit = { onboardingItem ->
                viewModel.onOnboardingItemShown(onboardingDialogSource, onboardingItem)
            }

            // No previewPlaceholder is passed, so the image error placeholder stays null here.
            OnboardingDialog(
                viewData = state.viewData,
                onPageSelected = onPageSelected,
                onDismiss = onClick,
            )
        }

        // Fetching is started from composition while the state is Idle, so it is requested again
        // on any recomposition that still sees Idle.
        OnboardingDialogViewState.Idle -> viewModel.fetchEditionOnboardingScreen(onboardingDialogSource)

        // These three states render nothing and only report that the onboarding is not visible.
        OnboardingDialogViewState.Empty,
        OnboardingDialogViewState.Hidden,
        OnboardingDialogViewState.Loading,
        -> onOnboardingVisibilityChanged(false)
    }
}

/**
 * The circle is filled with foregroundPrimary and the icon is tinted backgroundPrimary, so the
 * icon uses the inverse colours. The 0.9 alpha applies to both the fill and the icon.
 */
@Composable
private fun OnboardingDialogHeaderButton(
    onClick: () -> Unit,
) = Box(
    contentAlignment = Alignment.Center,
    modifier = Modifier
        .responsiveVerticalPadding(top = ResponsiveDimension(Spacing.x100, Spacing.x150), bottom = ResponsiveDimension(Spacing.x100, Spacing.x150))
        .background(AppTheme.colors.foregroundPrimary, CircleShape)
        .alpha(.9f)
        .clickableWithBounce(indication = LocalIndication.current, onClick = { onClick() }),
    content = {
        Icon(
            modifier = Modifier.padding(Spacing.x025),
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(R.string.Paper_onboarding_button_close_accessibility),
            tint = AppTheme.colors.backgroundPrimary
        )
    })

@Composable
private fun OnboardingPager(
    data: OnboardingDialogViewData,
    previewPlaceholder: Int?,
    state: PagerState,
) {
    // Remembered outside the pager, so one value is shared by all pages and it only grows. For
    // example, pages measuring 120dp, 90dp and 150dp leave the second page at 120dp, then raise
    // the minimum to 150dp for every page.
    var textMaxHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    HorizontalPager(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        state = state
    ) { page ->
        val item = data.items[page]
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // On screens whose height is not large, the image is dropped and each page shows text
            // only.
            if (AppTheme.size.height.isLarge) {
                // clearAndSetSemantics with an empty block removes this image from the
                // accessibility tree, so the content description is not exposed to assistive
                // services.
                ImagePresenter(
                    modifier = Modifier
                        .aspectRatio(1.13f)
                        .clearAndSetSemantics { },
                    contentDescription = stringResource(R.string.Paper_onboarding_animation_accessibility),
                    contentScale = ContentScale.FillHeight,
                    data = item.imageRes,
                    errorId = previewPlaceholder,
                )
            }

            val title = item.title.text()
            // Receives the resolved title of the page being composed.
            AnnounceMessageOnce(message = title)

            // Keep the text area at the tallest height seen so far, so the pager doesn't jump between pages.
            OnboardingDialogItemText(
                modifier = Modifier
                    .heightIn(min = textMaxHeight)
                    .onSizeChanged { size ->
                        with(density) {
                            // onSizeChanged reports pixels, so the height is converted with the
                            // current density before it is compared with the dp minimum.
                            val itemTextHeight = size.height.toDp()
                            if (itemTextHeight > textMaxHeight) {
                                textMaxHeight = itemTextHeight
                            }
                        }
                    },
                item = item,
            )
        }
    }
}

@Composable
private fun OnboardingDialogContent(
    data: OnboardingDialogViewData,
    previewPlaceholder: Int?,
    onDismiss: () -> Unit,
    onPageSelected: (OnboardingDialogItemViewData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The page count is read from the items list, so page index n always maps to data.items[n].
    val state = rememberPagerState(pageCount = { data.items.count() })
    // snapshotFlow emits the starting page first and then each change to a different page. The
    // first item is therefore reported as soon as the dialog shows, and a swipe that returns to
    // the same page is not reported again.
    LaunchedEffect(key1 = state) {
        snapshotFlow { state.currentPage }.collect { page ->
            val item = data.items[page]
            onPageSelected(item)
        }
    }

    // The pager index is zero-based, so the first of three pages passes 1 and 3 to the
    // accessibility string.
    val semantics = stringResource(
        R.string.Paper_onboarding_pager_indicator_accessibility,
        state.currentPage.plus(1),
        state.pageCount,
    )
    // The End alignment pushes the close button to the right edge, while the nested column below
    // realigns its own children to the start.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.End
    ) {

        OnboardingDialogHeaderButton(onClick = { onDismiss() })

        OnboardingPager(
            data = data,
            previewPlaceholder = previewPlaceholder,
            state = state
        )

        Column(
            modifier = Modifier.background(AppTheme.colors.backgroundPrimary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Clearing the semantics replaces the individual dots with the single "page x of y"
            // description built above.
            HorizontalDotsIndicator(
                modifier = Modifier
                    .clearAndSetSemantics { contentDescription = semantics }
                    .fillMaxWidth()
                    .alpha(data.contentAlpha)
                    .padding(top = Spacing.x025),
                count = data.items.count(),
                selectedIndex = state.currentPage,
                selectedColor = RawColor(AppTheme.colors.foregroundPrimary),
                unselectedColor = viewPagerDotIndicatorUnselectedColor,
            )
            // The footer receives the pager state so it can react to the current page, and it
            // shares the same dismiss path as the close button.
            OnboardingDialogFooter(data, state, { onDismiss() })
        }
    }
}

@Composable
private fun OnboardingDialog(
    viewData: OnboardingDialogViewData,
    previewPlaceholder: Int? = null,
    onPageSelected: (OnboardingDialogItemViewData) -> Unit,
    onDismiss: () -> Unit,
) {
    // Back press and outside clicks are both disabled, so the dialog closes only through the
    // dismiss callback wired to the button and footer. Turning off the platform width lets the
    // content's own padding and width cap decide the size.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {

        // Apply a custom dimming of the background behind the dialog.
        val dialogWindowProvider = LocalView.current.parent as? DialogWindowProvider
        // The safe cast yields null when the view's parent is not a DialogWindowProvider, and in
        // that case the default dim is left unchanged.
        dialogWindowProvider?.window?.setDimAmount(0.7f)

        // The padding is applied before widthIn, so the 400dp cap limits the content inside the
        // horizontal padding, not the padded total.
        OnboardingDialogContent(
            data = viewData,
            previewPlaceholder = previewPlaceholder,
            onDismiss = onDismiss,
            onPageSelected = onPageSelected,
            modifier = Modifier
                .padding(
                    horizontal = Size.x200
                )
                .widthIn(max = 400.dp),
        )
    }
}
