/*
 * Campaign name with audiences; isValid fails on a blank name or an empty audience list.
 */
package com.velbelix.spectrumnews.data

data class CampaignDisplayData(
        val name: String,
        val audiences: List<AudienceDisplayData>
) {
	fun isValid(): Boolean {
		return !(name.isBlank() || audiences.isEmpty())
	}
}
