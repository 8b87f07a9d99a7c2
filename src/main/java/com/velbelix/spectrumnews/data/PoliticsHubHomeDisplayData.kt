/*
 * Wraps a PoliticsHubHome as a display item. Its type annotation limits type to POLITICS_HUB_HOME,
 * and the politicsHubHome JSON key is marked required.
 */
package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName
import com.velbelix.spectrumnews.data.politicshub.PoliticsHubHome

data class PoliticsHubHomeDisplayData(
                @DisplayDataTypeField(types = [DisplayDataType.POLITICS_HUB_HOME])
                override val type: DisplayDataType,
                @SerializedName("politicsHubHome") @JsonRequired
                val politicsHubHome: PoliticsHubHome
) : DisplayData() {
        /**
         * Two instances are equal only when both type and politicsHubHome match.
         */
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PoliticsHubHomeDisplayData) return false

                if (type != other.type) return false
                if (politicsHubHome != other.politicsHubHome) return false

                return true
        }

        /**
         * Hashes the same two fields that equals compares, folded with the usual 31 multiplier, so
         * equal objects hash alike.
         */
        override fun hashCode(): Int {
                var result = type.hashCode()
                result = 31 * result + politicsHubHome.hashCode()
                return result
        }

}
