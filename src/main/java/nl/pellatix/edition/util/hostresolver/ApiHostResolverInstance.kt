package nl.pellatix.edition.util.hostresolver

import android.content.Context
import nl.pellatix.network.httpnetwork.ApiHostRepoSharedPrefs
import nl.pellatix.network.httpnetwork.ApiHostResolver

/**
 * The app's host resolver: the hosts the launcher stored ("HostSharedPrefs", as NetworkModule's
 * ApiHostRepo reads them) win over the host string resources.
 */
fun ApiHostResolver.Companion.instance(context: Context): ApiHostResolver =
    ContentApiHostResolver(
        context,
        ApiHostRepoSharedPrefs(context.getSharedPreferences("HostSharedPrefs", Context.MODE_PRIVATE)),
    )
