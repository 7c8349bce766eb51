package nl.pellatix.edition.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.pellatix.edition.repositories.RepositoryException
import nl.pellatix.edition.repositories.RepositoryResult
import kotlin.coroutines.CoroutineContext

/**
 * The older view models' holder of one loaded value (written from its callers: the dossier, search,
 * webcare, goal-alert, EOM, edition viewer, service menu and live feed view models, their screens
 * and the committed data-binding classes). A load runs a block that returns a [RepositoryResult]
 * in the view model's scope; a success goes to [onResult] observers and to [bindingModel]'s
 * value, a failure to [onError] observers as a [ViewModelError] with the mapped dialog texts.
 */
open class ViewModelLiveData<T>(
    val bindingModel: LiveBindingModel<T> = LiveBindingModel(),
    private val errorMapper: (RepositoryException) -> OptionalErrorMapper? = { null }
) {

    private val resultData = MutableLiveData<RepositoryResult<T>?>()
    private val valueData = MutableLiveData<Delivery<T>>()
    private val errorData = MutableLiveData<Delivery<ViewModelError>>()
    private var job: Job? = null

    /** The last result as delivered, success or failure; null before the first. */
    fun rawValue(): RepositoryResult<T>? = resultData.value

    /** The last successful value; null before the first or after a failure. */
    fun lastResult(): T? = rawValue()?.transform { value, _ -> value }

    fun setResult(result: RepositoryResult<T>) {
        resultData.value = result
        result.transform { value, error ->
            if (error != null) {
                errorData.value = Delivery(ViewModelError(error, errorMapper(error)))
            } else {
                @Suppress("UNCHECKED_CAST")
                valueData.value = Delivery(value as T)
                bindingModel.value = value
            }
        }
    }

    fun error(throwable: Throwable) {
        setResult(RepositoryResult.ofException(throwable as? Exception ?: RuntimeException(throwable)))
    }

    /** Applies [transformation] to the current successful value, if any, and delivers the result. */
    fun modify(transformation: (T) -> T) {
        val current = lastResult() ?: return
        setResult(RepositoryResult.ofSuccess(transformation(current)))
    }

    /**
     * Runs [block] in [viewModel]'s scope on [context]. While a load runs, a new one is ignored
     * unless [cancelExisting]; [forceClearCache] drops the current value first. [reason] is kept
     * as the binding model's loading reason.
     */
    fun loadInViewModelScope(
        viewModel: ViewModel,
        context: CoroutineContext = Dispatchers.Main,
        cancelExisting: Boolean = false,
        forceClearCache: Boolean = false,
        reason: Any = "",
        showLoading: Boolean = true,
        isRetry: Boolean = false,
        block: suspend () -> RepositoryResult<T>
    ): Job {
        job?.let { running ->
            if (running.isActive) {
                if (!cancelExisting) return running
                running.cancel()
            }
        }
        if (forceClearCache) clear()
        bindingModel.loadingReason = reason
        if (showLoading) bindingModel.loading = true
        return viewModel.viewModelScope.launch(context) {
            try {
                setResult(block())
            } finally {
                if (job?.isActive != true || job === coroutineContext[Job]) bindingModel.loading = false
            }
        }.also { job = it }
    }

    /** Sends once: like [loadInViewModelScope], for a write such as a form post. */
    fun sendInViewModelScope(
        viewModel: ViewModel,
        context: CoroutineContext = Dispatchers.Main,
        block: suspend () -> RepositoryResult<T>
    ): Job = loadInViewModelScope(viewModel, context, cancelExisting = true, block = block)

    fun onResult(owner: LifecycleOwner, handler: (T) -> Unit) {
        valueData.observe(owner, Observer { once -> once.take()?.let(handler) })
    }

    fun onError(fragment: Fragment, handler: (ErrorResolver) -> Unit) {
        errorData.observe(fragment, Observer { once -> once.take()?.let { handler(it.handlerOf(fragment)) } })
    }

    fun onError(activity: FragmentActivity, handler: (ErrorResolver) -> Unit) {
        errorData.observe(activity, Observer { once -> once.take()?.let { handler(it.handlerOf(activity)) } })
    }

    /**
     * Like [onError], for the older article screens, which show the failure themselves; a failed paywall check
     * (payment required) goes to [handlePaywallFailedResults] when one is given.
     */
    fun onErrorCustom(
        owner: LifecycleOwner,
        handlePaywallFailedResults: ((ErrorDisplayInformation) -> Unit)?,
        handler: (ErrorDisplayInformation) -> Unit,
    ) {
        errorData.observe(owner, Observer { once ->
            once.take()?.let { error ->
                val paywallHandler = handlePaywallFailedResults.takeIf { error.exception is RepositoryException.PaymentRequired }
                (paywallHandler ?: handler)(ErrorDisplayInformation(error))
            }
        })
    }

    fun clear() {
        resultData.value = null
        bindingModel.value = null
    }

    fun onCleared() {
        job?.cancel()
        job = null
    }

    /** One delivery to observers: each value is handed on once, not again after a re-subscription. */
    private class Delivery<V>(private val value: V) {
        private var taken = false

        fun take(): V? = if (taken) null else value.also { taken = true }
    }

    /** What the data-binding layouts read: the value, and whether (and why) a load runs. */
    open class LiveBindingModel<T> : BaseObservable() {

        @get:Bindable
        var value: T? = null
            set(value) {
                field = value
                notifyChange()
                afterSetValue(value)
            }

        @get:Bindable
        var loading: Boolean = false
            set(value) {
                field = value
                notifyChange()
                afterLoadingChanged()
            }

        @get:Bindable
        var loadingReason: Any = ""

        open fun afterSetValue(result: T?) {}

        open fun afterLoadingChanged() {}
    }
}
