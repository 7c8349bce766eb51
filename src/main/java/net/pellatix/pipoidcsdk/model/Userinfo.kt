/*
 * Holds an account's profile fields; only accountId, email and emailVerified are non-null.
 */
package net.pellatix.pipoidcsdk.model

import java.io.Serializable

data class Userinfo(
    val accountId: String,
    val email: String,
    val emailVerified: Boolean,
    val firstName: String?,
    val lastName: String?,
    val gender: String?,
    val birthdate: String?,
    val country: String?,
    val postalCode: String?,
    val streetAddress: String?
) : Serializable {
    /**
     * Compares all ten properties one by one. hashCode stays the data-class one over the same
     * properties, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Userinfo) {
            return accountId == other.accountId && email == other.email &&
                    firstName == other.firstName && lastName == other.lastName &&
                    gender == other.gender && birthdate == other.birthdate &&
                    country == other.country && postalCode == other.postalCode &&
                    streetAddress == other.streetAddress && emailVerified == other.emailVerified
        }
        return false
    }
}
