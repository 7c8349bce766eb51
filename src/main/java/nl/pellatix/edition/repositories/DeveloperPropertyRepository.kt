package nl.pellatix.edition.repositories

import android.content.Context

/**
 * Developer overrides of app properties, kept on the device (written from its callers: DeveloperPropertyRepositoryImpl
 * implements it, SetPropertyReceiver writes it).
 */
interface DeveloperPropertyRepository {
    fun clear()

    fun clearProperty(key: String)

    fun putIntProperty(key: String, value: Int)

    fun putProperty(key: String, value: String)

    fun getProperty(key: String): String?
}

/** The repository SetPropertyReceiver writes to: the one DeveloperPropertyRepositoryFactory gives. */
internal fun Context.onReceiveProps(): DeveloperPropertyRepository = DeveloperPropertyRepositoryFactory(this)
