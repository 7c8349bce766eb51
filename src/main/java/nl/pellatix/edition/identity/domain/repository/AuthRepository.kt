/*
 * Auth data contract: suspending token getters may return null, while user id and email are
 * non-null.
 */
package nl.pellatix.edition.identity.domain.repository

interface AuthRepository {
    suspend fun getAccessToken(): String?
    suspend fun getUserInfoToken(): String?
    fun getUserId(): String
    fun getUserEmailAddress(): String
    fun getBasicAuthHeader(): Map<String, String>
}
