/*
 * Chooses among three prebuilt wrappers. Article content always gets articleSingleton. Edition
 * content gets the tablet or mobile wrapper depending on isTabletConfig, which is fixed at
 * construction. Both with-functions run the block on that choice and return its result.
 */
package nl.pellatix.edition.repositories.marketingposition.temptation

import androidx.annotation.VisibleForTesting
import com.q42.tolbaaken.Tolbaaken

class TemptationBuildersImpl(
    private val articleSingleton: TemptationWrapper,
    private val mobileEditionSingleton: TemptationWrapper,
    private val tabletEditionSingleton: TemptationWrapper,
    private val isTabletConfig: Boolean,
) : TemptationBuilders {

    @VisibleForTesting
    fun pickInstance(isEditionContent: Boolean): TemptationWrapper {
        // For example, isEditionContent=true with isTabletConfig=false gives
        // mobileEditionSingleton, while isEditionContent=false ignores isTabletConfig entirely.
        // Each pick is logged.
        return when (isEditionContent) {
            true -> {
                when (isTabletConfig) {
                    true -> tabletEditionSingleton.also { Tolbaaken.debug("Using tabletEditionSingleton version") }
                    false -> mobileEditionSingleton.also { Tolbaaken.debug("Using mobileEditionSingleton version") }
                }
            }
            false -> articleSingleton.also { Tolbaaken.debug("Using articleSingleton version") }
        }
    }

    override fun <T> withInstance(isEditionContent: Boolean, block: (TemptationWrapper) -> T): T {
        return pickInstance(isEditionContent).let(block)
    }

    override suspend fun <T> withInstanceSuspend(isEditionContent: Boolean, block: suspend (TemptationWrapper) -> T): T {
        return pickInstance(isEditionContent).let { block(it) }
    }

}
