/*
 * Describes an access token as absent, valid, or expired since a date, keeping the last userinfo
 * known for it.
 */
package net.pellatix.pipoidcsdk.service.oidc

import java.util.Date

import net.pellatix.pipoidcsdk.model.Userinfo

sealed interface AccessTokenState {
    data class Expired(
        val expiredSince: Date,
        val lastKnowUserinfo: Userinfo
    ) : AccessTokenState

    data class Valid(
        val lastKnownUserinfo: Userinfo
    ) : AccessTokenState

    data object NoAccessToken : AccessTokenState
}
