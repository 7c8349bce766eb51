/*
 * Shows a bookmark onboarding overlay on a translucent scrim, driven by the view model's state
 * flows. BookmarkOnboardingScreen collects viewState and logInFinished and renders either the wall
 * or an empty loading scrim. The wall puts a scrim that closes on back press or tap behind
 * centered, scrollable text and buttons that depend on the login status. Wall callbacks notify the
 * view model before the caller. When logInFinished turns true, the screen closes itself through
 * the caller's onCloseClick.
 */
package nl.pellatix.edition.bookmark.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.bookmark.onboarding.styles.BookmarkOnboardingStyles
import nl.pellatix.edition.feature.bookmark.R
import nl.pellatix.edition.feature.component.style.markdown
import nl.pellatix.edition.ui.accessibility.rememberTouchExplorationEnabled
import nl.pellatix.edition.ui.components.button.PrimaryButton
import nl.pellatix.edition.ui.components.button.SecondaryButton
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.ui.util.ScreenLifecycleHandler

/**
 * Shared by the wall and the loading state so the backdrop stays the same dimness (black at 15%
 * alpha) when the state switches between them.
 */
internal val bookmarkOnboardingBackgroundColor = Color.Black.copy(alpha = 0.15f)

@Composable
fun BookmarkOnboardingScreen(onLoginClick: () -> Unit, onCloseClick: () -> Unit) {
    // hiltViewModel scopes the view model to the current ViewModelStoreOwner, so it survives
    // recomposition and configuration changes.
    val viewModel: BookmarkOnboardingViewModel = hiltViewModel()
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    val logInFinished by viewModel.logInFinished.collectAsStateWithLifecycle()

    // Binding the delegated state to a local val lets the is-check smart cast, which a delegated
    // property does not allow.
    when (val viewState = state) {
        is BookmarkOnboardingViewState.BookmarkWall -> BookmarkWall(
            isLoggedIn = viewState.isLoggedIn,
            onLoginClick = { viewModel.onLoginClick(); onLoginClick() },
            onCloseClick = { viewModel.onCloseClick(); onCloseClick() },
        )
        BookmarkOnboardingViewState.Loading -> BookmarkOnboardingLoading()
    }

    // Keyed on logInFinished, so the effect reruns on every change, but only a true value closes
    // the overlay. If the flow already holds true at first composition, the screen closes right
    // away.
    LaunchedEffect(logInFinished) {
        if (logInFinished) {
            onCloseClick()
        }
    }
    // Forwards resume events to the view model through a lambda.
    ScreenLifecycleHandler({ viewModel.onScreenResumed() })
}

@Composable
internal fun BookmarkWall(
    isLoggedIn: Boolean,
    onLoginClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    val context = LocalContext.current

    val isTouchExplorationEnabled by context.rememberTouchExplorationEnabled()
    val interactionSource = remember { MutableInteractionSource() }
    // Reading .value here makes this composable recompose whenever focus on the scrim's
    // interaction source changes.
    val isFocused = interactionSource.collectIsFocusedAsState().value

    // Tapping the scrim closes the wall only when nothing is focused and touch exploration is off
    val isScreenClickable by remember {
        derivedStateOf {
            !isFocused && !isTouchExplorationEnabled
        }
    }
    // Back press always closes the wall, whatever the focus or touch exploration state.
    BackHandler(onBack = { onCloseClick() })

    AnimatedVisibility(
        visible = true,
        enter = fadeIn(animationSpec = tween(500)),
        exit = fadeOut(animationSpec = tween(500)),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(bookmarkOnboardingBackgroundColor)
                .conditional(isScreenClickable) {
                    this.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = !isFocused,
                        onClick = { onCloseClick() },
                    )
                },
            contentAlignment = Alignment.TopStart,
        ) {
            OnboardingContent(
                isLoggedIn = isLoggedIn,
                onLoginClick = onLoginClick,
                onCloseClick = onCloseClick,
            )
        }
    }
}

@Composable
internal fun BookmarkOnboardingLoading() {
    // The loading state is only the scrim with an empty column, so nothing is drawn until the wall
    // state arrives.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(bookmarkOnboardingBackgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {}
}

@Composable
internal fun OnboardingButtons(isLoggedIn: Boolean, onLoginClick: () -> Unit, onCloseClick: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(top = Spacing.x200)
            .padding(horizontal = Spacing.x200),
        verticalArrangement = Arrangement.spacedBy(Spacing.x150),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Logged out shows login as primary and close as secondary. Logged in shows only close,
        // promoted to the primary style with the same title string.
        if (!isLoggedIn) {
            PrimaryButton(
                text = stringResource(R.string.Bookmarks_onboarding_loginButtonTitle),
                onClick = onLoginClick,
            )
            SecondaryButton(
                text = stringResource(R.string.Bookmarks_onboarding_closeButtonTitle),
                onClick = onCloseClick,
            )
        } else {
            PrimaryButton(
                text = stringResource(R.string.Bookmarks_onboarding_closeButtonTitle),
                onClick = onCloseClick,
            )
        }
    }
}

@Composable
internal fun OnboardingContent(isLoggedIn: Boolean, onLoginClick: () -> Unit, onCloseClick: () -> Unit) {
    // safeDrawing insets keep the text and buttons clear of system bars and display cutouts.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.safeDrawing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the scrolling block all the height the buttons leave. The buttons stay
        // pinned below while long text scrolls, and Arrangement.Center centers the text when it
        // fits.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BookmarkingIcon()
            // The header string goes through labelTextModifier in BookmarkOnboardingStyles' scope
            // and then through markdown() before display. The title and subtitle below are passed
            // as plain strings.
            Text(
                with(BookmarkOnboardingStyles) { stringResource(R.string.Bookmarks_onboarding_header).labelTextModifier() }.markdown(),
                modifier = Modifier
                    .padding(bottom = Spacing.x200)
                    .padding(horizontal = Spacing.x500),
                color = BookmarkOnboardingStyles.textColorOnScrim.invoke(),
                style = BookmarkOnboardingStyles.labelTextStyle,
            )

            Text(
                stringResource(R.string.Bookmarks_onboarding_title),
                modifier = Modifier
                    .padding(bottom = Spacing.x200)
                    .padding(horizontal = Spacing.x500),
                color = BookmarkOnboardingStyles.textColorOnScrim.invoke(),
                textAlign = TextAlign.Center,
                style = BookmarkOnboardingStyles.titleTextStyle,
            )
            Text(
                stringResource(R.string.Bookmarks_onboarding_subtitle),
                modifier = Modifier
                    .padding(horizontal = Spacing.x500),
                color = BookmarkOnboardingStyles.textColorOnScrim.invoke(),
                textAlign = TextAlign.Center,
                style = BookmarkOnboardingStyles.descriptionTextStyle,
            )
        }
        // Placed outside the weighted scroll column, so the buttons are always visible whatever
        // the text length.
        OnboardingButtons(isLoggedIn = isLoggedIn, onLoginClick = onLoginClick, onCloseClick = onCloseClick)
    }
}
