/*
 * Holds the classic paper screen's state: loading, a loaded local file URI, or an error message.
 */
package nl.pellatix.edition.feature.classic.paper

import android.net.Uri

internal sealed class ClassicPaperViewState {
    data object Loading : ClassicPaperViewState()
    data class Success(val cnvLocalUri: Uri) : ClassicPaperViewState()
    data class Error(val message: String) : ClassicPaperViewState()
}
