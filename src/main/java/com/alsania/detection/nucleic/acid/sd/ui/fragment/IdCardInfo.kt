package com.alsania.detection.nucleic.acid.sd.ui.fragment

/**
 * 身份证识别结果
 */
data class IdCardInfo(
    val success: Boolean,
    val name: String?,
    val num: String?,
    val address: String?
)

/**
 * 身份证识别请求：the photo as Base64.
 */
data class IdCardImageRequestInfo(
    val image: String
)
