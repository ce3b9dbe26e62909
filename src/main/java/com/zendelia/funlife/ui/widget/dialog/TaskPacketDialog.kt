package com.zendelia.funlife.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.task.PacketDialogAdapter
import com.zendelia.funlife.bean.TaskPacketDialogDataBean

/**
 * The packets of one day; tapping one goes to the item listener, the close button to the close
 * listener (which decides whether to close).
 */
class TaskPacketDialog(activity: Activity, private var data: List<TaskPacketDialogDataBean>) :
    Dialog(activity, R.style.wechat_dialog) {

    private val adapter = PacketDialogAdapter()
    private var onClose: ((View?, PacketDialogAdapter?) -> Unit)? = null

    fun setOnPacketItemClickListener(listener: (BaseQuickAdapter<*, *>, View, Int) -> Unit) {
        adapter.setOnItemClickListener { a, v, p -> listener(a, v, p) }
    }

    fun setOnCloseClickListener(listener: (View?, PacketDialogAdapter?) -> Unit) {
        onClose = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_task_packet)
        setCanceledOnTouchOutside(false)
        findViewById<RecyclerView>(R.id.rv_packet)?.adapter = adapter
        adapter.setNewData(data.toMutableList())
        findViewById<View>(R.id.iv_packet_close)?.setOnClickListener { onClose?.invoke(it, adapter) }
    }

    /** Shows the fresh packets after the one at position was opened by an ad. */
    fun openPacket(newData: List<TaskPacketDialogDataBean>, position: Int) {
        data = newData
        adapter.setNewData(newData.toMutableList())
        if (position in newData.indices) adapter.notifyItemChanged(position)
        if (!isShowing) show()
    }
}
