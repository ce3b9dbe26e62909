/*
 * Base fragment that inflates its layout once and reuses it, and calls initView, initData and
 * initListener in that order on each onViewCreated. The first resume after that calls lazyLoad,
 * later resumes call reLoad, and each pause after loading calls stopLoad.
 */
package com.zendelia.funlife.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.zendelia.funlife.ui.widget.dialog.LoadingWindow

/**
 * 原生fragment 基类
 */

abstract class BaseFragmentV2 : Fragment() {

	private var isInit = false
	private var loadingWindow: LoadingWindow? = null
	lateinit var mActivity: BaseActivity
	abstract fun getLayoutResId(): Int
	protected var mRootView: View? = null
	protected var isLoad = false

	open fun reLoad() {

	}

	open fun stopLoad() {

	}

	abstract fun initData()

	abstract fun initListener()

	abstract fun initView()

	abstract fun lazyLoad()

	open fun getLoadingWindow() : LoadingWindow {
		if (loadingWindow == null) {
			// Built on first use from mActivity, so this must not run before onAttach.
			loadingWindow =
					LoadingWindow(
							mActivity
					)
		}
		return loadingWindow!!
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The host must be a BaseActivity, or this cast throws.
		mActivity = context as BaseActivity
	}

	override fun onCreateView(
			inflater: LayoutInflater, container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {
		// Later view creations return the same cached root.
		if (mRootView == null) {
			mRootView = inflater.inflate(getLayoutResId(), container, false)
		}

		return mRootView
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		isInit = true
		initView()
		initData()
		initListener()
	}

	override fun onResume() {
		super.onResume()
		// Resumes before onViewCreated has run do nothing.
		if (!isInit) {
			return
		} else {
			if (isLoad) {
				reLoad()
			} else {
				lazyLoad()
				isLoad = true
			}
		}

	}

	override fun onPause() {
		super.onPause()
		if (isLoad) {
			stopLoad()
		}
	}

	open fun showLoading() {
		getLoadingWindow()?.show()
	}

	open fun dismissLoading() {
		getLoadingWindow()?.dismiss()
	}
}
