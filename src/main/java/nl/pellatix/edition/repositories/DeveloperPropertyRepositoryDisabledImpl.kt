package nl.pellatix.edition.repositories

/**
 * The repository while developer values are not enabled: keeps nothing and knows no property (written from its
 * caller, DeveloperPropertyRepositoryFactory).
 */
internal class DeveloperPropertyRepositoryDisabledImpl : DeveloperPropertyRepository {
    override fun clear() = Unit

    override fun clearProperty(key: String) = Unit

    override fun putIntProperty(key: String, value: Int) = Unit

    override fun putProperty(key: String, value: String) = Unit

    override fun getProperty(key: String): String? = null
}
