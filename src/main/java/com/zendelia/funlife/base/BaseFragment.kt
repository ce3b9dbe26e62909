package com.zendelia.funlife.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zendelia.funlife.ui.widget.dialog.LoadingWindow

/**
 * Base of the tab fragments. The view is inflated from [getLayoutResId] and set up in
 * [initStatusView]. [lazyLoadV2] runs the first time the fragment is seen; [onVisible] and
 * [onInvisible] follow every change of visibility (resume/pause, show/hide, pager page).
 */
abstract class BaseFragment : Fragment() {

    lateinit var mActivity: BaseActivity
    @JvmField protected var loadingWindow: LoadingWindow? = null
    protected var isLoad = false
    private var firstVisibleDone = false
    private var visible = false

    abstract fun getLayoutResId(): Int

    open fun initStatusView() {}

    open fun initData() {}

    open fun initListener() {}

    /** Runs once, the first time the fragment becomes visible. */
    open fun lazyLoadV2() {}

    /** Runs when a pager makes the fragment its current page after its view exists. */
    open fun lazyLoadData() {}

    open fun onVisible() {}

    open fun onInvisible() {}

    open fun stopLoad() {}

    open fun getLoadingWindow(): LoadingWindow {
        return loadingWindow ?: LoadingWindow(mActivity).also { loadingWindow = it }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a BaseActivity.
        mActivity = context as BaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(getLayoutResId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStatusView()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden && userVisibleHint) becomeVisible()
    }

    override fun onPause() {
        super.onPause()
        becomeInvisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) becomeInvisible() else if (isResumed) becomeVisible()
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (view == null) return
        if (isVisibleToUser) {
            lazyLoadData()
            if (isResumed && !isHidden) becomeVisible()
        } else {
            becomeInvisible()
        }
    }

    private fun becomeVisible() {
        if (visible) return
        visible = true
        if (!firstVisibleDone) {
            firstVisibleDone = true
            lazyLoadV2()
        }
        onVisible()
    }

    private fun becomeInvisible() {
        if (!visible) return
        visible = false
        onInvisible()
        stopLoad()
    }
}
