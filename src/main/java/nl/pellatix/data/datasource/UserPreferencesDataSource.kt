/*
 * Declares key-based preference storage. Each getter returns a Flow of a nullable value for one
 * key, and the setters and apply are suspend functions that write values.
 */
package nl.pellatix.data.datasource

import kotlinx.coroutines.flow.Flow

interface UserPreferencesDataSource {

    suspend fun apply(operations: Array<PrefsOperation>)

    fun getInt(key: String): Flow<Int?>

    fun getFloat(key: String): Flow<Float?>

    fun getString(key: String): Flow<String?>

    fun getBoolean(key: String): Flow<Boolean?>

    suspend fun setInt(key: String, value: Int)

    suspend fun setFloat(key: String, value: Float)

    suspend fun setString(key: String, value: String)

    suspend fun setBoolean(key: String, value: Boolean)
}
