package com.alsania.detection.nucleic.acid.sd.database

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * 登录用户表
 */
@Entity
data class LoginUser(
    @Id var id: Long = 0, //ID
    var uuid: String, //唯一ID
    var username: String? = null,//账号
    var realname: String? = null,//真实姓名
    var avatar: String? = null,//头像
    var email: String? = null,//邮箱
    var post: String? = null,//职务
    var departIds: String? = null,//所属科室ID
    var sex: Short? = null,//性别
    var phone: String? = null,//手机号
    var telephone: String? = null,//联系电话
    var birthday: String? = null,//出生日期
    var orgCode: String? = null,//机构编码
    var workNo: String? = null,//工号
    var status: Short? = null//状态
)
