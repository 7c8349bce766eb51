/*
 * Onboarding screen that shows the push-notification category settings with a continue button
 * below them. The stateful entry point collects the view model's push sections state and passes it
 * to a stateless content composable, along with the view model's interaction handler and
 * screen-view tracker. The content turns each callback from the settings list into an onboarding
 * interaction: category toggle, return from notification settings, and retry. It also reports the
 * screen view through the tracking handler.
 */
package nl.pellatix.edition.ui.onboarding.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.R
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.feature.component.tracking.utils.ScreenViewTrackingHandler
import nl.pellatix.edition.push.ui.sections.model.PushSectionsViewState
import nl.pellatix.edition.push.ui.sections.view.PushSettings
import nl.pellatix.edition.ui.components.button.PrimaryButton
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewmodel.onboarding.OnboardingPushSettingsInteraction
import nl.pellatix.edition.viewmodel.onboarding.OnboardingPushViewModel

/**
 * Recomposes with each new state; collectAsStateWithLifecycle only collects while the lifecycle is
 * at least STARTED, so emissions in the background are not gathered.
 */
@Composable
fun OnboardingPushSettingsScreen(viewModel: OnboardingPushViewModel) {
    val pushSectionsViewState by viewModel.pushSectionsViewState.collectAsStateWithLifecycle()

    OnboardingPushSettingsScreenContent(
        pushSectionsViewState = pushSectionsViewState,
        onInteraction = viewModel::onInteraction,
        trackPushScreenView = viewModel::onScreenView,
    )
}

/**
 * Has no view model dependency, so it can be driven by a fixed state and plain lambdas.
 */
@Composable
fun OnboardingPushSettingsScreenContent(
    pushSectionsViewState: PushSectionsViewState,
    onInteraction: (OnboardingPushSettingsInteraction) -> Unit,
    trackPushScreenView: (String) -> Unit,
) {
    // The top bar is left empty. systemBarsPadding keeps the content clear of the status and
    // navigation bars, and the scaffold's own paddingValues are then applied to the column.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {},
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives the list all the height the button does not use, so the button
            // stays at the bottom of the column.
            PushSettings(
                state = pushSectionsViewState,
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f)
                    .restrictedContentWidth(),
                onCategoryCheckedChanged = {
                    onInteraction(
                        OnboardingPushSettingsInteraction.OnCategoryCheckedChange(it),
                    )
                },
                onReturnFromNotificationSettings = {
                    onInteraction(
                        OnboardingPushSettingsInteraction.OnReturnFromNotificationSettings,
                    )
                },
                onRetry = {
                    onInteraction(OnboardingPushSettingsInteraction.OnRetryClick)
                },
            )

            // Resolved during composition because stringResource is itself composable and cannot
            // be called from inside the onClick lambda.
            val btnText = stringResource(R.string.Onboarding_loginintro_finished)

            PrimaryButton(
                text = btnText,
                modifier = Modifier.padding(vertical = Spacing.x200),
                onClick = {
                    // Continue is ignored while the sections are still loading
                    if (pushSectionsViewState !is PushSectionsViewState.Loading) {
                        onInteraction(
                            OnboardingPushSettingsInteraction.OnContinueClick,
                        )
                    }
                },
            )
        }
        // The handler may pass a null value; the let call drops it, so trackPushScreenView only
        // ever receives non-null strings.
        ScreenViewTrackingHandler(
            pageType = PageViewType.PushSettingsScreen,
            trackScreenView = { it?.let(trackPushScreenView) },
        )
    }
}
