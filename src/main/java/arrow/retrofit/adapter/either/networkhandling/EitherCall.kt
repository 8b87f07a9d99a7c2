/*
 * Wraps a Retrofit Call so that results come back as a Response whose body is an Either of
 * CallError or the decoded body. Both enqueue and execute pass the delegate's response through
 * toEither. Asynchronous failures become a Left as well. The remaining members forward to the
 * delegate.
 */
package arrow.retrofit.adapter.either.networkhandling

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class EitherCall<R>(
    private val delegate: Call<R>,
    private val successType: Type
) : Call<Either<CallError, R>> {

    override fun enqueue(callback: Callback<Either<CallError, R>>) {
        delegate.enqueue(object : Callback<R> {
            override fun onResponse(call: Call<R>, response: Response<R>) {
                // HTTP errors are also wrapped with Response.success, so callers read the outcome
                // from the Either rather than from isSuccessful.
                callback.onResponse(this@EitherCall, Response.success(response.toEither()))
            }

            override fun onFailure(call: Call<R>, throwable: Throwable) {
                // I/O failures are mapped to IOError, and any other throwable to
                // UnexpectedCallError.
                val error = when (throwable) {
                    is IOException -> IOError(throwable)
                    else -> UnexpectedCallError(throwable)
                }
                callback.onResponse(this@EitherCall, Response.success(error.left()))
            }
        })
    }

    override fun timeout(): Timeout = delegate.timeout()

    override fun isExecuted(): Boolean = delegate.isExecuted

    /**
     * Cloning the delegate gives an independent call that can run again, and it keeps successType
     * so the Unit check still works.
     */
    override fun clone(): Call<Either<CallError, R>> = EitherCall(delegate.clone(), successType)

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun cancel() = delegate.cancel()

    override fun execute(): Response<Either<CallError, R>> {
        val response = delegate.execute()
        val either = response.toEither()
        // Only a 2xx keeps the raw OkHttp response. For an error, just the headers are copied into
        // a new success Response, so the status is kept only in the HttpError.
        return if (response.isSuccessful) {
            Response.success(either, response.raw())
        } else {
            Response.success(either, response.headers())
        }
    }

    override fun request(): Request = delegate.request()

    /**
     * A non-2xx response becomes an HttpError holding the code, message and error body text. A 2xx
     * with a body becomes a Right. Take a 204 with no body: it becomes Right(Unit) when
     * successType is Unit, and a Left(UnexpectedCallError) otherwise.
     */
    private fun Response<R>.toEither(): Either<CallError, R> =
        if (!isSuccessful) {
            // checkNotNull throws IllegalStateException if there is no error body. string()
            // consumes the body, so it can be read only once.
            val errorBody = checkNotNull(errorBody()).string()
            HttpError(code(), message(), errorBody).left()
        } else {
            body()?.right() ?: if (successType == Unit::class.java) {
                // A null body is a valid result when the API method declares Unit as its success type
                @Suppress("UNCHECKED_CAST")
                Unit.right() as Either<CallError, R>
            } else {
                UnexpectedCallError(
                    IllegalStateException(
                        "Response code is ${code()} but body is null.\n" +
                                "If you expect response body to be null then define your API method " +
                                "as returning Unit:\n" +
                                "@POST fun postSomething(): Either<CallError, Unit>"
                    )
                ).left()
            }
        }
}
