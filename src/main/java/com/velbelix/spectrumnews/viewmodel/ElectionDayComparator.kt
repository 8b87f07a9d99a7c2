/*
 * Orders elections by their election day, so sorting puts the earliest first.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.Election

class ElectionDayComparator : Comparator<Election> {
    override fun compare(a: Election, b: Election): Int = compareValues(a.electionDay, b.electionDay)
}
