package nl.pellatix.edition.util

import android.content.Context
import nl.pellatix.common.utils.SingletonHolder

interface PhoneFeatureManager {
    /**
     * Determine if the toolbars are colorized.
     */
    val hasColorizedToolbar: Boolean

    /**
     * Determine if we should capitalize all words in the toolbar title.
     */
    val shouldCapitalizeWordsInTitle: Boolean

    /**
     * Determine if the edition-of-the-morning discovery sheet may be shown.
     */
    val isEomDiscoveryEnabled: Boolean

    /**
     * The Context constructor of PhoneFeatureManagerImpl is the factory passed to SingletonHolder.
     */
    companion object : SingletonHolder<PhoneFeatureManager, Context>(::PhoneFeatureManagerImpl)
}
