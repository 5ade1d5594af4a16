/*
 * Posts all given samples in one request, tagged by the uploadUuid query value, and reads the
 * reply as UploadResponse.
 */
package com.alsania.detection.nucleic.acid.sd.network

import com.alsania.detection.nucleic.acid.sd.database.SampleInfo
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 上传文件
 */
interface ApiServiceUpload {

    @POST("sample/upload")
    suspend fun uploadSampleInfo(@Query("uploadUuid") uploadUuid: String, @Body samples: List<SampleInfo>): UploadResponse
}
