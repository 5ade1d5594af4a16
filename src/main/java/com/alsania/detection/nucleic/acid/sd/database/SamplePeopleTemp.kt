/*
 * Stores a person of an unsealed sample, linked to one SampleInfoTemp through sample_tempId, and
 * carries the same person between screens as a Parcelable. Only the six constructor values cross
 * the parcel, so a person read back has sample_tempId 0 and an empty link. The two list extensions
 * copy the five person fields between this class and SamplePeople and leave id and the link
 * behind, so each copy is stored as a new row.
 */
package com.alsania.detection.nucleic.acid.sd.database

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

/**
 * 未封管样本（SampleInfoTemp）的人员
 */
@Entity
data class SamplePeopleTemp(
    @Id var id: Long = 0,
    var name: String = "",
    var cardType: String = "",
    var cardNo: String = "",
    var telephone: String? = null,
    var address: String? = null
) : Parcelable {

    lateinit var sample_temp: ToOne<SampleInfoTemp>

    var sample_tempId: Long = 0

    @JvmField
    @kotlin.jvm.Transient
    var __boxStore: BoxStore? = null

    init {
        sample_temp = ToOne(this, SamplePeopleTemp_.sample_temp)
    }

    override fun describeContents(): Int {
        // No parcelled field holds a file descriptor, so no content flag is set.
        return 0
    }

    /**
     * Written in the order createFromParcel reads: id, name, cardType, cardNo, telephone, address.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(cardType)
        parcel.writeString(cardNo)
        parcel.writeString(telephone)
        parcel.writeString(address)
    }

    companion object CREATOR : Parcelable.Creator<SamplePeopleTemp> {
        override fun createFromParcel(parcel: Parcel): SamplePeopleTemp {
            // Reads in write order; the !! on name, cardType and cardNo throws if a null string
            // was written for them.
            return SamplePeopleTemp(
                parcel.readLong(), parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SamplePeopleTemp?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * 未封管人员转为采样人员
 */
fun List<SamplePeopleTemp>.toPeopleList() =
    map { SamplePeople(name = it.name, cardType = it.cardType, cardNo = it.cardNo, telephone = it.telephone, address = it.address) }

/**
 * 采样人员转为未封管人员
 */
fun List<SamplePeople>.toTempList() =
    map { SamplePeopleTemp(name = it.name, cardType = it.cardType, cardNo = it.cardNo, telephone = it.telephone, address = it.address) }
