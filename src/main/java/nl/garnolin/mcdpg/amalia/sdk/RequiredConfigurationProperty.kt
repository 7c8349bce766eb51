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

/**
 * Holds a configuration value; reading it before it is set runs throwsBlock.
 */
@Deprecated("Older SDK configuration")
class RequiredConfigurationProperty<T>(private val throwsBlock: () -> T) : ReadWriteProperty<Any, T> {
    private var value: T? = null
    private var isSet = false

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: kotlin.reflect.KProperty<*>): T =
        if (isSet) value as T else throwsBlock()

    override fun setValue(thisRef: Any, property: kotlin.reflect.KProperty<*>, value: T) {
        this.value = value
        isSet = true
    }
}
