/*
 * Shows a candidate's education entries, each in a politics_hub_education_item row. setEducation
 * wraps each Education in a view model, replaces the list and redraws every row.
 */
package com.velbelix.spectrumnews.adapters

import com.velbelix.spectrumnews.R
import com.velbelix.spectrumnews.data.Education
import com.velbelix.spectrumnews.viewmodel.CandidateProfileEducationViewModel

/**
 * The list starts empty, so no rows appear until setEducation is called.
 */
class CandidateProfileEducationAdapter(private var education: List<CandidateProfileEducationViewModel> = mutableListOf()): BaseAdapter() {
    override fun getObjForPosition(position: Int): Any {
        return education[position]
    }

    override fun getItemCount(): Int {
        return education.count()
    }

    override fun getLayoutIdForPosition(position: Int): Int {
        return R.layout.politics_hub_education_item
    }

    fun setEducation(educationList: List<Education>) {
        this.education = educationList.map { CandidateProfileEducationViewModel(it) }
        this.notifyDataSetChanged()
    }
}
