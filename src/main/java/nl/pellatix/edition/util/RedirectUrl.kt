/*
 * Returns redirectUrl with originUrl appended, encoded, as the originurl query parameter.
 */
package nl.pellatix.edition.util

import android.net.Uri

fun redirectedUrl(redirectUrl: String, originUrl: String) =
    Uri.parse(redirectUrl)
        .buildUpon()
        .appendQueryParameter("originurl", originUrl)
        .build()
