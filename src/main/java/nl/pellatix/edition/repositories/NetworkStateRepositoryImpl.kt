package nl.pellatix.edition.repositories

/**
 * [NetworkStateRepository] on the device's connectivity service (written from its caller, NetworkStateRepository).
 */
internal class NetworkStateRepositoryImpl(
    private val connectivityManager: ConnectivityManagerWrapper,
) : NetworkStateRepository {
    override fun isActiveNetworkMetered(): Boolean = connectivityManager.isActiveNetworkMetered()
}
