// Stand-in for the material-preferences library (io.github.mflisar.materialpreferences, not
// served): the storage a SettingsModel keeps its values in.
package com.michaelflisar.materialpreferences.core.interfaces

import kotlinx.coroutines.flow.Flow

interface Storage {
    fun <T> read(key: String, default: T, type: Class<*>): Flow<T>

    suspend fun <T> write(key: String, value: T, type: Class<*>)

    suspend fun clear()
}
