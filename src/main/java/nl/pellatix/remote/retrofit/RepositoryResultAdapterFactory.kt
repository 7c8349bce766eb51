/*
 * Retrofit asks each registered factory for an adapter per service method; a suspend method shows
 * up here as Call<T>. This factory answers only for Call<RepositoryResult<T>>.
 */
package nl.pellatix.remote.retrofit

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import nl.pellatix.domain.RepositoryResult
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Lets a Retrofit service declare `suspend fun x(): RepositoryResult<T>`; the calls are wrapped
 * by [RepositoryCallAdapter].
 */
class RepositoryResultAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null tells Retrofit to try the next registered factory.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
            return null
        }
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != RepositoryResult::class.java || callType !is ParameterizedType) {
            return null
        }
        // The inner type argument is what gets passed on; for Call<RepositoryResult<User>> that is
        // User. The Any type argument only satisfies the compiler.
        return RepositoryCallAdapter<Any>(getParameterUpperBound(0, callType))
    }
}
