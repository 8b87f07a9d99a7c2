package com.weather.pangea.source

import com.weather.pangea.core.Disposable
import com.weather.pangea.data.DataTime
import kotlin.time.Instant

/**
 * Reflects the state of all out-standing data fetch operations.
 *
 * Provide access to the progress and any results associated with those operations.
 */
interface FetchProgress<out ResultT> : Disposable {
  /**
   * A token identifying the context for which the progress is relevant.
   *
   * For example the client may increment the token after changing the camera view and pass it when fetching data.
   * In such scenario handling the update from the data layer should be skipped if [token] does not match.
   */
  val token: Any?

  /**
   * Represents the data to display for the current [fetchTime].
   */
  val result: ResultT?

  /**
   * The available time range for the requested data.
   */
  val dataTime: DataTime?

  /**
   * The time for which the data is fetched.
   */
  val fetchTime: Instant?

  /**
   * The number of pending requests.
   */
  val pending: Int

  /**
   * The number of failed requests.
   */
  val failed: Int

  /**
   * The number of loaded tiles requested.
   */
  val completed: Int

  /**
   * The estimated number of results to be fetched.
   */
  val requested: Int

  /**
   * `true` if there are pending requests.
   */
  val isPending: Boolean get() = pending != 0

  /**
   * The total number locally cached items.
   */
  val cached: Int
}
