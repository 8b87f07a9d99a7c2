package com.velbelix.spectrumnews.repository

import com.google.gson.GsonBuilder
import com.velbelix.spectrumnews.repository.api.helper.CheckOnEmptyConverter
import com.velbelix.spectrumnews.repository.api.interfaces.WeatherNotificationApi
import okhttp3.Cache
import okhttp3.Interceptor
import org.koin.core.module.Module

/* *
* class WsiNotificationModuleLambda that takes three parameters:
* A String notificationUrl, A List of Interceptors and A String sitecode
* The override fun invoke(receiver: Module)
* The provideRetrofit method is called with parameters such as notificationUrl, cache, gson, networkService, interceptors, cacheDeborkifier, and listOf(CheckOnEmptyConverter())
 */
internal class WsiNotificationModuleLambda(
  private val notificationUrl: String,
  private val interceptors: List<Interceptor>,
  private val sitecode: String
) : Function1<Module, Unit> {

  /**
   * Bindings are registered here, but each single is built only on its first get() and then reused
   * for the container's lifetime.
   */
  override fun invoke(receiver: Module) {
    val module = receiver
    module.apply {
      // The explicit type registers this binding as WeatherNotificationApi, the type other get()
      // calls look it up by.
      single<WeatherNotificationApi> {
        val cache: Cache = get()
        // Default Gson settings, built here rather than taken from the container.
        val gson = GsonBuilder().create()
        NetworkModule.provideRetrofit(
          notificationUrl,
          cache,
          gson,
          get(),
          interceptors,
          get(),
          listOf(CheckOnEmptyConverter())
        ).create(WeatherNotificationApi::class.java)
      }
      module.single {
        WeatherNotificationRepository(
          get(),
          sitecode
        )
      }
    }
  }
}
