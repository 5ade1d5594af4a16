/*
 * Gives fragments a view that is built once and reused, a single loading tip dialog, and a
 * bottom-sheet list picker. Each onCreateView wraps the kept content view in a new FrameLayout;
 * onViewCreated then runs the init hooks only the first time, guarded by viewsReady. showLoading
 * and dismissLoading share the loadingDialog field, and onDestroy dismisses whatever is still
 * showing.
 */
package com.alsania.detection.nucleic.acid.sd.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.alsania.detection.nucleic.acid.sd.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

/**
 * Inflates getLayoutId() once and keeps that view for the fragment's life, so the views that
 * subclasses look up lazily stay the ones shown when the fragment comes back from the back stack,
 * with what was set on them meanwhile (no saved view state is laid over it). initViews and
 * initLiveBusObserver run once, when the view is first made.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Outlives each destroyed view and lasts as long as the fragment instance; null only before
     * the first onCreateView.
     */
    private var rootView: View? = null
    private var viewsReady = false
    /**
     * Holds the one dialog that showLoading made; null once dismissLoading has run.
     */
    private var loadingDialog: QMUITipDialog? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initViews()

    open fun initLiveBusObserver() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = rootView ?: inflater.inflate(getLayoutId(), container, false).also {
            it.isSaveFromParentEnabled = false
            rootView = it
        }
        (content.parent as? ViewGroup)?.removeView(content)
        // A new wrapper is made each time, so the fragment's view object changes between creations
        // while its content stays the same.
        return FrameLayout(inflater.context).apply { addView(content) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: the first creation runs both hooks; when the fragment comes back from the back
        // stack, viewsReady is already true and they are skipped.
        if (!viewsReady) {
            viewsReady = true
            initViews()
            initLiveBusObserver()
        }
    }

    fun showLoading() {
        // A dialog that is still showing is kept; one that was closed some other way is replaced
        // by a new one here.
        if (loadingDialog?.isShowing == true) return
        loadingDialog = QMUITipDialog.Builder(requireContext())
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(getString(R.string.common_loading))
            .create()
            .also { it.show() }
    }

    fun dismissLoading() {
        // Calling this when no dialog is held does nothing.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    protected fun showBottomSheetSelectorDialog(
        title: String, data: List<String>, callback: (position: Int) -> Unit
    ) {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(context)
            .setTitle(title)

        for (info in data) {
            builder.addItem(info)
        }

        // The position indexes the data list in the order the items were added.
        builder.setOnSheetItemClickListener { dialog, itemView, position, _ ->
            callback(position)
            // Dismissed after the callback returns, so the callback runs while the sheet is still
            // open.
            dialog.dismiss()
        }.build().show()
    }

    override fun onDestroy() {
        // This runs in onDestroy, not onDestroyView, so a loading dialog stays up while the
        // fragment sits on the back stack.
        dismissLoading()
        super.onDestroy()
    }
}
