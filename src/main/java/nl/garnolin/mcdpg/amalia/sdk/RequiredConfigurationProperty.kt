package nl.garnolin.mcdpg.amalia.sdk

import kotlin.properties.ReadWriteProperty

/**
 * Returns a property delegate that throws when the value is not set.
 */
@Suppress("Deprecation")
fun <T> requiredSdkConfiguration(throwsBlock: () -> T): ReadWriteProperty<Any, T> =
    RequiredConfigurationProperty<T>(
        throwsBlock
    )
