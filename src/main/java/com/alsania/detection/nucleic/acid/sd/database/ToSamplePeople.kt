package com.alsania.detection.nucleic.acid.sd.database

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 待采样人员（下载）
 */
@Entity
data class ToSamplePeople(
    @Id var id: Long = 0,
    var name: String? = null,//姓名
    var cardType: String? = null,//证件类型编码
    var cardNo: String? = null,//证件号
    var phone: String? = null,//手机号
    var address: String? = null,//地址
    var ofUuid: String? = null//下载该名单的登录用户
)
