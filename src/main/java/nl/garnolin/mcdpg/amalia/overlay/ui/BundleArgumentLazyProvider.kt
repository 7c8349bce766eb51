package nl.garnolin.mcdpg.amalia.overlay.ui

import android.app.Activity
import android.os.Bundle
import kotlin.Lazy
import kotlin.reflect.KProperty
import nl.garnolin.mcdpg.amalia.util.platform.arguments.LazyProvider

/**
 * Read-only property delegate for retrieving a [Bundle] object from the intent extras of an [Activity].
 *
 * @param key The key of the argument.
 * @param activity The [Activity] whose intent extras are read.
 */
class BundleArgumentLazyProvider(private val key: String, private val activity: Activity) : LazyProvider<Any?, Bundle> {
    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Bundle> = lazy {
        val thisActivity = thisRef as Activity
        // An intent without any extras fails here, before the key is looked up.
        val arguments = activity.intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        try {
            // A value of another type under this key becomes an IllegalArgumentException naming
            // the key.
            arguments[key] as Bundle? ?: throw IllegalArgumentException("$key argument is required.")
        } catch (ex: ClassCastException) {
            throw IllegalArgumentException("$key argument is required.")
        }
    }
}
