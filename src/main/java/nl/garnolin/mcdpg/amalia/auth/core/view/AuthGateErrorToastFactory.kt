/*
 * Holds an Android Context and a StringProvider; it declares no methods.
 */
package nl.garnolin.mcdpg.amalia.auth.core.view

import android.content.Context

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

class AuthGateErrorToastFactory(val context: Context, val stringProvider: StringProvider)
