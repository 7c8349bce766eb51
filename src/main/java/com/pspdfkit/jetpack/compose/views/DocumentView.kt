package com.pspdfkit.jetpack.compose.views

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.FragmentState
import com.pspdfkit.internal.M2
import com.pspdfkit.jetpack.compose.interactors.DocumentManager
import com.pspdfkit.jetpack.compose.interactors.DocumentState
import com.pspdfkit.jetpack.compose.interactors.getDefaultDocumentManager
import com.pspdfkit.jetpack.compose.interactors.rememberDocumentState

/**
 * Composable function that integrates with our [M2] for document presentation.
 * This function utilizes Android Fragments for document rendering and handling,
 * providing an seamless integration with the influence of the Jetpack Compose ecosystem.
 *
 * @param documentUri The [Uri] of the document to be displayed.
 * @param modifier The [Modifier] on how th document view should be displayed
 * @param manager The [DocumentManager] on handling events.
 */
@Composable
public fun DocumentView(
    documentUri: Uri,
    modifier: Modifier = Modifier,
    manager: DocumentManager = getDefaultDocumentManager(),
) {
    // The state comes from rememberDocumentState, so recomposition reuses the same DocumentState
    // instead of building a new one for each pass.
    DocumentView(
        documentState = rememberDocumentState(documentUri),
        modifier = modifier,
        manager = manager,
    )
}

/**
 * Composable function that integrates with our [M2] for document presentation.
 * This function utilizes Android Fragments for document rendering and handling,
 * providing an seamless integration with the influence of the Jetpack Compose ecosystem.
 *
 * @param documentState The [DocumentState] containing arguments and document handling for the fragment.
 * @param modifier The [Modifier] on how the document view should be displayed.
 * @param manager The [DocumentManager] for handling document events.
 */
@Composable
public fun DocumentView(
    documentState: DocumentState,
    modifier: Modifier = Modifier,
    manager: DocumentManager = getDefaultDocumentManager(),
) {
    // The fragment state is remembered and only recreated when the saved state holder changes.
    val fragmentState = remember(documentState.state) {
        // Keyed on documentState.state, so a different saved state holder yields a fresh
        // FragmentState. Only .value is read, so callers get the FragmentState itself.
        mutableStateOf(
            FragmentState(documentState.state),
        )
    }.value

    // Arguments come from documentState. The fragment is stored as both documentConnection and
    // customPdfActions, so documentState can reach the fragment only after onUpdate has run.
    AndroidFragment<M2>(
        modifier = modifier,
        fragmentState = fragmentState,
        arguments = documentState.arguments,
        onUpdate = {
            it.addDocumentListener(manager.documentListener)
            it.addAnnotationListener(manager.annotationListener)
            it.addUiListener(manager.uiListener)
            it.addFormListener(manager.formListener)
            documentState.documentConnection = it
            documentState.customPdfActions = it

            // Setting up the document state calls
            it.addMenuVisibleListener { visible ->
                documentState.onMenuVisibleCallback(visible)
            }

            it.addDocumentLoadedListener {
                // Load events are forwarded through documentState, so callers learn of them
                // without holding the fragment.
                documentState.onDocumentLoadedCallback()
            }
        },
    )

    // Keyed on documentState. When another state object is passed in, or the view leaves
    // composition, the previous state is disposed.
    DisposableEffect(documentState) {
        onDispose {
            // This runs after composition has stopped using this documentState, so the old state
            // is released once.
            documentState.dispose()
        }
    }
}
