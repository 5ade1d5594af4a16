/*
 * Registers a new sample tube: the user types or scans a tube code, sees it drawn as a barcode,
 * picks a tube ratio, and may continue only if no stored sample has the same code. Codes from the
 * camera scan screen and from hardware scanner events all land in the same EditText through
 * LiveEventBus, so its text watcher is the single place that toggles the buttons and redraws the
 * barcode. The continue button checks the code, queries ObjectBox on the IO dispatcher, then
 * navigates on the main thread with a SampleTubeInfo. The HWScanManager is set up in initViews and
 * then follows onResume, onPause and onDestroy.
 */
package com.alsania.detection.nucleic.acid.sd.ui.fragment

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.Toast
import android.text.format.DateFormat
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.jeremyliao.liveeventbus.LiveEventBus
import com.king.zxing.util.CodeUtils
import com.king.zxing.util.LogUtils
import com.alsania.detection.nucleic.acid.sd.R
import com.alsania.detection.nucleic.acid.sd.base.BaseFragment
import com.alsania.detection.nucleic.acid.sd.database.ObjectBox
import com.alsania.detection.nucleic.acid.sd.database.SampleInfo
import com.alsania.detection.nucleic.acid.sd.database.SampleInfo_
import com.alsania.detection.nucleic.acid.sd.ext.navigateTo
import com.alsania.detection.nucleic.acid.sd.ext.navigateUp
import com.alsania.detection.nucleic.acid.sd.ext.showToast
import com.alsania.detection.nucleic.acid.sd.hwscan.HWScanManager
import com.alsania.detection.nucleic.acid.sd.util.SampleTextWatcher
import com.alsania.detection.nucleic.acid.sd.util.UriUtils
import com.alsania.detection.nucleic.acid.sd.viewmodel.SampleTubeInfo
import com.qmuiteam.qmui.widget.QMUITopBar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *新增样本界面
 */
class SampleRegisterFragment : BaseFragment() {

    /**
     * Each view is looked up from the fragment's root view on first use and then cached by the
     * lazy delegate.
     */
    private val topbar: QMUITopBar? by lazy { view?.findViewById(R.id.topbar) }
    private val btnJumpToTakeSample: Button? by lazy { view?.findViewById(R.id.btn_jumpTo_take_sample) }
    private val etNumber: EditText? by lazy { view?.findViewById(R.id.et_number) }
    private val ibScanCode: ImageButton? by lazy { view?.findViewById(R.id.ib_scan_code) }
    private val ivBarCode: ImageView? by lazy { view?.findViewById(R.id.iv_BarCode) }
    private val radioGroup: RadioGroup? by lazy { view?.findViewById(R.id.radioGroup) }
    /**
     * Tube ratio sent on with the code. It starts at 10 and only the radio group listener changes
     * it, to 1, 5, 10 or 20.
     */
    private var tubeType = 10
    private val scanManager: HWScanManager by lazy { HWScanManager(context) }

    override fun getLayoutId() = R.layout.frg_sample_register

