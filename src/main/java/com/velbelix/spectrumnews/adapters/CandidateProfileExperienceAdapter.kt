/*
 * Shows a candidate's experience entries, each in a politics_hub_experience_item row. setEducation
 * wraps each Experience in a view model, replaces the list and redraws every row.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.Experience
import com.velbelix.spectrumnews.viewmodel.CandidateProfileExperienceViewModel

/**
 * The list starts empty, so no rows appear until setEducation is called.
 */
class CandidateProfileExperienceAdapter(private var experience: List<CandidateProfileExperienceViewModel> = listOf()): BaseAdapter() {
    override fun getObjForPosition(position: Int): Any {
        return experience[position]
    }

    override fun getItemCount(): Int {
        return experience.count()
    }

    override fun getLayoutIdForPosition(position: Int): Int {
        return R.layout.politics_hub_experience_item
    }

    /**
     * An empty input list clears all rows.
     */
    fun setEducation(educationList: List<Experience>) {
        this.experience = educationList.map { CandidateProfileExperienceViewModel(it) }
        this.notifyDataSetChanged()
    }
}
