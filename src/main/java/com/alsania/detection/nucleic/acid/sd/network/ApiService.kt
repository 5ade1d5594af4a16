/*
 * Declares the Retrofit calls other than upload, each a suspend function resolved against the base
 * URL of the instance it is built on. Every answer except the ID card OCR comes wrapped in
 * BaseModel, and two of them come as PageModel pages.
 */
package com.alsania.detection.nucleic.acid.sd.network

import com.alsania.detection.nucleic.acid.sd.database.DataUser
import com.alsania.detection.nucleic.acid.sd.database.ToSamplePeople
import com.alsania.detection.nucleic.acid.sd.model.LoginModel
import com.alsania.detection.nucleic.acid.sd.model.SamplePeopleType
import com.alsania.detection.nucleic.acid.sd.ui.fragment.IdCardInfo
import com.google.gson.JsonObject
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 其他接口
 */
interface ApiService {

    /**
     * 验证码：the captcha picture for a check key, as a Base64 data URL.
     */
    @GET(ApiSource.CAPTCHA_PATH + "{checkKey}")
    suspend fun getCaptcha(@Path("checkKey") checkKey: Long): BaseModel<String>

    /**
     * LoginActivity sends the JSON body; TokenInterceptor posts to this same path itself and never
     * retries a 401 from it.
     */
    @POST(ApiSource.LOGIN_PATH)
    suspend fun login(@Body body: RequestBody): BaseModel<LoginModel>

    /**
     * 我单位应检尽检人员
     */
    @GET("sample/deptPeople/list")
    suspend fun getDeptPeopleList(): BaseModel<PageModel<DataUser>>

    /**
     * 待采样人员
     */
    @GET("sample/toSamplePeople/list")
    suspend fun getToSamplePeopleList(): BaseModel<PageModel<ToSamplePeople>>

    /**
     * 人员类别（业务编码）
     */
    @GET("sample/peopleType/list")
    suspend fun getSamplePeopleTypeList(): BaseModel<List<SamplePeopleType>>

    /**
     * 身份证识别
     */
    @POST("sample/idCard/ocr")
    suspend fun getIdCardInfo(@Body body: JsonObject): IdCardInfo
}
