package com.pspdfkit.jetpack.compose.views

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.document.ImageDocumentLoader
import com.pspdfkit.internal.M2
import com.pspdfkit.jetpack.compose.interactors.DocumentManager
import com.pspdfkit.jetpack.compose.interactors.DocumentState
import com.pspdfkit.jetpack.compose.interactors.getDefaultDocumentManager
import com.pspdfkit.jetpack.compose.interactors.rememberImageDocumentState

/**
 * Composable function that integrates with our [M2] for image document presentation.
 * This function utilizes Android Fragments for image document rendering and handling,
 * providing an seamless integration with the influence of the Jetpack Compose ecosystem.
 *
 * @param imageUri The [Uri] of the document to be displayed.
 * @param modifier The [Modifier] on how th document view should be displayed
 * @param manager The [DocumentManager] on handling events.
 */
@Composable
public fun ImageDocumentView(
    imageUri: Uri,
    modifier: Modifier = Modifier,
    manager: DocumentManager = getDefaultDocumentManager(),
) {
    // The default image configuration is built from a PdfActivityConfiguration using the current
    // Context. ImageDocumentLoader then adapts it for image documents before the state is
    // remembered.
    ImageDocumentView(
        documentState = rememberImageDocumentState(
            imageUri = imageUri,
            activityConfiguration = ImageDocumentLoader.getDefaultImageDocumentActivityConfiguration(
                PdfActivityConfiguration.Builder(
                    LocalContext.current,
                ).build(),
            ),
        ),
        modifier = modifier,
        manager = manager,
    )
}

/**
 * Composable function that integrates with our [M2] for image document presentation.
 * This function utilizes Android Fragments for image document rendering and handling,
 * providing an seamless integration with the influence of the Jetpack Compose ecosystem.
 *
 * @param documentState The [DocumentState] containing the fragment arguments and document handling.
 * @param modifier The [Modifier] on how the document view should be displayed.
 * @param manager The [DocumentManager] for handling document events.
 */
@Composable
public fun ImageDocumentView(
    documentState: DocumentState,
    modifier: Modifier = Modifier,
    manager: DocumentManager = getDefaultDocumentManager(),
) {
    // rememberFragmentState takes no key. Its fragment state is therefore kept even if a different
    // documentState is passed in later. DocumentView instead re-keys on the saved state holder.
    val fragmentState = rememberFragmentState()
    // The fragment is stored as documentConnection and customPdfActions. documentState can
    // therefore reach it only after onUpdate has run.
    AndroidFragment<M2>(
        modifier = modifier,
        fragmentState = fragmentState,
        arguments = documentState.arguments,
        onUpdate = {
            it.addDocumentListener(manager.documentListener)
            it.addAnnotationListener(manager.annotationListener)
            it.addUiListener(manager.uiListener)
            documentState.documentConnection = it
            documentState.customPdfActions = it

            // Setting up the document state calls
            it.addMenuVisibleListener { visible ->
                documentState.onMenuVisibleCallback(visible)
            }

            it.addDocumentLoadedListener {
                // Load events are forwarded through documentState, so callers do not need to hold
                // the fragment.
                documentState.onDocumentLoadedCallback()
            }
        },
    )
}
