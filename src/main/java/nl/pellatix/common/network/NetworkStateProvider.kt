package nl.pellatix.common.network

/**
 * Tells whether the device is online and on which kind of network.
 */
interface NetworkStateProvider {
    fun isConnected(): Boolean

    fun isOnCellular(): Boolean
}
