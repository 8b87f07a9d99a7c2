/*
 * Base for repositories that run a Retrofit call and return its body, or null for an empty
 * response. NoService, ProxyException and cancellation are logged and rethrown as they are; other
 * exceptions, including non-success codes, are wrapped by the error factory, logged and thrown.
 */
package com.velbelix.spectrumnews.repository

import com.velbelix.agency.lib.common.net.NetworkException
import com.velbelix.spectrumnews.repository.api.helper.EmptyResponseException
import java.util.concurrent.CancellationException
import retrofit2.Response
import timber.log.Timber

abstract class SpectrumRepository {

    /**
     * This overload wraps the cause in a plain Exception that carries the given message.
     */
    protected suspend fun <T : Any> tryGet(
        apiRunner: suspend () -> Response<T>,
        error: String,
    ): T? = tryGet(
        apiRunner = apiRunner,
        error = { Exception(error, it) }
    )

    protected suspend fun <T : Any> tryGet(
        apiRunner: suspend () -> Response<T>,
        error: (e: Exception) -> Exception,
    ): T? {
        try {
            val response = apiRunner()
            if (response.isSuccessful) {
                return response.body()
            } else {
                throw Exception("Response code: ${response.code()}")
            }
        } catch (e: NetworkException.NoService) {
            val error = error.invoke(e)
            Timber.e(error)
            throw e
        } catch (e: NetworkException.ProxyException) {
            val error = error.invoke(e)
            Timber.e(error)
            throw e
        } catch (e: EmptyResponseException) {
            // ignore empty response, lets go with null
        } catch (e: CancellationException) {
            // Cancellation is rethrown unwrapped so that coroutine cancellation propagates instead
            // of being reported as an error.
            Timber.d(e, "Job was cancelled")
            throw e
        } catch (e: Exception) {
            val error = error.invoke(e)
            Timber.e(error)
            throw error
        }

        return null
    }

}
