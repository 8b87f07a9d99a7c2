/*
 * An election display item for the politics hub: Gson reads the required hub format from the JSON
 * key general and the icon cards from iconCard, a nullable list.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName
import com.velbelix.spectrumnews.data.politicshub.PoliticsHubElectionFormat
import com.velbelix.spectrumnews.data.politicshub.PoliticsHubIconCard

import java.util.ArrayList

data class PoliticsHubElectionDisplayData(
  @DisplayDataTypeField([DisplayDataType.POLITICS_HUB_ELECTION])
  override val type: DisplayDataType,
  @JsonRequired
  @SerializedName("general")
  val hubFormat: PoliticsHubElectionFormat,
  @SerializedName("iconCard")
  val iconCards: ArrayList<PoliticsHubIconCard>?,
) : DisplayData()
