/*
 * Groups app-wide actions on MMKV's default store. Logout clears the saved token, and optionally
 * the password, then returns to the login screen. When the token is no longer valid, a blocking
 * dialog triggers that logout. Two persisted switches each have a getter and a toggle that share
 * one key and default, so scanning reads as on and upload-only as off until first toggled.
 */
package com.alsania.detection.nucleic.acid.sd.util

import androidx.fragment.app.FragmentActivity
import com.alsania.detection.nucleic.acid.sd.R
import com.alsania.detection.nucleic.acid.sd.ui.activity.LoginActivity
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.tencent.mmkv.MMKV

object GlobalActionUtils {

    /**
     * A null activity makes this a no-op; the login screen is started before the current activity
     * finishes so the user lands on it.
     */
    fun logout(activity: FragmentActivity?, clearPassword: Boolean = false) {
        if (activity == null) return
        val mmKv = MMKV.defaultMMKV()
        mmKv?.removeValueForKey(ConstUtils.GlobalUserTokenKey)
        if (clearPassword) {
            mmKv?.removeValueForKey(ConstUtils.GlobalPasswordKey)
        }
        LoginActivity.start(activity)
        activity.finish()
    }

    fun showTokenInvalidTipDialog(activity: FragmentActivity?) {
        // Destroyed activities are skipped; the dialog can only be closed through its confirm
        // action, which logs out but keeps the saved password.
        if (activity == null || activity.isDestroyed) return
        QMUIDialog.MessageDialogBuilder(activity)
            .setTitle(R.string.login_token_unavailable_title)
            .setMessage(R.string.login_token_unavailable_desc)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .addAction(R.string.common_confirm) { dialog, _ ->
                dialog.dismiss()
                logout(activity)
            }
            .show()
    }

    // 切换是否启动 扫码 开关, 返回当前状态
    fun changeScanProStatus(): Boolean {
        val mmKv = MMKV.defaultMMKV()
        val originSwitch = mmKv?.decodeBool(ConstUtils.SampleScanProSwitch, true) ?: true
        // If MMKV is null or the write fails, result is false and the old value comes back, so
        // callers see what is stored; e.g. stored true plus a successful write returns false.
        val result = mmKv?.encode(ConstUtils.SampleScanProSwitch, !originSwitch) == true
        return if (result) {
            !originSwitch
        } else originSwitch
    }

    fun getScanProStatus(): Boolean {
        val mmKv = MMKV.defaultMMKV()
        return mmKv?.decodeBool(ConstUtils.SampleScanProSwitch, true) ?: true
    }

    fun changeOnlyUploadStatus(): Boolean {
        val mmKv = MMKV.defaultMMKV()
        val originSwitch = mmKv?.decodeBool(ConstUtils.SampleOnlyUploadSwitch, false)?: false
        val result = mmKv?.encode(ConstUtils.SampleOnlyUploadSwitch, !originSwitch) == true
        return if (result) {
            !originSwitch
        } else originSwitch
    }

    fun getOnlyUploadStatus(): Boolean {
        val mmKv = MMKV.defaultMMKV()
        return mmKv?.decodeBool(ConstUtils.SampleOnlyUploadSwitch, false) ?: false
    }
}
