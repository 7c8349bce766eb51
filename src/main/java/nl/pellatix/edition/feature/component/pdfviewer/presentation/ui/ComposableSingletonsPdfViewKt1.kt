/*
 * Holds two composable lambdas that are created once and reused: one draws DefaultLoadingOverlay
 * and the other draws DefaultErrorOverlay.
 */
package nl.pellatix.edition.feature.component.pdfviewer.presentation.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsPdfViewKt {
    /**
     * The overlay is drawn unless the low two bits of changed equal 2 and the composer is
     * skipping; in that case the group is skipped and its previous output kept. The composer is
     * assumed to be non-null.
     */
    val `lambda-1`: Function2<Composer, Int, Any?> =
        composableLambdaInstance(-1002235835, false) { composer: Composer?, changed: Int ->
            if (((changed and 3) != 2) || !composer!!.skipping) {
                DefaultLoadingOverlay(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        }

    val `lambda-2`: Function2<Composer, Int, Any?> =
        composableLambdaInstance(1321727185, false) { composer: Composer?, changed: Int ->
            if (((changed and 3) != 2) || !composer!!.skipping) {
                DefaultErrorOverlay(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        }
}
