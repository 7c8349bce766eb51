/*
 * Holds one reusable composable lambda that draws the retry label inside a row, centered
 * vertically and padded, styled by the retryButtonTextStyle of GenericViews.style.
 */
package nl.pellatix.edition.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.pellatix.android.news.mobilevk.R

/**
 * The lambda is stored once in this object, so callers can share one instance; the style is looked
 * up each time the lambda runs, not when the lambda is created.
 */
object `ComposableSingletons$GenericViewsKt` {

    /**
     * Content of the retry button: the retry label, vertically centered with horizontal padding.
     */
    internal var `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.Default_retryButton),
            modifier = Modifier.align(Alignment.CenterVertically).padding(start = 16.dp, end = 16.dp),
            style = GenericViews.style.retryButtonTextStyle
        )
    }
}
