/*
 * Non-cancelable dialog fragment that shows an amount and a label counting down from countdown
 * seconds, refreshed once a second by an RxJava interval. The withdraw button runs click and
 * closes, and the close icon only closes. Dismissing disposes the timer, so no later tick touches
 * the view. The no-arg constructor gives an empty amount, zero countdown and a no-op click when
 * the fragment is re-created.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zendelia.funlife.R
import com.zendelia.funlife.utils.DateUtil
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.ext.setOnNotMultiClickListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class GetWithdrawMoneyUpDialog(
    private val amount: String?,
    val countdown: Long,
    val click: () ->Unit
) : BaseDialogFragment() {

    constructor() : this("", 0, {})

    override fun getLayoutResource(): Int {
        return R.layout.dialog_withdraw_up_quota
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        view.findViewById<TextView?>(R.id.tv_withdraw)?.setOnNotMultiClickListener {
            click()
            dismiss()
        }
        view.findViewById<ImageView?>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView?>(R.id.tv_money)?.text = amount
        // The label is filled at once, before the first tick reaches the main thread.
        view.findViewById<TextView?>(R.id.tv_dismiss_down)?.text =
            String.format("%s后消失", DateUtil.getTimeWithHours(countdown))
        startTimeDown()
        view.findViewById<TextView?>(R.id.tv_title)?.text = "很遗憾，金额未获得提升\n下次再接再厉"
        view.findViewById<TextView?>(R.id.tv_title)?.setLineSpacing(0f, 1.1f)
        view.findViewById<TextView?>(R.id.tv_sub_title)?.text = "当前提现金额"
    }

    /**
     * Holds the interval subscription so onDismiss can stop it; it stays null until startTimeDown
     * runs.
     */
    private var disposable: Disposable? = null

    private fun startTimeDown() {
        // Ticks 0, 1, 2 and so on start at once. take(countdown) keeps countdown ticks, and map
        // turns tick i into countdown - i, so a countdown of 3 shows 3, 2, 1 and then completes
        // without showing 0. A countdown of 0 emits nothing.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(countdown) //设置轮询次数
            .map {
                LogUtils.e("增量：$it")
                val l: Long = countdown - it
                LogUtils.e("极速提现倒计时发射：$it")
                l
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                LogUtils.e("极速提现倒计时接收：$it")
                // view is null once the fragment's view is destroyed, so a late tick then updates
                // nothing.
                view?.findViewById<TextView?>(R.id.tv_dismiss_down)?.text =
                    String.format("%s后消失", DateUtil.getTimeWithHours(it))
            }, {

            }, {
                LogUtils.e("极速提现倒计时结束")
            })
    }

    override fun onDismiss(dialog: DialogInterface) {
        disposable?.dispose()
        super.onDismiss(dialog)
    }
}
