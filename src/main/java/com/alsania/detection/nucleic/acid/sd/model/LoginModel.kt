/*
 * Pairs an auth token with the logged-in LoginUser record.
 */
package com.alsania.detection.nucleic.acid.sd.model

import com.alsania.detection.nucleic.acid.sd.database.LoginUser

data class LoginModel(
    val token: String,
    val userInfo: LoginUser
)
