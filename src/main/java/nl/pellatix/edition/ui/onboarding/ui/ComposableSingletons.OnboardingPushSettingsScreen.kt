/*
 * Holds fixed composable lambdas for the onboarding push settings screen. One draws a toolbar with
 * the large alternate logo image. The other two render the screen content in its loading state and
 * in a no-connection error state.
 */
package nl.pellatix.edition.ui.onboarding.ui

import androidx.compose.runtime.Composable
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.push.ui.sections.model.PushSectionsViewState
import nl.pellatix.ui.icon.DpgIcons

internal val `lambda-1`: @Composable () -> Unit = {
    Toolbar(
        ToolbarViewData(
            content = ToolbarViewData.Content.Image(
                DpgIcons.logo.logoLargeDrawableAlt
            )
        )
    )
}

/**
 * Both lambdas passed after the state are empty, so any call to them does nothing.
 */
val `lambda-2`: @Composable () -> Unit = {
    OnboardingPushSettingsScreenContent(
        PushSectionsViewState.Loading,
        { },
        { },
    )
}

/**
 * The error state wraps the NoConnection domain error, with the same empty lambdas.
 */
val `lambda-3`: @Composable () -> Unit = {
    OnboardingPushSettingsScreenContent(
        PushSectionsViewState.Error(
            GeneralDomainError.NoConnection,
        ),
        { },
        { },
    )
}
