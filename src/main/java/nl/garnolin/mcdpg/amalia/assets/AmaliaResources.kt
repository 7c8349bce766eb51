/*
 * Holds the Android Context that Koin passes in when building it.
 */
package nl.garnolin.mcdpg.amalia.assets

import android.content.Context

public class AmaliaResources(
    private val context: Context
)
