/*
 * Describes a sample record that ObjectBox stores and Android passes as a Parcelable, with a
 * backlinked to-many list of SamplePeople; parcelling copies only the constructor properties and
 * skips the relation and the store reference.
 */
package com.alsania.detection.nucleic.acid.sd.database

import android.os.Parcelable
import io.objectbox.BoxStore

import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToMany
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 样本信息
 */
@Entity
@Parcelize
data class SampleInfo(
    @Id var id: Long = 0,
    var categoryCode: String = "",//业务编码
    var sampleTube: String = "",//样本编码
    var zddqCat: String? = null,//终端地区
    var zddqType: String? = null,//终端地区类型
    var sampleDate: String? = null,//采集日期
    var sampleType: Int? = 0,//样本类型：0--混合、1--单人
    var packageNo: String? = "",//机打编号
    var upload: Boolean? = false,//是否上传成功
    var delete: Boolean? = false, //0--显示、1--删除
    @Transient val isSelected: Boolean = false //是否选中
) : Parcelable {
    /**
     * Loaded from SamplePeople entries that point back to this sample.
     */
    @Backlink
    @IgnoredOnParcel
    lateinit var people: ToMany<SamplePeople>

    @JvmField
    @kotlin.jvm.Transient
    @IgnoredOnParcel
    var __boxStore: BoxStore? = null

    init {
        // Set here so that people exists on every instance, including unparcelled ones.
        people = ToMany(this, SampleInfo_.people)
    }
}
