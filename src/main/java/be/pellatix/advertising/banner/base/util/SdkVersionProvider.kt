package be.pellatix.advertising.banner.base.util

/**
 * The ad SDK's version, sent with the init request and compared with version overrides.
 */
object SdkVersionProvider {
    const val version: String = "9.4.0"

    fun getVersion(): String = version
}
