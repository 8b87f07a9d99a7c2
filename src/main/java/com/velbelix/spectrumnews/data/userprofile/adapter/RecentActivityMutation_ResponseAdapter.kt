/*
 * Parses RecentActivityMutation replies by delegating every Adapter call to a Gson-based adapter
 * built for the Data class.
 */
package com.velbelix.spectrumnews.data.userprofile.adapter

import com.apollographql.apollo.api.Adapter
import com.velbelix.spectrumnews.data.civicengine.adapter.GsonResponseAdapter
import com.velbelix.spectrumnews.data.userprofile.RecentActivityMutation

object RecentActivityMutation_ResponseAdapter {
  object Data : Adapter<RecentActivityMutation.Data> by GsonResponseAdapter(RecentActivityMutation.Data::class.java)
}
