/*
 * Keeps the access, refresh and userinfo tokens in a private SharedPreferences file and reads them
 * back as one PipOidcTokens.
 */
package net.pellatix.pipoidcsdk.repository

import android.content.Context
import android.content.SharedPreferences

class PipOidcTokensStorageRepository(
    context: Context,
    clientId: String,
    private val privateSharedPreferences: SharedPreferences = context.getSharedPreferences(
        "$clientId-tokens-private",
        Context.MODE_PRIVATE
    )
) {



    fun persist(
        accessToken: String, refreshToken: String, userinfoToken: String
    ) {
        // All three puts go through one editor, and the final commit writes them synchronously
        // before persist returns.
        val edit = privateSharedPreferences.edit()
        with(edit) {
            putString("access_token", accessToken).apply()
            putString("refresh_token", refreshToken).apply()
            putString("userinfoToken", userinfoToken).apply()
        }
        edit.commit()
    }


    fun load(): PipOidcTokens? {
        val accessToken = privateSharedPreferences.getString("access_token", null)
        val refreshToken = privateSharedPreferences.getString("refresh_token", null)
        val userinfo = privateSharedPreferences.getString("userinfoToken", null)

        // If any of the three keys is missing, load returns null, for example after clear() or
        // when one key was never written. Callers then see no stored tokens at all, not a partial
        // set.
        return if (accessToken == null || refreshToken == null || userinfo == null) {
            null
        } else {
            PipOidcTokens(
                accessToken = accessToken,
                refreshToken = refreshToken,
                userinfoToken = userinfo
            )
        }
    }

    /**
     * Removes only the three token keys and leaves any other entries in the file untouched.
     */
    fun clear() {
        val edit = privateSharedPreferences.edit()
        with(edit) {
            remove("access_token").apply()
            remove("refresh_token").apply()
            remove("userinfoToken").apply()
        }
        edit.commit()
    }
}
