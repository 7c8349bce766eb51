// Stand-in for the material-preferences library (not served): a model whose settings are read and
// written through one Storage. Only the setting kinds the app declares.
package com.michaelflisar.materialpreferences.core

import com.michaelflisar.materialpreferences.core.interfaces.Storage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

abstract class SettingsModel(private val storage: Storage) {

    /** One stored value: [flow] follows it, [value] reads it now, [update] writes it. */
    abstract class StorageSetting<T>(val key: String, val default: T) {
        abstract val flow: Flow<T>

        val value: T get() = runBlocking { flow.first() }

        abstract suspend fun update(value: T)
    }

    private inner class PlainSetting<T>(key: String, default: T, private val type: Class<*>) :
        StorageSetting<T>(key, default) {
        override val flow: Flow<T> = storage.read(key, default, type)

        override suspend fun update(value: T) = storage.write(key, value, type)
    }

    private inner class ConvertedSetting<T : Any>(
        key: String,
        default: T,
        private val converter: SettingsConverter<T, String>,
    ) : StorageSetting<T>(key, default) {
        override val flow: Flow<T> =
            storage.read<String?>(key, null, String::class.java).map { it?.let(converter::from) ?: default }

        override suspend fun update(value: T) = storage.write(key, converter.to(value), String::class.java)
    }

    protected fun intPref(default: Int, key: String): StorageSetting<Int> =
        PlainSetting(key, default, Int::class.java)

    protected fun boolPref(default: Boolean, key: String): StorageSetting<Boolean> =
        PlainSetting(key, default, Boolean::class.java)

    protected fun <T : Any> anyPref(
        converter: SettingsConverter<T, String>,
        default: T,
        key: String,
        cache: Boolean = false,
    ): StorageSetting<T> = ConvertedSetting(key, default, converter)
}
