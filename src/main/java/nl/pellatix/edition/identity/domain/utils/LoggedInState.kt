/*
 * Three login states; Expired and LoggedIn keep the last known Userinfo, while Anonymous carries
 * none.
 */
package nl.pellatix.edition.identity.domain.utils

import net.pellatix.pipoidcsdk.model.Userinfo

sealed class LoggedInState {
    data object Anonymous : LoggedInState()
    data class Expired(val lastKnowUserinfo: Userinfo) : LoggedInState()
    data class LoggedIn(val lastKnowUserinfo: Userinfo) : LoggedInState()
}
