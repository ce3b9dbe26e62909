/*
 * Shows the server's list of questions through QuestionsAdapter. Each row toggles its own fold
 * state when one of its child views is tapped.
 */
package com.zendelia.funlife.ui.activity.user

import androidx.recyclerview.widget.RecyclerView
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.QuestionsAdapter
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.QuestionsDataBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.ToastUtils

/**
 * 常见问题: the server's questions, each answer folded until its row is tapped.
 */
class QuestionsActivity : BaseActivity() {

    /**
     * Created with the page, so initListener can attach to it before the answer arrives.
     */
    private val adapter = QuestionsAdapter(ArrayList())

    override fun getLayoutId(): Int = R.layout.activity_questions

    override fun initData() {
        setMyTitle("常见问题")
        backActivity()
        findViewById<RecyclerView>(R.id.rv_questions)?.adapter = adapter
        // The request is asynchronous. A null answer becomes an empty list, and a failure shows
        // the server's message.
        RequestAgent.getRetrofit().create(UrlPath.Mine::class.java).getQuestions()
            .enqueue(object : MyCallBack<MutableList<QuestionsDataBean>?>() {
                override fun onSuccess(response: MutableList<QuestionsDataBean>?) {
                    adapter.setNewData(response ?: ArrayList())
                }

                override fun onFail(errorCode: Int, msg: String?, response: String?) {
                    ToastUtils.showMessage(mContext, msg)
                }
            })
    }

    override fun initListener() {
        // Flips isFold on the item itself and redraws only that row; a null item, as for a stale
        // position, is ignored.
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
            item.isFold = !item.isFold
            adapter.notifyItemChanged(position)
        }
    }
}
