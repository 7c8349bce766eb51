/*
 * Holds the three phone feature flags, read once from boolean resources of a Context or passed in
 * directly.
 */
package nl.pellatix.edition.util

import android.content.Context
import androidx.annotation.VisibleForTesting
import be.pellatix.android.news.mobilevk.R

/**
 * Flags are given directly here, and isEomDiscoveryEnabled defaults to false when it is left out.
 */
internal class PhoneFeatureManagerImpl @VisibleForTesting constructor(
    override val hasColorizedToolbar: Boolean,
    override val shouldCapitalizeWordsInTitle: Boolean,
    override val isEomDiscoveryEnabled: Boolean = false
) : PhoneFeatureManager {
    /**
     * Each flag is read once here, so later resource changes are not picked up.
     */
    constructor(context: Context) : this(
        hasColorizedToolbar = context.resources.getBoolean(R.bool.colorized_toolbars),
        shouldCapitalizeWordsInTitle = context.resources.getBoolean(R.bool.toolbar_title_word_capitalized),
        isEomDiscoveryEnabled = context.resources.getBoolean(R.bool.eom_discovery_enabled)
    )
}
