package nl.pellatix.edition.ui.launcher

import nl.pellatix.network.httpnetwork.ApiHostRepo

/**
 * Backend hosts handed to a launch: whether they differ from the stored ones, and writing them.
 */
interface UrlParams {
    fun shouldChangeHost(apiHostRepo: ApiHostRepo): Boolean
    fun updateNewHosts(apiHostRepo: ApiHostRepo)
}
