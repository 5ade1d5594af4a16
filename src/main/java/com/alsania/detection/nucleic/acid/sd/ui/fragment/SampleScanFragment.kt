/*
 * Shows a camera barcode scanner screen that hands each decoded code back to the screen that
 * opened it, then navigates up. Camera results, text typed in the input row (when the launch
 * arguments ask for it) and strings from the external scanner bus all go through
 * onScanResultCallback, which posts the Result on the LiveEventBus channel named by scanType. The
 * camera scanner is built lazily from the preview view, started only once CAMERA permission is
 * granted, and released in onDestroy. Views are looked up lazily from the fragment's view.
 */
package com.alsania.detection.nucleic.acid.sd.ui.fragment

import android.Manifest
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.camera.view.PreviewView
import androidx.core.view.isVisible
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.jeremyliao.liveeventbus.LiveEventBus
import com.king.zxing.CameraScan
import com.king.zxing.DefaultCameraScan
import com.king.zxing.ViewfinderView
import com.king.zxing.util.LogUtils
import com.king.zxing.util.PermissionUtils
import com.alsania.detection.nucleic.acid.sd.R
import com.alsania.detection.nucleic.acid.sd.base.BaseFragment
import com.alsania.detection.nucleic.acid.sd.ext.navigateUp
import com.qmuiteam.qmui.layout.QMUIButton
import com.qmuiteam.qmui.widget.QMUITopBar

class SampleScanFragment : BaseFragment(), CameraScan.OnScanResultCallback, MavericksView {
  private val topbar: QMUITopBar? by lazy {
    view?.findViewById(R.id.topbar)
  }

  private val previewView: PreviewView? by lazy {
    view?.findViewById(R.id.previewView)
  }

  private val viewfinderView: ViewfinderView? by lazy {
    view?.findViewById(R.id.viewfinderView)
  }

  private val ivFlashlight: View? by lazy {
    view?.findViewById(R.id.ivFlashlight)
  }

  private val llInput: LinearLayout? by lazy {
    view?.findViewById(R.id.ll_input)
  }

  private val etInfo: EditText? by lazy {
    view?.findViewById(R.id.et_info)
  }

  private val btnDone: QMUIButton? by lazy {
    view?.findViewById(R.id.btn_done)
  }

  override fun getLayoutId(): Int = R.layout.frg_sample_scan

  override fun initViews() {
    // Launch arguments are read under Mavericks.KEY_ARG; when they are absent, the default channel
    // is kept and the input row is not shown from here.
    val scanArgs: SampleScanArg? = arguments?.getParcelable(Mavericks.KEY_ARG)
    // An empty type keeps "scan_result", so the caller must listen on that channel.
    if (scanArgs != null && !TextUtils.isEmpty(scanArgs.type)) {
      scanType = scanArgs.type
    }
    if (scanArgs != null) {
      if (scanArgs.showInput) {
        showInputView()
      }
    }
    topbar?.setTitle(R.string.sample_scan)
    topbar?.addLeftBackImageButton()?.setOnClickListener { navigateUp() }
    ivFlashlight?.setOnClickListener { toggleTorchState() }
    startCamera()
  }

  override fun initLiveBusObserver() {
    // Codes from an external scanner arrive as plain strings on this bus. They take the same path
    // as camera results, so they are posted under scanType and close the screen.
    LiveEventBus.get<String>("chain_way_scan_result")
        .observe(this) { onScanResultCallback(Result(it, null, null, BarcodeFormat.CODE_128)) }
  }

  private fun showInputView() {
    llInput?.isVisible = true
    btnDone?.setOnClickListener {
      // Empty text is ignored; any other text is wrapped as a CODE_128 Result, just like codes
      // from the external scanner.
      val input = etInfo?.text?.toString() ?: return@setOnClickListener
      if (TextUtils.isEmpty(input)) {
        return@setOnClickListener
      }
      onScanResultCallback(Result(input, null, null, BarcodeFormat.CODE_128))
    }
  }

  /**
   * Kotlin's lazy caches the first value, so if the preview view is missing on first access, the
   * scanner stays null and every camera call does nothing.
   */
  private val mCameraScan: DefaultCameraScan? by lazy {
    previewView?.let {
      DefaultCameraScan(this, it).apply {
        setOnScanResultCallback(this@SampleScanFragment)
      }
    }
  }

  /**
   * Holds the LiveEventBus channel name that results are posted on.
   */
  private var scanType = "scan_result"

  private fun startCamera() {
    if (PermissionUtils.checkPermission(requireContext(),
            Manifest.permission.CAMERA)) {
      mCameraScan?.startCamera()
    } else {
      LogUtils.d("checkPermissionResult != PERMISSION_GRANTED")
      try {
        PermissionUtils.requestPermission(this, Manifest.permission.CAMERA,
            CAMERA_PERMISSION_REQUEST_CODE)
      } catch (e: Exception) {
      }
    }
  }

  private fun releaseCamera() {
    mCameraScan?.release()
  }

  private fun toggleTorchState() {
    // A null scanner counts as torch off. From off, the torch is enabled and the icon is marked
    // selected, so the icon mirrors the new state.
    val isTorch = mCameraScan?.isTorchEnabled ?: false
    mCameraScan?.enableTorch(!isTorch)
    ivFlashlight?.isSelected = !isTorch
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
      grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Results for other request codes go only to super.
    if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
      requestCameraPermissionResult(permissions, grantResults)
    }
  }

  private fun requestCameraPermissionResult(permissions: Array<String>, grantResults: IntArray) {
    // A grant calls startCamera again, which re-checks the permission before starting; a denial
    // leaves the screen.
    if (PermissionUtils.requestPermissionsResult(Manifest.permission.CAMERA, permissions,
            grantResults)) {
      startCamera()
    } else {
      navigateUp()
    }
  }

  override fun onScanResultCallback(result: Result): Boolean {
    // Posting happens before navigateUp, so the result is sent before this screen is left.
    LiveEventBus.get<Result>(scanType).post(result)
    navigateUp()
    return true
  }

  override fun onDestroy() {
    releaseCamera()
    super.onDestroy()
  }

  /**
   * Empty because no Mavericks state is rendered here.
   */
  override fun invalidate() {
  }

  companion object {
    /**
     * Matched in onRequestPermissionsResult to route only the camera request's answer.
     */
    const val CAMERA_PERMISSION_REQUEST_CODE = 0x86
  }
}
