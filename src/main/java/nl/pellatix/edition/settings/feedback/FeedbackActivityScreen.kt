/*
 * Hosts the feedback screen in Compose. It asks the view model to initialize with the current
 * context, collects the view state and toolbar data while the lifecycle is active, and lays out a
 * scaffold. The toolbar's navigation click and the system back gesture both route to onBackClick.
 * The body switches on the view state: Loading shows a generic loading view, and Success attaches
 * the form's fragment through the supplied FragmentManager. Closed calls onBackClick, and Error
 * shows a toast before calling onBackClick.
 */
package nl.pellatix.edition.settings.feedback

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import nl.pellatix.edition.R
import nl.pellatix.edition.settings.model.SettingsToolbarViewData
import nl.pellatix.edition.settings.ui.SettingsMenuToolbar
import nl.pellatix.edition.ui.components.android.FragmentContainer
import nl.pellatix.edition.ui.components.system.ApplySystemBarColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.viewdata.ResourceColor
import nl.pellatix.ui.widget.genericviews.GenericViews

@Composable
fun FeedbackActivityScreen(
    model: FeedbackViewModel = hiltViewModel(),
    fragmentManager: FragmentManager,
    onBackClick: () -> Unit,
) {
    val context = LocalContext.current
    // Because the effect is keyed on model, initLorrovia runs once per view model instance rather
    // than on every recomposition; a new instance restarts it.
    LaunchedEffect(model) { model.initLorrovia(context) }
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val toolbarViewData by model.toolbarViewData.collectAsStateWithLifecycle()

    ApplySystemBarColors(
        ResourceColor(R.color.service_toolbar).invoke(),
    )

    // Sends the system back press through the same onBackClick as the toolbar, so both exits
    // behave alike.
    BackHandler { onBackClick() }
    Scaffold(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.safeDrawing),
        topBar = { FeedbackToolbar(toolbarViewData, onBackClick) },
        bottomBar = {}
    ) { paddingValues ->

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopCenter
        ) {
            FeedbackContent(viewState, fragmentManager, onBackClick)
        }
    }
}

@Composable
fun FeedbackToolbar(
    data: SettingsToolbarViewData,
    onBackClick: () -> Unit,
) {
    SettingsMenuToolbar(
        data = data,
        onNavigationClick = { onBackClick() }
    )
}

@Composable
fun FeedbackContent(viewState: FeedbackViewState, fragmentManager: FragmentManager, onBackClick: () -> Unit) {
    when (viewState) {
        // onBackClick is invoked during composition, not inside an effect, so it runs each time
        // this branch is recomposed.
        FeedbackViewState.Closed -> onBackClick()
        is FeedbackViewState.Error -> {
            val context = LocalContext.current
            // The toast shows the message carried by the Error state, and then the screen is left.
            Toast.makeText(context, viewState.message, Toast.LENGTH_SHORT).show()
            onBackClick()
        }

        is FeedbackViewState.Success -> {
            // The commit lambda receives the container's id, and add places the form's fragment
            // into that container via fragmentManager.
            FragmentContainer(
                modifier = Modifier.fillMaxSize(),
                fragmentManager = fragmentManager,
                commit = { containerId ->
                    add(containerId, viewState.form.fragment)
                }
            )
        }

        FeedbackViewState.Loading -> {
            GenericViews.LoadingState()
        }
    }
}
