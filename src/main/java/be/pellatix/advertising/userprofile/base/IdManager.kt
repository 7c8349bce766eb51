package be.pellatix.advertising.userprofile.base

/**
 * Every id manager also receives configuration changes, since it extends ConfigChangeListener.
 */
interface IdManager : ConfigChangeListener {

    /**
     * The advertisement ids that can be used when trying to serve an ad
     */
    fun getUserIds(): Map<String, String>

    /**
     * Method used to inject an id that wouldn't necessarily automatically be pulled from the endpoint.
     *
     * @param externalUserIds A [Map] of [String] with the "id type" as the key and the "id value" as the value.
     */
    fun setExternalUserIds(externalUserIds: Map<String, String>)
}
