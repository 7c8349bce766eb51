/*
 * Turns a LoginUrl's httpUrl into a Custom Tabs intent through CustomTabUtil's extension.
 */
package nl.pellatix.edition.util

import android.content.Context
import android.content.Intent
import nl.pellatix.edition.repositories.authorisation.LoginUrl

fun LoginUrl.toCustomTabIntent(context: Context): Intent =
    with(CustomTabUtil) { httpUrl.createExternalContentIntent(context) }
