/*
 * Stores one sampled person with a to-one link to its SampleInfo, whose id lives in sampleId;
 * showCardNo is never written by the cursor. Being a data class, equals and copy see only
 * constructor values, so a copy starts with a fresh link and sampleId 0.
 */
package com.alsania.detection.nucleic.acid.sd.database

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToOne

/**
 * 采样人员：一个样本（SampleInfo）的人员
 */
@Entity
data class SamplePeople(
    @Id var id: Long = 0,
    var name: String = "",//姓名
    var cardType: String = "",//证件类型编码
    var cardNo: String = "",//证件号
    var telephone: String? = null,//手机号
    var address: String? = null,//地址
    @Transient val showCardNo: Boolean = false //是否显示完整证件号
) {
    /** The sample this person belongs to; SampleInfo.people is its backlink. Not sent in uploads. */
    @kotlin.jvm.Transient
    lateinit var sample: ToOne<SampleInfo>

    /** The target id of [sample], kept by ToOne through this field. */
    var sampleId: Long = 0

    /** Set by the cursor, as ObjectBox's build transformer would add it. */
    @JvmField
    @kotlin.jvm.Transient
    var __boxStore: BoxStore? = null

    init {
        sample = ToOne(this, SamplePeople_.sample)
    }
}
