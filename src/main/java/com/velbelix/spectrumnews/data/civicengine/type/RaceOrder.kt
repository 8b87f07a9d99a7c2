/*
 * Sort order for races; unlike the filters, both fields are required.
 */
package com.velbelix.spectrumnews.data.civicengine.type

data class RaceOrder(
  val direction: OrderDirection,
  val field: RaceOrderField,
)