    override fun initViews() {
        topbar?.setTitle(R.string.sample_register)
        topbar?.addLeftBackImageButton()?.setOnClickListener { navigateUp() }

        // Starting state: the scan button is shown and the continue button is hidden until there
        // is text.
        ibScanCode?.visibility = View.VISIBLE
        btnJumpToTakeSample?.visibility = View.GONE
        // 样本输入完毕跳转到 取样流程主界面
        btnJumpToTakeSample?.setOnClickListener {
            // 检查是否 数据库已经存在
            val tubeInfo = etNumber?.text?.toString()?.trim() ?: return@setOnClickListener
            // These checks run on the trimmed text, so "  AB  " passes as "AB". Showing the loader
            // here pairs with the dismissLoading call in checkSampleScanResult's main-thread
            // block.
            if (tubeInfo.isBlank()) {
                showToast(R.string.sample_tube_info_empty_tip)
            } else if (tubeInfo.length > 50) {
                showToast(R.string.sample_tube_info_too_long_tip)
            } else {
                showLoading()
                checkSampleScanResult(tubeInfo)
            }
        }

        // 扫码
        ibScanCode?.setOnClickListener {
            navigateTo(
                R.id.action_nav_fragment_scan_pro,
                SampleScanArg("scan_sample_result")
            )
        }

        // Runs on every edit, including setText calls from scans and resets. Blank text restores
        // the placeholder image, and any other text redraws the barcode from the full untrimmed
        // string.
        etNumber?.addTextChangedListener(object : SampleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrBlank()) {
                    ivBarCode?.setImageResource(R.mipmap.ic_barcode)
                    btnJumpToTakeSample?.visibility = View.GONE
                    ibScanCode?.visibility = View.VISIBLE
                } else {
                    ibScanCode?.visibility = View.GONE
                    btnJumpToTakeSample?.visibility = View.VISIBLE
                    createBarCode(s.toString())
                }
            }
        })

        // Any other checked id leaves tubeType at its previous value.
        radioGroup?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rg_1_1 -> tubeType = 1
                R.id.rg_1_5 -> tubeType = 5
                R.id.rg_1_10 -> tubeType = 10
                R.id.rg_1_20 -> tubeType = 20
                else -> Unit
            }
        }

        scanManager.initManager()
    }

    override fun initLiveBusObserver() {
        // Camera results come as a zxing Result, and a null or empty text is ignored. The two
        // scanner channels below pass their string straight on.
        LiveEventBus.get<Result>("scan_sample_result").observe(this) {
            val text = it?.text
            if (!text.isNullOrEmpty()) {
                setScanResultString(text)
            }
        }
        LiveEventBus.get<String>("hw_scan_result").observe(this) {
            setScanResultString(it)
        }

        LiveEventBus.get<String>("chain_way_scan_result").observe(this) {
            setScanResultString(it)
        }

        // 用于重置界面
        LiveEventBus.get<Boolean>("sample_add_completed").observe(this) {
            // Clearing the text also fires the watcher, which shows the placeholder and the scan
            // button as well.
            etNumber?.setText("")
            ivBarCode?.setImageResource(R.mipmap.ic_barcode)
            ibScanCode?.visibility = View.VISIBLE
            btnJumpToTakeSample?.visibility = View.GONE
        }
    }

    private fun setScanResultString(text: String) {
        // setText fires the watcher first, and then these two lines run, so the continue button
        // ends up visible even when the scanned string is empty.
        etNumber?.setText(text)
        ibScanCode?.visibility = View.GONE
        btnJumpToTakeSample?.visibility = View.VISIBLE
    }


    override fun onResume() {
        super.onResume()
        scanManager.onResume()
    }

    override fun onPause() {
        super.onPause()
        scanManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        scanManager.release()
    }


    /**
     * Only a stored sampleTube exactly equal to resultText counts. For example, if "ABC123" is
     * already stored, the user gets a toast; otherwise the screen navigates with
     * SampleTubeInfo(tubeType, "ABC123", time).
     */
    private fun checkSampleScanResult(resultText: String) =
        lifecycleScope.launch(Dispatchers.IO) {
            val db = ObjectBox.boxStore.boxFor(SampleInfo::class.java)
            // Only a stored tube code equal to the entered text blocks it.
            val existSamples = db.query()
                .equal(SampleInfo_.sampleTube, resultText)
                .build().find()

            lifecycleScope.launch(Dispatchers.Main) {
                dismissLoading()
                if (existSamples.isNullOrEmpty()) {
                    val now = Date()
                    // Local time in a fixed 19-character form, for example 2000-01-01 08:30:00 in
                    // that pattern.
                    val dateStr = DateFormat.format("yyyy-MM-dd HH:mm:ss", now).toString()
                    val dataInfo = SampleTubeInfo(tubeType, resultText, dateStr)
                    // The SampleTubeInfo is passed as the navigation argument for the next
                    // registration step.
                    navigateTo(
                        R.id.action_nav_fragment_sampleRegisterSub,
                        dataInfo
                    )
                } else {
                    showToast(R.string.sample_scan_exist_tip)
                }
            }
        }

    private fun createBarCode(content: String) {
        // lifecycleScope runs on the main thread by default, so only the bitmap work moves off it.
        // Each text change starts its own job.
        lifecycleScope.launch {
            createBarCodeBlock(content)
        }
    }

    /**
     * Shows the content as a Code 128 barcode, made off the main thread.
     */
    private suspend fun createBarCodeBlock(content: String) {
        // Makes an 800 by 200 pixel Code 128 bitmap on the Default dispatcher.
        val bitmap = withContext(Dispatchers.Default) {
            CodeUtils.createBarCode(content, BarcodeFormat.CODE_128, 800, 200)
        }
        ivBarCode?.setImageBitmap(bitmap)
    }

    private fun parsePhoto(data: Intent) {
        // Resolves the picked image's file path from the intent, and an empty path stops here.
        val path = UriUtils.getImagePath(context, data)
        LogUtils.d("path:$path")
        if (TextUtils.isEmpty(path)) {
            return
        }

        lifecycleScope.launch {
            // Decoding the image file runs on IO. The result is shown in a toast on Main.
            withContext(Dispatchers.IO) {
                //解析二维码/条码
                val result = CodeUtils.parseCode(path)
                Log.d("CodeParse", "result:$result")
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, result, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
