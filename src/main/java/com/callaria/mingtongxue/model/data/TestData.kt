/*
 * Parcelable holder of three strings. writeToParcel and createFromParcel must keep the same id,
 * title, content order.
 */
package com.callaria.mingtongxue.model.data

import android.os.Parcel
import android.os.Parcelable

class TestData(
    val id: String,
    val title: String,
    val content: String,
):Parcelable {

    companion object CREATOR: Parcelable.Creator<TestData> {
        override fun createFromParcel(parcel: Parcel): TestData {
            // Reads the strings back in the order they were written; a null string fails the
            // non-null assertion.
            return TestData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }
        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<TestData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(content)
    }
}
