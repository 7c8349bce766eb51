package nl.garnolin.mcdpg.amalia.overlay.ui

import android.app.Activity
import androidx.fragment.app.Fragment
import kotlin.Lazy
import kotlin.reflect.KProperty
import nl.garnolin.mcdpg.amalia.util.platform.arguments.LazyProvider

/**
 * Read-only property delegate for retrieving a [Class] object from the intent extras of an [Activity].
 *
 * @param key The key of the argument.
 * @param activity The [Activity] whose intent extras are read.
 */
class ClassArgumentLazyProvider(private val key: String, private val activity: Activity) : LazyProvider<Any?, Class<Fragment>> {
    /**
     * Evaluated once, on first property access. Later reads return the cached value.
     */
    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Class<Fragment>> = lazy {
        val thisActivity = thisRef as Activity
        // An intent without any extras fails here, before the key is looked up.
        val arguments = activity.intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        try {
            // The cast only checks that the value is a Class. The Fragment type argument is not
            // verified at runtime.
            @Suppress("UNCHECKED_CAST")
            (arguments[key] ?: throw IllegalArgumentException("$key argument is required.")) as Class<Fragment>
        } catch (ex: ClassCastException) {
            throw IllegalArgumentException("$key argument is required.")
        }
    }
}
