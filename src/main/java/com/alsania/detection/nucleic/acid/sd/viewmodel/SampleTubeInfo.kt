package com.alsania.detection.nucleic.acid.sd.viewmodel

import android.os.Parcel
import android.os.Parcelable
import com.alsania.detection.nucleic.acid.sd.database.SamplePeopleTemp

data class SampleTubeInfo (
    val sampleType:Int, // 采样信息类型：单人单测、单人多测
    val sampleTube: String, //  采样编号
    val sampleDate: String, //  扫描时间
    val peopleList: List<SamplePeopleTemp> = emptyList() // 此样本信息包含的多个人员信息 或 多个人员共享同一个采样信息
    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match createFromParcel exactly: type, tube, date, then a person count
     * followed by each person. Changing the order on either side corrupts what is read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sampleType)
        parcel.writeString(sampleTube)
        parcel.writeString(sampleDate)
        parcel.writeInt(peopleList.size)
        peopleList.forEach {
            it.writeToParcel(parcel,flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SampleTubeInfo> {
        override fun createFromParcel(parcel: Parcel): SampleTubeInfo {

            return SampleTubeInfo(
                sampleType = parcel.readInt(),
                sampleTube = parcel.readString()!!,
                sampleDate = parcel.readString()!!,
                peopleList = run {
                    arrayListOf<SamplePeopleTemp>().apply {
                        // Reads the count written before the people. An empty list writes 0, so no
                        // people are read.
                        repeat(parcel.readInt()) {
                            this.add(SamplePeopleTemp.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SampleTubeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
