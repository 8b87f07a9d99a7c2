/*
 * Every Adapter call for the measures query's Data is delegated to a GsonResponseAdapter built
 * from that class.
 */
package com.velbelix.spectrumnews.data.civicengine.adapter

import com.apollographql.apollo.api.Adapter
import com.velbelix.spectrumnews.data.civicengine.MeasuresByLocationAndElectionDayQuery

object MeasuresByLocationAndElectionDayQuery_ResponseAdapter {
  object Data : Adapter<MeasuresByLocationAndElectionDayQuery.Data> by GsonResponseAdapter(MeasuresByLocationAndElectionDayQuery.Data::class.java)
}
