package nl.garnolin.mcdpg.amalia.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * the level of access the current user has, either if login wall was passed or the user has a subscription.
 */
@Parcelize
@Serializable
sealed class AuthLevel(private val level: Int, val name: String) : Parcelable {

    companion object {
        const val FREE = "free"
        const val AUTH = "authenticated"
        const val SUBSCRIBED = "subscribed"

        /**
         * A null or unrecognised name falls back to Free, the lowest level.
         */
        fun fromName(name: String?): AuthLevel {
            return when (name) {
                AUTH -> Auth()
                SUBSCRIBED -> Subscribed()
                else -> Free()
            }
        }
    }

    @Parcelize
    class Free : AuthLevel(0, FREE), Parcelable

    @Parcelize
    class Auth : AuthLevel(1, AUTH), Parcelable

    @Parcelize
    class Subscribed : AuthLevel(2, SUBSCRIBED), Parcelable

    /**
     * Orders by level: Free(0) < Auth(1) < Subscribed(2). Not an operator, so call it by name
     * rather than using <.
     */
    fun compareTo(other: AuthLevel): Int {
        return this.level.compareTo(other.level)
    }
}
