/*
 * Shows ArticleLoadingContent aligned to the top-start corner of a Box filled with the theme's
 * backgroundPrimary colour.
 */
package nl.pellatix.edition.article.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * The Box has no size modifier, so it wraps its child and the background covers only the loading
 * content's bounds.
 */
val ArticleLoadingContentLambda4: @Composable (() -> Unit) = {
    Box(
        modifier = Modifier.background(color = AppTheme.colors.backgroundPrimary),
        contentAlignment = Alignment.TopStart,
    ) {
        ArticleLoadingContent()
    }
}
