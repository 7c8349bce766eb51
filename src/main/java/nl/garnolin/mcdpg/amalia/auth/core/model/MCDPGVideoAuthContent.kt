/*
 * Wraps a video content id in one of three parcelable variants of a sealed class, so a `when` over
 * them can be exhaustive.
 */
package nl.garnolin.mcdpg.amalia.auth.core.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class MCDPGVideoAuthContent : MCDPGAuthContent {
    @Parcelize
    data class Free(override val contentId: String) : MCDPGVideoAuthContent(), Parcelable

    @Parcelize
    data class Authenticated(override val contentId: String) : MCDPGVideoAuthContent(), Parcelable

    @Parcelize
    data class Subscribed(override val contentId: String) : MCDPGVideoAuthContent(), Parcelable
}
