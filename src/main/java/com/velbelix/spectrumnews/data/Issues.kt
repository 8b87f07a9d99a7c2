/*
 * Carries one issue record from JSON and makes it Parcelable, including its nested Stances list.
 * The nullable Boolean, the nullable Int and the list are each written with a leading 1/0 presence
 * flag. The Parcel constructor reads fields back in exactly the order writeToParcel writes them:
 * question flag, issue id, name, question text, stances.
 */
package com.velbelix.spectrumnews.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Issues(
    @SerializedName("is_question")
    val isQuestion: Boolean?,
    @SerializedName("issue_id")
    val issueId: Int?,
    val name: String?,
    @SerializedName("question_text")
    val questionText: String?,
    val stances: List<Stances>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { i -> if (i == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { i -> if (i == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { i ->
            if (i == 0) null else {
                // The size follows the presence flag; each Stances record is then rebuilt by its
                // own CREATOR in sequence, so the list keeps its order.
                val size = parcel.readInt()
                ArrayList<Stances>(size).apply {
                    repeat(size) { add(Stances.CREATOR.createFromParcel(parcel)) }
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(isQuestion != null)
        {
            parcel.writeInt(1)
            // The Boolean is stored as an int: true writes 1 then 1, false writes 1 then 0.
            parcel.writeInt(if (isQuestion) 1 else 0)

        }else{
            parcel.writeInt(0)
        }
        if(issueId != null)
        {
            parcel.writeInt(1)
            parcel.writeInt(issueId)
        }else{
            parcel.writeInt(0)
        }

        parcel.writeString(name)
        parcel.writeString(questionText)
        if(stances != null)
        {
            parcel.writeInt(1)
            // Writing the count first tells the constructor how many Stances records to read back;
            // each record is written inline with flags 0.
            parcel.writeInt(stances.size)
            stances.forEach {
                it.writeToParcel(parcel,0)
            }
        }else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Issues> = object : Parcelable.Creator<Issues> {
            override fun createFromParcel(parcel: Parcel): Issues {
                return Issues(parcel)
            }

            override fun newArray(size: Int): Array<Issues?> {
                return arrayOfNulls(size)
            }
        }
    }
}
