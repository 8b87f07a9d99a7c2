/*
 * Maps an election to its name, and a null election to null.
 */
package com.velbelix.spectrumnews.viewmodel

import com.velbelix.spectrumnews.data.Election

object ElectionTitleMapper : (Election?) -> String? {
    override fun invoke(data: Election?): String? = data?.name
}
