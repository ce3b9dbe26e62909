/*
 * Shows a modal prompt that compares the cash back on a normal order with the cash back on a
 * member order, and offers to buy now or to upgrade. The host activity and both rebate amounts
 * come from the constructor. onViewCreated fills three styled text views from these values and
 * then wires the buttons. A buy click goes to the callback registered through
 * setOnBuyClickListener, while the upgrade and close buttons dismiss the dialog. Each dismissal
 * stores whether the tips checkbox is ticked.
 */
package com.zendelia.funlife.ui.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.SpanUtils
import com.zendelia.funlife.R
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.ui.activity.web.NonVipWebActivity
import com.zendelia.funlife.utils.ConfigUtils

/**
 * description :购买提示
 */
class BuyTipsDialog(
    private val context: BaseActivity? = null,
    private val normalRebate: Double = 0.0,
    private val vipRebate: Double = 0.0
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.style_dialog_packet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_dialog_buy_tips, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touching outside does not close the dialog, so it closes through the close button, the
        // upgrade button or back, and each of these runs onDismiss.
        getDialog()?.setCanceledOnTouchOutside(false)
        setDataShow()
        setClickListener()
    }

    private fun setClickListener() {
        requireView().findViewById<TextView>(R.id.btn_buy)?.setOnClickListener {
            // The dialog stays open after a buy click, and the click does nothing when no listener
            // has been registered.
            mBuyListener?.buyClick()
        }

        requireView().findViewById<TextView>(R.id.btn_upgrade)?.setOnClickListener {
            // Opens the member page through the host activity, which is skipped when no activity
            // was passed, and then closes the dialog.
            context?.showActivity(NonVipWebActivity::class.java)
            getDialog()?.dismiss()
        }

        requireView().findViewById<ImageView>(R.id.btn_close)?.setOnClickListener {
            getDialog()?.dismiss()
        }
    }

    /**
     * Saves 1 when the tips checkbox is ticked and 0 otherwise, including when the layout has no
     * such checkbox, and then runs the fragment's own dismissal handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        ConfigUtils.saveIntValue(
            context,
            ConfigUtils.UPGRADE_TIPS_CHECKED,
            if (requireView().findViewById<CheckBox>(R.id.check_box_tips)?.isChecked == true) 1 else 0
        )
        super.onDismiss(dialog)
    }

    private fun setDataShow() {
        // The colours need a context, so without a host activity the three text views keep their
        // layout text.
        if (context == null) {
            return
        }

        // The headline shows the extra cash back that membership earns, rounded to two decimals:
        // vipRebate 3.5 and normalRebate 1.2 show 2.30, drawn at 23dp against 16dp text.
        SpanUtils.with(requireView().findViewById<TextView>(R.id.tv_reduce_amount))
            .append("升级会员可")
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_7C4810))
            .setFontSize(16, true)
            .setBold()
            .append("多返")
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_7C4810))
            .setFontSize(16, true)
            .append(String.format("%.2f", vipRebate - normalRebate))
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_FF3C14))
            .setFontSize(23, true)
            .append("元")
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_FF3C14))
            .setFontSize(16, true)
            .create()

        // Shows the amount at 16dp with a 9dp currency unit, then a 12dp caption on a new line.
        SpanUtils.with(requireView().findViewById<TextView>(R.id.tv_normal_rebate))
            .append(String.format("%.2f", normalRebate))
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_7C4810))
            .setFontSize(16, true)
            .append("元")
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_7C4810))
            .setFontSize(9, true)
            .append("\n下单返现")
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_995511))
            .setFontSize(12, true)
            .create()

        // Uses the same pattern for the member amount, with larger sizes and its own colours.
        SpanUtils.with(requireView().findViewById<TextView>(R.id.tv_vip_rebate))
            .append(String.format("%.2f", vipRebate))
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_FF3C14))
            .setFontSize(19, true)
            .append("元")
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_FF3C14))
            .setFontSize(12, true)
            .append("\n下单返现")
            .setForegroundColor(ContextCompat.getColor(context, R.color.color_FFFAEF))
            .setFontSize(13, true)
            .create()
    }


    private var mBuyListener: OnBuyClickListener? = null

    interface OnBuyClickListener {
        fun buyClick()
    }

    fun setOnBuyClickListener(onBuyClickListener: OnBuyClickListener) {
        this.mBuyListener = onBuyClickListener
    }
}
