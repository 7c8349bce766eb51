package nl.pellatix.edition.push.ui.box.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.lifecycle.withCreationCallback
import nl.pellatix.edition.push.ui.box.PushBoxState
import nl.pellatix.edition.push.ui.box.PushBoxViewModel
import nl.pellatix.pushbox.model.PushBox

@Composable
internal fun PushBoxView(
    pushBox: PushBox,
    onOpenNotificationSettingsClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
) {
    // Create ViewModel with PushBox parameter using assisted injection
    val viewModel: PushBoxViewModel = getViewModel(pushBox)
    // Collection pauses while the lifecycle is below STARTED, so state changes are not observed in
    // the background.
    val state by viewModel.pushBoxState.collectAsStateWithLifecycle()

    when (val currentState = state) {
        is PushBoxState.Hidden -> {
            // Composable returns without emitting anything when Hidden
        }
        is PushBoxState.Shown -> {
            // Keyed on viewModel so PushBox receives the same function reference across
            // recompositions instead of a new one each time.
            val onItemClick = remember(viewModel) { viewModel::onItemClick }

            PushBox(
                modifier = modifier,
                boxModifier = contentModifier,
                viewData = currentState.data,
                onClick = onItemClick,
                onPermissionClick = onOpenNotificationSettingsClick,
            )
        }
    }
}

/**
 * Creates a [PushBoxViewModel] for the provided [PushBox] instance.
 *
 * Uses Hilt assisted injection to pass the PushBox parameter to the ViewModel.
 *
 * @param box The [PushBox] instance passed to the ViewModel
 * @return A [PushBoxViewModel] instance created with the provided box
 */
@Composable
internal fun getViewModel(box: PushBox): PushBoxViewModel {
    // A new callback is built only when box changes. Hilt runs it only when the store holds no
    // PushBoxViewModel yet.
    val creationCallback = remember(box) {
        { factory: PushBoxViewModel.PushBoxViewModelFactory -> factory.create(box) }
    }
    // Throws IllegalStateException when composed without a ViewModelStoreOwner in scope.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // As hiltViewModel does: a navigation entry gets Hilt's factory, other owners their default one.
    val factory = if (viewModelStoreOwner is NavBackStackEntry) {
        HiltViewModelFactory(LocalContext.current, viewModelStoreOwner)
    } else {
        null
    }
    // Hilt reads the creation callback from the extras. Starting from the owner's default extras
    // keeps what the owner supplies, such as saved-state data; otherwise they start empty.
    val extras = when (viewModelStoreOwner) {
        is HasDefaultViewModelProviderFactory ->
            viewModelStoreOwner.defaultViewModelCreationExtras.withCreationCallback(creationCallback)

        else -> CreationExtras.Empty.withCreationCallback(creationCallback)
    }
    // Keyed on the box so each distinct box under one owner gets its own PushBoxViewModel.
    val key = "${PushBoxViewModel::class.java.name}:${box.hashCode()}"
    return viewModel<PushBoxViewModel>(viewModelStoreOwner, key, factory, extras)
}
