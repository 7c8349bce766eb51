package nl.pellatix.edition.ui.menu.feedback

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Holds the feedback screen's composable lambda that captures nothing, so it is created only once
object `ComposableSingletons$FeedbackActivityScreenKt` {
    @Suppress("UNCHECKED_CAST")
    internal var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1642384602, false, { composer: Composer, changed: Int ->
            if (changed and 3 == 2 && composer.skipping) {
                // When the low two bits of changed equal 2 and the composer is skipping, nothing
                // has changed, so this group is skipped.
                composer.skipToGroupEnd()
            }
        }) as Function2<Composer, Int, Unit>
}
