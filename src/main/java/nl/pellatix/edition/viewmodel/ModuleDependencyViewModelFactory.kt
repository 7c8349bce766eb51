package nl.pellatix.edition.viewmodel

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import nl.pellatix.edition.ClassFactoryHolder

/**
 * Each view model gets the application context, so it never holds an Activity.
 */
class ModuleDependencyViewModelFactory private constructor(private val context: Context) : ViewModelProvider.Factory {

    fun viewModelProviderOf(fragment: Fragment): ViewModelProvider = ViewModelProvider(fragment, this)

    fun viewModelProviderOf(activity: FragmentActivity): ViewModelProvider = ViewModelProvider(activity, this)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // ClassFactoryHolder maps each ViewModel class to a function that builds it from a
        // Context.
        val instanceFn = ClassFactoryHolder.get(modelClass).instance
        // The cast is unchecked, so a registered function that returns another type only fails
        // where the result is used.
        return instanceFn(context.applicationContext) as T
    }

    companion object {
        /**
         * A new factory is made on each call, but the provider still returns an existing ViewModel
         * for the same owner and class.
         */
        fun getInstance(context: Context): ModuleDependencyViewModelFactory = ModuleDependencyViewModelFactory(context)

        private fun createViewModelProvider(fragment: Fragment): ViewModelProvider =
            getInstance(fragment.requireContext())
                .viewModelProviderOf(fragment)

        private fun createViewModelProvider(activity: FragmentActivity): ViewModelProvider =
            getInstance(activity).viewModelProviderOf(activity)

        /**
         * Returns a [ViewModelProvider] that provides any module dependency [ViewModel] registered by
         * [ClassFactoryHolder] that is scoped to [this].
         */
        fun newViewModelProvider(activity: FragmentActivity): ViewModelProvider = createViewModelProvider(activity)

        /**
         * Returns a [ViewModelProvider] that provides any module dependency [ViewModel] registered by
         * [ClassFactoryHolder] that is scoped to [this].
         */
        fun newFragmentScopeViewModelProvider(fragment: Fragment): ViewModelProvider = createViewModelProvider(fragment)

        /**
         * Returns a [ViewModelProvider] that provides any module dependency [ViewModel] registered by
         * [ClassFactoryHolder] that is scoped to the containing [FragmentActivity].
         */
        fun Fragment.newActivityScopeViewModelProvider(): ViewModelProvider =
            createViewModelProvider(requireActivity())
    }
}
