/*
 * Lists Experience entries in a single layout. setExperience keeps the given order and accepts an
 * empty list, which clears every row.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.politicshub.Experience

class PoliticsHubProfileExperienceAdapter(private var experience: List<Experience> = emptyList()) :
    SingleLayoutAdapter(R.layout.politics_hub_experience_item) {

    override fun getItemCount() = experience.size

    override fun getObjForPosition(position: Int): Any = experience[position]

    fun setExperience(experienceList: List<Experience>) {
        experience = experienceList
        notifyDataSetChanged()
    }

}
