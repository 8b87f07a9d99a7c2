/*
 * Holds a policy's title and link plus an integer order value.
 */
package com.velbelix.spectrumnews.data

data class Policy(
  val title: String,
  val link: String,
  val order: Int,
)
