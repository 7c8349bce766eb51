/*
 * Holds parameterless composable lambdas, each rendering one edition archive view with fixed
 * arguments: loading state, error state, a sample edition row, header and help text.
 */
package nl.pellatix.edition.ui.editionarchive

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobilevk.R
import nl.pellatix.edition.ui.compose.GenericViews

internal val LoadingViewLambda: @Composable () -> Unit = {
    GenericViews.LoadingState(Modifier.defaultMinSize())
}

internal val ErrorViewLambda: @Composable () -> Unit = {
    EditionArchiveScreens.ErrorState {}
}

/**
 * A fixed title, fixed flags and an empty trailing lambda let the row render without real data.
 */
internal val EditionItemRowLambda: @Composable () -> Unit = {
    EditionArchiveScreens.EditionItemRow("Test edition", false, true) {}
}

internal val EditionsHeaderViewLambda: @Composable () -> Unit = {
    EditionArchiveScreens.HeaderView()
}

/**
 * The text spans the full width, with 16dp start, end and bottom padding and none on top.
 */
internal val HelpTextLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.Archive_helpText), modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp))
}
