/*
 * Gives the archive screen's open button a rounded shape with 20 dp corners, created anew on each
 * read during composition.
 */
package nl.pellatix.edition.ui.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.editionarchive.EomArchiveStyles

object VolkskrantEomArchiveStyles : EomArchiveStyles {

    override val openButtonShape: Shape
        @Composable get() = RoundedCornerShape(20.dp)
}
