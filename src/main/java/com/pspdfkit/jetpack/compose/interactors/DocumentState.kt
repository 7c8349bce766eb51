package com.pspdfkit.jetpack.compose.interactors

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.document.providers.DataProvider

/**
 * Handles creation of the [DocumentState] object that takes care of state saving and holds relevant information.
 *
 * @param documentUri Document source URI.
 * @param configuration Optional [PdfActivityConfiguration] that is used to configure the document presentation.
 */
@Composable
public fun rememberDocumentState(
    documentUri: Uri,
    configuration: PdfActivityConfiguration = PdfActivityConfiguration.Builder(LocalContext.current).build()
): DocumentState {
    // Read here, not inside init, so the saver and the new state get the same context.
    val context = LocalContext.current
    // The URI and configuration are the keys. When either differs from the last composition, the
    // saved value is dropped and init builds a new state. Otherwise the saver restores it after
    // recreation. Saved fragment state always starts as null.
    return rememberSaveable(
        documentUri, configuration,
        saver = getDocumentStateSaverWithUri(context),
        init = { DocumentStateWithUri(context, documentUri, configuration, mutableStateOf(null)) })
}

/**
 * Handles creation of the [DocumentState] object that takes care of state saving and holds relevant information.
 *
 * @param documentUri Image document source URI.
 * @param configuration Optional [PdfActivityConfiguration] that is used to configure the document presentation.
 */
@Composable
public fun rememberImageDocumentState(
    documentUri: Uri,
    configuration: PdfActivityConfiguration = PdfActivityConfiguration.Builder(LocalContext.current).build()
): DocumentState {
    val context = LocalContext.current
    // Keyed on the URI and configuration like rememberDocumentState. Only the saver and the state
    // class differ.
    return rememberSaveable(
        documentUri, configuration,
        saver = getImageDocumentStateSaverWithUri(context),
        init = { ImageDocumentStateWithUri(context, documentUri, configuration, mutableStateOf(null)) })
}

/**
 * Handles creation of the [DocumentState] object that takes care of state saving and holds relevant information.
 *
 * @param dataProvider [DataProvider] instance that should implement [Parcelable] and be used for image document presentation.
 * @param configuration Optional [PdfActivityConfiguration] that is used to configure the document presentation.
 */
@Composable
public fun rememberImageDocumentState(
    dataProvider: DataProvider,
    configuration: PdfActivityConfiguration = PdfActivityConfiguration.Builder(LocalContext.current).build()
): DocumentState {
    val context = LocalContext.current
    // The provider is a key, so a different provider resets the state. A non-Parcelable provider
    // is accepted here and fails only when arguments are built.
    return rememberSaveable(
        dataProvider, configuration,
        saver = getImageDocumentStateSaverWithDataProvider(context),
        init = {
            ImageDocumentStateWithDataProvider(context, dataProvider, configuration, mutableStateOf(null))
        })
}

/**
 * Handles creation of the [DocumentState] object that takes care of state saving and holds relevant information.
 *
 * @param dataProvider [DataProvider] instance that should implement [Parcelable] and be used for presentation.
 * @param configuration Optional [PdfActivityConfiguration] that is used to configure the document presentation.
 */
@Composable
public fun rememberDocumentState(
    dataProvider: DataProvider,
    configuration: PdfActivityConfiguration = PdfActivityConfiguration.Builder(LocalContext.current).build()
): DocumentState {
    val context = LocalContext.current
    // Same keying as the image variant. A non-Parcelable provider fails later, in getArguments,
    // not here.
    return rememberSaveable(
        dataProvider, configuration,
        saver = getDocumentStateSaverWithDataProvider(context),
        init = { DocumentStateWithDataProvider(context, dataProvider, configuration, mutableStateOf(null)) })
}
