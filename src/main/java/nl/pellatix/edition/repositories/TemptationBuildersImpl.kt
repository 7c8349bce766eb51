/*
 * Holds the four wrappers plus two fixed flags and resolves one per request. pickInstance checks
 * non-edition content first, then whether edition-on-mobile is off, then tablet versus phone. Both
 * withInstance variants call it and invoke the block directly, adding no state of their own.
 */
package nl.pellatix.edition.repositories

import com.q42.tolbaaken.logd

internal class TemptationBuildersImpl(
    private val articleSingleton: TemptationWrapper,
    private val legacyEditionSingleton: TemptationWrapper,
    private val mobileEditionSingleton: TemptationWrapper,
    private val tabletEditionSingleton: TemptationWrapper,
    private val isTabletConfig: Boolean,
    private val eomEnabled: Boolean
) : TemptationBuilders {

    /**
     * Order matters: article content always gets articleSingleton whatever the flags. For example,
     * edition content with eomEnabled=true and isTabletConfig=false falls through to
     * mobileEditionSingleton.
     */
    fun pickInstance(isEditionContent: Boolean): TemptationWrapper {
        return when {
            !isEditionContent -> {
                logd { "Using articleSingleton version" }
                articleSingleton
            }

            // isEditionContent is always true here, so only eomEnabled decides this branch.
            !eomEnabled && isEditionContent -> {
                logd { "Using legacyEditionSingleton version" }
                legacyEditionSingleton
            }

            // Reached only for edition content with eomEnabled true.
            isTabletConfig -> {
                logd { "Using tabletEditionSingleton version" }
                tabletEditionSingleton
            }

            else -> {
                logd { "Using mobileEditionSingleton version" }
                mobileEditionSingleton
            }
        }
    }

    override fun <T> withInstance(isEditionContent: Boolean, block: (TemptationWrapper) -> T): T {
        return block(pickInstance(isEditionContent))
    }

    override suspend fun <T> withInstanceSuspend(
        isEditionContent: Boolean,
        block: suspend (TemptationWrapper) -> T
    ): T {
        // The block runs in the caller's coroutine without a context switch.
        return block(pickInstance(isEditionContent))
    }
}
