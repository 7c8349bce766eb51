/*
 * This is the sealed root that both home feed mappers return, and callers branch on its
 * subclasses.
 */
package nl.pellatix.edition.feed.models

import androidx.compose.runtime.Stable

@Stable
sealed class HomeFeedViewData
