/*
 * Collects a sample person's details in a form, checks them and posts a SamplePeople on the
 * "sample_add_people" LiveEventBus channel before navigating back. The card type picker shows a
 * display name and stores the matching code as the TextView tag, and runAddDone reads that tag. A
 * separate scan path opens a single-image picker with a camera option. onActivityResult then sends
 * the chosen image, Base64-encoded, to apiService.getIdCardInfo off the main thread. A successful
 * reply fills name, card number and address, then moves focus to phone.
 */
package com.alsania.detection.nucleic.acid.sd.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.InputType
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.alsania.detection.nucleic.acid.sd.R
import com.alsania.detection.nucleic.acid.sd.base.BaseFragment
import com.alsania.detection.nucleic.acid.sd.database.SamplePeople
import com.alsania.detection.nucleic.acid.sd.ext.hideKeyboard
import com.alsania.detection.nucleic.acid.sd.ext.navigateUp
import com.alsania.detection.nucleic.acid.sd.ext.showToast
import com.alsania.detection.nucleic.acid.sd.network.ApiService
import com.alsania.detection.nucleic.acid.sd.util.BitmapUtils
import com.alsania.detection.nucleic.acid.sd.util.toJsonObject
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.yuyh.library.imgsel.ISNav
import com.yuyh.library.imgsel.config.ISListConfig
import java.io.File
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class AddSampleRecord : BaseFragment() {
    /**
     * Resolved through Koin the first time getIDCardInfo uses it.
     */
    private val apiService: ApiService by inject()

    /**
     * These lazy lookups cache whatever they first return, so touching one before the view exists
     * stores null for good.
     */
    private val topbar by lazy { view?.findViewById<QMUITopBar>(R.id.topbar) }

    val tvCardType by lazy { view?.findViewById<TextView>(R.id.tv_cardType) }
    private val etName by lazy { view?.findViewById<EditText>(R.id.et_name) }
    val etCardNo by lazy { view?.findViewById<EditText>(R.id.et_cardNo) }
    private val etPhone by lazy { view?.findViewById<EditText>(R.id.et_phone) }
    private val etAddress by lazy { view?.findViewById<EditText>(R.id.et_address) }
    private val btnAddSample by lazy { view?.findViewById<QMUIRoundButton>(R.id.btn_add_sample) }

    override fun getLayoutId() = R.layout.frg_add_sample_record

    override fun initViews() {
        topbar?.apply {
            setTitle(R.string.add_sample)
            addLeftBackImageButton()?.setOnClickListener { navigateUp() }
        }
        //证件类型
        val listCardTypeName = resources.getStringArray(R.array.card_type_name).toList()
        // Name and code arrays are parallel by index, and index 0 is the preset default shown
        // before any choice.
        val listCardTypeCode = resources.getStringArray(R.array.card_type_code).toList()

        tvCardType?.text = listCardTypeName[0]
        tvCardType?.tag = listCardTypeCode[0]
        tvCardType?.setOnClickListener {
            // The selector hands back the chosen index as it, which picks both the display name
            // and its code.
            showBottomSheetSelectorDialog(
                "证件类型",
                listCardTypeName
            ) {
                tvCardType?.text = listCardTypeName[it]
                tvCardType?.tag = listCardTypeCode[it]

                if (listCardTypeCode[it] == "1") { //身份证
                    etCardNo?.inputType = InputType.TYPE_CLASS_NUMBER
                    // Limits typing to digits plus x or X, the only characters the code "1"
                    // pattern in runAddDone accepts.
                    etCardNo?.keyListener = DigitsKeyListener.getInstance("0123456789xX")
                } else {
                    etCardNo?.inputType = InputType.TYPE_CLASS_TEXT
                }
            }
        }

        btnAddSample?.setOnClickListener { runAddDone() }
        view?.findViewById<android.view.View>(R.id.btn_id_card_scan)?.setOnClickListener { showImageSelector() }
    }

    private fun showImageSelector() {

        // Returns when the fragment is detached, which is what the later context!! calls rely on.
        context ?: return

        val color = ContextCompat.getColor(context!!, R.color.main_color)
        val config = ISListConfig.Builder()
            .multiSelect(false) // 单选/多选
            .rememberSelected(false) // 是否记住上次选中记录
            .btnBgColor(color) // 按钮颜色
            .btnTextColor(Color.WHITE) // 按钮文字颜色
            .statusBarColor(color) // 状态栏颜色
            .title(context!!.getString(R.string.sample_id_card_scan)) // 标题
            .titleColor(Color.WHITE) // 标题文字颜色
            .titleBgColor(color) // 标题栏背景色
            .needCamera(true) // 显示相机入口
            .maxNum(1) // 最大选取图片数量
            .build()

        // The picked image comes back through onActivityResult under REQUEST_LIST_CODE.
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE)
    }

    private fun runAddDone() {

        hideKeyboard()

        // A missing tag becomes "", which is not in the list, so the card type tip is shown.
        val listCardTypeCode = resources.getStringArray(R.array.card_type_code).toList()
        val cardType = tvCardType?.tag?.toString() ?: ""

        if (!listCardTypeCode.contains(cardType)) {
            showToast(R.string.sample_people_add_empty_card_type_tip)
            return
        }

        // 姓名
        val name = etName?.text?.toString() ?: ""
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.sample_people_add_empty_name_tip)
            return
        }
        //正则校验
        if (!Pattern.compile("^(((?![\\u3000-\\u303F])[\\u2E80-\\uFE4F\\·\\·]*(?![\\u3000-\\u303F])[\\u2E80-\\uFE4F](\\·)*){1,50}|[a-zA-Z\\.\\·\\s]{1,50})\$").matcher(name).matches()) {
            showToast(R.string.sample_people_add_empty_not_name)
            return
        }

        // 证件号
        val cardNo = etCardNo?.text?.toString() ?: ""
        if (TextUtils.isEmpty(cardNo)) {
            showToast(R.string.sample_people_add_empty_card_no_tip)
            return
        }

        // For code "1", a valid number is either 18 characters or 15 digits. The 18-character form
        // is a nonzero digit, five digits, a year starting 18, 19 or 20, month 01 to 12, a day,
        // three digits and a final digit or X. The 15-digit form is the same but with a two-digit
        // year and no final character. Other card types only need a non-empty value.
        if (cardType == "1"
            && !Pattern.compile("(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]\$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}\$)").matcher(
                    cardNo
                ).matches()
        ) {
            showToast(R.string.sample_people_add_not_card_no)
            return
        }

        // 电话
        val phone = etPhone?.text?.toString() ?: ""

        // Phone is optional, and only its length is checked: 10 characters are rejected, while any
        // 11 characters pass.
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length != 11) {
                showToast(R.string.sample_people_add_not_phone)
                return
            }
        }

        // 地址
        val address = etAddress?.text?.toString() ?: ""

        // Address is taken as typed, empty included.
        val samplePeople = SamplePeople(
            name = name,
            cardType = cardType,
            cardNo = cardNo,
            telephone = phone,
            address = address
        )

        LiveEventBus.get<SamplePeople>("sample_add_people").post(samplePeople)

        navigateUp()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, a cancelled picker or missing data are passed over.
        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK && data != null) {

            // Only the first path is used, matching the maxNum(1) picker setting.
            val pathList = data.getStringArrayListExtra("result") ?: return
            if (pathList.isEmpty()) {
                return
            }

            showLoading()
            // Every callback, including null, dismisses the loading indicator.
            getIDCardInfo(pathList[0]) {
                dismissLoading()

                // A null reply or a success that is not true leaves the form as it was.
                if (it?.success == true) {
                    updateIdCardInfo(it)
                }
            }
        }
    }


    /**
     * Early failures call back null right away on the caller's thread. Network replies and
     * exceptions call back on Dispatchers.Main.
     */
    private fun getIDCardInfo(path: String, callback: (IdCardInfo?) -> Unit) {

        if (TextUtils.isEmpty(path)) {
            return callback(null)
        }

        val bitmap = BitmapUtils.getBitmapFromFile(File(path)) ?: return callback(null)
        val bitmapBase64 =
            BitmapUtils.bitmap2StrByBase64(bitmap, 60) ?: return callback(null)

        GlobalScope.launch(Dispatchers.IO) {
            try {

                val info = apiService.getIdCardInfo(IdCardImageRequestInfo(bitmapBase64).toJsonObject())

                withContext(Dispatchers.Main) {
                    callback(info)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    callback(null)
                }
            }
        }


    }

    /**
     * Overwrites whatever the user had typed in these three fields.
     */
    private fun updateIdCardInfo(it: IdCardInfo) {
        etName?.setText(it.name)
        etCardNo?.setText(it.num)
        etAddress?.setText(it.address)

        etPhone?.isFocusable = true //设置输入框可聚集
        etPhone?.isFocusableInTouchMode = true //设置触摸聚焦
        // Focus goes to phone because the scan does not fill it.
        etPhone?.requestFocus() //请求焦点

    }

    companion object {
        /**
         * Lets onActivityResult tell the picker's result apart from others.
         */
        const val REQUEST_LIST_CODE = 136
    }
}
