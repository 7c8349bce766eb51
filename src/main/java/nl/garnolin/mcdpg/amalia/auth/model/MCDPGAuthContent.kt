package nl.garnolin.mcdpg.amalia.auth.model

import android.os.Parcelable

/**
 * Content the older auth gate (auth/view) asks the app's [nl.garnolin.mcdpg.amalia.auth.provider.MCDPGAuthProvider]
 * about; it travels to the gate as an intent extra.
 */
public interface MCDPGAuthContent : Parcelable {
    public val id: String
}
