package nl.pellatix.edition.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.booleanResource
import be.pellatix.android.news.mobilevk.R

/**
 * Shows its content only on a tablet (written from its caller: ui/editionarchive EditionArchiveScreens).
 */
@Composable
fun OnlyOnTablet(content: @Composable () -> Unit) {
    if (booleanResource(R.bool.isTablet)) content()
}
