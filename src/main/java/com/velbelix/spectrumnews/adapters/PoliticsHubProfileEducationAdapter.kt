/*
 * Lists Degree entries in a single layout. setEducation sorts them newest graduation year first
 * and ignores an empty list, so the degrees already shown stay on screen.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.politicshub.Degree

class PoliticsHubProfileEducationAdapter(private var education: List<Degree> = emptyList()) :
    SingleLayoutAdapter(R.layout.politics_hub_education_item) {

    override fun getItemCount() = education.size

    override fun getObjForPosition(position: Int): Any = education[position]

    fun setEducation(educationList: List<Degree>) {
        if (educationList.isNotEmpty()) {
            education = educationList.sortedByDescending {
                it.gradYear
            }
            notifyDataSetChanged()
        }
    }
}
