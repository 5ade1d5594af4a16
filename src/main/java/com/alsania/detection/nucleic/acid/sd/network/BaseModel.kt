package com.alsania.detection.nucleic.acid.sd.network

/**
 * The server's answer: success, its message and code, and the result.
 */
data class BaseModel<T>(
    val success: Boolean,
    val message: String?,
    val code: Int,
    val result: T
)

/**
 * A page of records.
 */
data class PageModel<T>(
    val records: List<T>?,
    val total: Int
)

/**
 * The upload server's answer.
 */
data class UploadResponse(
    val success: Boolean,
    val code: Int,
    val msg: String
)
