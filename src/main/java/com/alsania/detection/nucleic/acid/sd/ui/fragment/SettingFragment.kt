/*
 * Builds a settings screen with a back-button top bar and one grouped list of three rows. One row
 * opens the system NFC settings, and two rows show and flip switches kept by GlobalActionUtils.
 * initViews fills the top bar first and then the list. Both views are looked up lazily through the
 * fragment's view, so they must first be read once that view exists, and the found views are then
 * kept.
 */
package com.alsania.detection.nucleic.acid.sd.ui.fragment

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import com.alsania.detection.nucleic.acid.sd.R
import com.alsania.detection.nucleic.acid.sd.base.BaseFragment
import com.alsania.detection.nucleic.acid.sd.ext.navigateUp
import com.alsania.detection.nucleic.acid.sd.util.GlobalActionUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView

class SettingFragment : BaseFragment() {

    private val topbar by lazy { view?.findViewById<QMUITopBar>(R.id.topbar) }
    private val glvSetting by lazy { view?.findViewById<QMUIGroupListView>(R.id.glv_Setting) }

    override fun getLayoutId(): Int {
        return R.layout.frg_setting
    }

    override fun initViews() {
        initTopBar()
        initGlvSetting()
    }

    private fun initTopBar() {
        topbar?.setTitle(R.string.setting_title)
        topbar?.addLeftBackImageButton()?.setOnClickListener { navigateUp() }
    }

    private fun initGlvSetting() {
        val nfcItem = glvSetting?.createItemView("开启 NFC")?.apply {
            this.accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON
            this.orientation = QMUICommonListItemView.HORIZONTAL
        }
        val nfcClickListener = View.OnClickListener { v ->
            if (v !is QMUICommonListItemView) return@OnClickListener
            // Hands off to the system NFC settings screen; this code does not change the NFC state
            // itself.
            startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        }
        val scanItem = glvSetting?.createItemView("增强扫码")?.apply {
            this.accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON
            this.orientation = QMUICommonListItemView.HORIZONTAL
            detailText = getSwitchDesc(GlobalActionUtils.getScanProStatus())
        }
        val scanClickListener = View.OnClickListener { v ->
            if (v !is QMUICommonListItemView) return@OnClickListener
            // Shows the Boolean returned by changeScanProStatus, so the label follows whatever
            // that call reports instead of flipping a local value.
            scanItem?.detailText = getSwitchDesc(GlobalActionUtils.changeScanProStatus())
        }
        val uploadItem = glvSetting?.createItemView("记录仅上传")?.apply {
            this.accessoryType = QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON
            this.orientation = QMUICommonListItemView.HORIZONTAL
            detailText = getSwitchDesc(GlobalActionUtils.getOnlyUploadStatus())
        }
        val uploadClickListener = View.OnClickListener { v ->
            if (v !is QMUICommonListItemView) return@OnClickListener
            uploadItem?.detailText = getSwitchDesc(GlobalActionUtils.changeOnlyUploadStatus())
        }

        // 20 dp in pixels for the current display density, used as the width of each row's left
        // icon, while the icon height wraps its content.
        val size = QMUIDisplayHelper.dp2px(context, 20)
        // Rows are added in NFC, scan, upload order, and the section is attached to glvSetting
        // only after all three are in.
        QMUIGroupListView.newSection(context)
            .setLeftIconSize(size, ViewGroup.LayoutParams.WRAP_CONTENT)
            .addItemView(nfcItem, nfcClickListener)
            .addItemView(scanItem, scanClickListener)
            .addItemView(uploadItem, uploadClickListener)
            .addTo(glvSetting)
    }

    /**
     * Maps a switch state to the label shown in a row's detail text: true gives the first label
     * and false the second.
     */
    private fun getSwitchDesc(status: Boolean) = if (status) "开" else "关"

}
