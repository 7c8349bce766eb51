/*
 * Retrofit adapter that wraps each Call in ResultCall; responseType reports successType as the
 * type the converter deserializes bodies into.
 */
package nl.pellatix.network.retrofit.adapter

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class ResultCallAdapter(
    private val successType: Type
) : CallAdapter<Any, Call<Result<Any>>> {

    override fun adapt(call: Call<Any>): Call<Result<Any>> {
        return ResultCall(call)
    }

    override fun responseType(): Type {
        return successType
    }
}
