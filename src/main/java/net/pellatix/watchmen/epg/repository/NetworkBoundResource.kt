/*
 * Turns database data plus an optional network refresh into a LiveData of Loading, Success or
 * Error states. Creation emits Loading, reads the database once and asks shouldFetch. Without a
 * fetch, database values are relayed as Success. With one, the call runs and is saved on the IO
 * dispatcher, then a fresh loadFromDb query is relayed as Success. Subclasses supply the query,
 * call, save step and fetch rule.
 */
package net.pellatix.watchmen.epg.repository

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.pellatix.watchmen.epg.api.async
import net.pellatix.watchmen.epg.entity.LSE
import retrofit2.Call

/**
 * A generic class that can provide a resource backed by the sqlite database.
 */
abstract class NetworkBoundResource<ResultType, RequestType> {

    private val result = MediatorLiveData<LSE<ResultType>>()

    init {
        @Suppress("LeakingThis")
        setValue(LSE.Loading(null))
        val dbSource = loadFromDb()

        // The first database emission is used only to decide whether to fetch, so the source is
        // removed before it is re-added with the chosen handler.
        result.addSource(dbSource) { data ->
            result.removeSource(dbSource)
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource)
            } else {
                result.addSource(dbSource) { newData ->
                    setValue(LSE.Success(newData))
                }
            }
        }
    }

    @MainThread
    private fun setValue(newValue: LSE<ResultType>) {
        // Skips equal states so observers are not notified twice.
        if (result.value != newValue) {
            result.value = newValue
        }
    }

    private fun fetchFromNetwork(dbSource: LiveData<ResultType>) {
        result.apply {
            addSource(dbSource) { newData ->
                setValue(LSE.Loading(newData))
            }
        }
        CoroutineScope(Dispatchers.Main).launch {
            try {
                result.removeSource(dbSource)
                withContext(Dispatchers.IO) {
                    val response = createCall().async().await()
                    // A null response throws here and, like any failure in the call or the save,
                    // ends in Error.
                    saveCallResult(processResponse(response!!))
                }
                result.addSource(loadFromDb()) { number ->
                    setValue(LSE.Success(number))
                }
            } catch (exception: Throwable) {
                setValue(LSE.Error(exception))
            }
        }
    }

    fun asLiveData() = result as LiveData<LSE<ResultType>>

    @WorkerThread
    protected open fun processResponse(response: RequestType) = response

    @WorkerThread
    protected abstract suspend fun saveCallResult(item: RequestType)

    @MainThread
    abstract fun shouldFetch(data: ResultType?): Boolean

    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>

    @MainThread
    protected abstract fun createCall(): Call<RequestType>
}
