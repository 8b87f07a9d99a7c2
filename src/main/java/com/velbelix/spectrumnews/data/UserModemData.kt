package com.velbelix.spectrumnews.data

import com.google.gson.annotations.SerializedName

/**
 * Class to configure the user's modem on account data
 *
 * @param isOnPlant Boolean value used to determine if the modem is onplant or offplant
 */

data class UserModemData(
    @SerializedName("IsOnPlant")
    val isOnPlant: Boolean,
    @SerializedName("AccountType")
    val accountType: String? = null
)
