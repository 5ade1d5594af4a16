/*
 * Holds shared string constants: the sheet name and titles for the sample spreadsheet, plus the
 * keys under which other utilities store settings and login data in MMKV's default store.
 */
package com.alsania.detection.nucleic.acid.sd.util

object ConstUtils {

    const val SampleExcelSheetName = "App采样信息"

    const val SampleExcelTitle = "全员核酸导入模板"

    const val SampleExcelDefaultTitle = "山东省公共卫生快速填报平台-应检尽检填报-人员检测数据导入模板"

    const val SampleCategoryCodeKey = "3"

    const val SampleLastUploadTimeKey = "SampleLastUploadTime"

    const val SampleOnlyUploadSwitch = "SampleOnlyUploadSwitch"

    const val SampleScanProSwitch = "SampleScanProSwitch"

    /***
     * 用户
     */
    const val GlobalPeopleCategory = "GlobalPeopleCategory"

    /**
     * 验证码
     */
    const val GlobalCaptchaKey = "captcha"

    const val GlobalCaptchaCheckKey = "checkKey"


    /**
     * Read by SampleExcelBuildUtils for the sampler column; logout removes the token and password
     * keys but not this one.
     */
    const val GlobalUserNameKey = "UserName"

    const val GlobalPasswordKey = "Password"

    const val GlobalUserTokenKey = "GlobalUserToken"
}
