package nl.garnolin.mcdpg.amalia.util.platform.arguments

import android.app.Activity
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * A property read lazily from this Activity's intent extras under [key], or under the property's
 * own name when no key is given. A missing or absent argument fails with IllegalArgumentException.
 */
public fun <T> Activity.args(key: String? = null): LazyProvider<Any?, T> = object : LazyProvider<Any?, T> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<T> = lazy {
        val name = key ?: prop.name
        val arguments = intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        arguments.get(name) as T ?: throw IllegalArgumentException("$name argument is required.")
    }
}

/**
 * A property read lazily from this Fragment's arguments under [key], or under the property's own
 * name; [default] when the argument is absent, else IllegalArgumentException.
 */
public fun <T> Fragment.args(key: String? = null, default: T? = null): LazyProvider<Any?, T> = object : LazyProvider<Any?, T> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<T> = lazy {
        val name = key ?: prop.name
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        (arguments?.get(name) as T?) ?: default ?: throw IllegalArgumentException("$name argument is required.")
    }
}
