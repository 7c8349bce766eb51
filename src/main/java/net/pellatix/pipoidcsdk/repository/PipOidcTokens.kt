/*
 * Holds the three tokens that are stored, loaded and cleared together.
 */
package net.pellatix.pipoidcsdk.repository

data class PipOidcTokens(
    val accessToken: String,
    val refreshToken: String,
    val userinfoToken: String
)
