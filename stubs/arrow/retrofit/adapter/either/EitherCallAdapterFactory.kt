// Stand-in for the call adapter factory of arrow-core-retrofit (io.arrow-kt), which no registry here serves:
// lets a Retrofit interface declare Either<CallError, T> results, answered through the tree's EitherCall.
package arrow.retrofit.adapter.either

import arrow.core.Either
import arrow.retrofit.adapter.either.networkhandling.CallError
import arrow.retrofit.adapter.either.networkhandling.EitherCall
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class EitherCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        val eitherType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(eitherType) != Either::class.java) return null
        val parameters = eitherType as ParameterizedType
        // Error types other than CallError give null here, unlike arrow-core-retrofit, which also
        // adapts them by converting the error body.
        if (getRawType(getParameterUpperBound(0, parameters)) != CallError::class.java) return null
        val successType = getParameterUpperBound(1, parameters)
        return object : CallAdapter<Any, Call<Either<CallError, Any>>> {
            override fun responseType(): Type = successType
            override fun adapt(call: Call<Any>): Call<Either<CallError, Any>> = EitherCall(call, successType)
        }
    }

    companion object {
        fun create(): EitherCallAdapterFactory = EitherCallAdapterFactory()
    }
}
