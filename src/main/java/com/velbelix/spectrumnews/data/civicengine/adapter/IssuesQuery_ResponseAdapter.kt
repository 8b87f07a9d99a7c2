/*
 * Every Adapter call for IssuesQuery.Data is delegated to a GsonResponseAdapter built for that
 * class.
 */
package com.velbelix.spectrumnews.data.civicengine.adapter

import com.apollographql.apollo.api.Adapter
import com.velbelix.spectrumnews.data.civicengine.IssuesQuery

object IssuesQuery_ResponseAdapter {
  object Data : Adapter<IssuesQuery.Data> by GsonResponseAdapter(IssuesQuery.Data::class.java)
}
