/*
 * Holds a session id and an email, and can be passed as Parcelable through Parcelize or as
 * Serializable.
 */
package net.pellatix.pipoidcsdk.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PipSession(
    val sessionId: String,
    val email: String
) : Serializable, Parcelable
