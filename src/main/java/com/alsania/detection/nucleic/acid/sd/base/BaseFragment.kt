package com.alsania.detection.nucleic.acid.sd.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.alsania.detection.nucleic.acid.sd.R
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * Inflates getLayoutId() once and keeps that view for the fragment's life, so the views that
 * subclasses look up lazily stay the ones shown when the fragment comes back from the back stack.
 * initViews and initLiveBusObserver run once, when the view is first made.
 */
abstract class BaseFragment : Fragment() {

    private var rootView: View? = null
    private var viewsReady = false
    private var loadingDialog: QMUITipDialog? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initViews()

    open fun initLiveBusObserver() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return rootView ?: inflater.inflate(getLayoutId(), container, false).also { rootView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!viewsReady) {
            viewsReady = true
            initViews()
            initLiveBusObserver()
        }
    }

    fun showLoading() {
        if (loadingDialog?.isShowing == true) return
        loadingDialog = QMUITipDialog.Builder(requireContext())
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(getString(R.string.common_loading))
            .create()
            .also { it.show() }
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }
}
