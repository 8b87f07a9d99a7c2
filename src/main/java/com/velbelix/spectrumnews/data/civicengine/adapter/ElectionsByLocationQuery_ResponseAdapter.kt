/*
 * Binds the response fields for elections by location to ElectionsByLocationQuery.Data by name
 * through Gson.
 */
package com.velbelix.spectrumnews.data.civicengine.adapter

import com.apollographql.apollo.api.Adapter
import com.velbelix.spectrumnews.data.civicengine.ElectionsByLocationQuery

object ElectionsByLocationQuery_ResponseAdapter {
  /**
   * Class delegation forwards fromJson and toJson to a single GsonResponseAdapter created with the
   * Data class.
   */
  object Data : Adapter<ElectionsByLocationQuery.Data> by GsonResponseAdapter(ElectionsByLocationQuery.Data::class.java)
}
