package com.alsania.detection.nucleic.acid.sd.model

/**
 * 人员类别：业务编码与其终端地区、终端地区类型
 */
data class SamplePeopleType(
    val categoryCode: String,
    val categoryName: String,
    val zddqCat: String?,
    val zddqType: String?
)
