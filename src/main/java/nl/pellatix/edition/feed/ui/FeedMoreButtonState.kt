/*
 * States of the feed's load-more control. Error also carries the start position that a retry
 * passes back to the holder.
 */
package nl.pellatix.edition.feed.ui

import nl.pellatix.edition.ui.components.error.ErrorViewData

public sealed class FeedMoreButtonState {
    public data object Loading : FeedMoreButtonState()
    public class Error(
        public val error: ErrorViewData,
        public val startPosition: Int,
    ) : FeedMoreButtonState()

    public data object Initial : FeedMoreButtonState()
}
