/*
 * Describes a sample record that ObjectBox stores and that can be passed between Android
 * components as a Parcelable. Only the four constructor fields go into the parcel, so a copy
 * rebuilt from one has a fresh, unloaded people relation.
 */
package com.alsania.detection.nucleic.acid.sd.database

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class SampleInfoTemp(
    @Id var id: Long = 0,
    var sampleType: Int = 10,
    var sampleTube: String = "",
    var sampleDate: String? = null
) : Parcelable {

    @Backlink
    lateinit var people: ToMany<SamplePeopleTemp>

    @JvmField
    @kotlin.jvm.Transient
    var __boxStore: BoxStore? = null

    init {
        // Binds the relation to this instance so people is usable right after construction.
        people = ToMany(this, SampleInfoTemp_.people)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(sampleType)
        parcel.writeString(sampleTube)
        parcel.writeString(sampleDate)
    }

    companion object CREATOR : Parcelable.Creator<SampleInfoTemp> {
        override fun createFromParcel(parcel: Parcel): SampleInfoTemp {
            // Reads in the same order writeToParcel writes; sampleTube was written from a non-null
            // property, hence the non-null assertion.
            return SampleInfoTemp(parcel.readLong(), parcel.readInt(), parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<SampleInfoTemp?> {
            return arrayOfNulls(size)
        }
    }
}
