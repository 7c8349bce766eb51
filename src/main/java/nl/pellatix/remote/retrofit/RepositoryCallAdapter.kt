/*
 * Retrofit call adapter that wraps each call in RepositoryCall. responseType gives the inner
 * success type, so the converter parses the body as R.
 */
package nl.pellatix.remote.retrofit

import java.lang.reflect.Type

import nl.pellatix.domain.RepositoryResult

import retrofit2.Call
import retrofit2.CallAdapter

internal class RepositoryCallAdapter<R>(private val successType: Type) :
    CallAdapter<R, Call<RepositoryResult<R>>> {
    override fun adapt(call: Call<R>): Call<RepositoryResult<R>> {
        return RepositoryCall<R>(call)
    }

    override fun responseType(): Type = successType
}
