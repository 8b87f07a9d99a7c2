/*
 * Holds one Experience record for a candidate profile row and exposes LiveData flags telling
 * whether company and position are non-empty. It also builds a plain duration string once, during
 * construction, from the start and end years.
 */
package com.velbelix.spectrumnews.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.velbelix.spectrumnews.data.Experience

class CandidateProfileExperienceViewModel(experienceInit: Experience) : ExceptionHandlingViewModel()
{
   private val _experience = MutableLiveData<Experience>()
   var experience: LiveData<Experience> = _experience

   /**
    * This is a plain String rather than LiveData, so it does not change after init runs.
    */
   var duration: String = ""

   val companyNotNull: LiveData<Boolean> = experience.map { experience.value?.company != null && experience.value?.company != "" }

   val titleNotNull: LiveData<Boolean> = experience.map { experience.value?.position != null && experience.value?.position != "" }

   init {

      _experience.postValue(experienceInit)

      val startYear = experienceInit.startYear
      val endYear = experienceInit.endYear

      // Both years non-empty give "2010 - 2015"; otherwise a non-empty end year wins over the
      // start year, and a null end with an empty start leaves "".
      if(startYear != null && startYear != "" && endYear != null && endYear != "")
      {
         duration = "$startYear - $endYear"
      }
      else
      {
         if(startYear != null)
         {
            duration = startYear
         }
         if(endYear != null && endYear != "")
         {
            duration = endYear
         }
      }
   }
}
