package nl.garnolin.mcdpg.amalia.auth.core.model

import android.os.Parcelable

/**
 * Content the app's [nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider] is asked about
 * before the SDK plays or opens it.
 */
public sealed interface MCDPGAuthContent : Parcelable {
    public val contentId: String
}
