/*
 * Screen where the user gives a driver one to five stars for an order, picks labels offered for
 * that star level, and submits the rating. On start it asks the presenter for label data for the
 * order passed in the "order" extra, and findContet shows the labels for the current level.
 * Changing the stars reloads the labels for the new level and drops any picked ids. The send
 * button passes the order, level and picked ids to the presenter, and sendSucess closes the
 * screen.
 */
package com.lorvovo.owner.ui.activity

import android.os.Bundle
import android.widget.RatingBar
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.bean.ContentBean
import com.lorvovo.owner.ui.presenter.ContentPresenter
import com.lorvovo.owner.ui.view.ContentView
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.activity_content.*

class ContentActivity : BaseActivity<ContentView, ContentPresenter>(), ContentView {
    // Called by the presenter once the rating is sent; it shows a toast and closes the screen.
    override fun sendSucess(data: String) {
        RxToast.info("评论成功")
        finish()
    }

    var mData = ArrayList<ContentBean>()
    var clickBean = ArrayList<ContentBean.EvaluationLabelsBeanX.EvaluationLabelsBean>()
    var content = ArrayList<String>()
    // The current star level as text: findContet parses it with toInt and the send button sends it
    // as it is, so it must stay a whole number from 1 to 5.
    var lavr = "5"
    // Holds the ids of the picked labels. setLabes swaps in a new empty buffer on each level
    // change, so ids picked at another level are never sent.
    var text = StringBuffer()
    override fun findContet(data: List<ContentBean>) {
        content.clear()
        mData.clear()
        mData.addAll(data)
        // An empty list shows no labels. The labels of lavr's level are loaded, "5" unless the
        // stars were set before this reply.
        val module: ContentBean = data.getOrNull(0) ?: return
        for (x in module.evaluationLabels) {
            if (x.evaluationLevel == lavr.toInt()) {
                clickBean.clear()
                clickBean.addAll(x.evaluationLabels)
                for (bean in x.evaluationLabels) {
                    content.add(bean.labelContent)
                }
            }
        }
        lvContent.setLabels(content)
    }

    override fun initPresenter(): ContentPresenter {

        return ContentPresenter()
    }

    override fun getLayout(): Int = R.layout.activity_content
    override fun getTitleStr(): String {
        return "评价司机"
    }


    override fun refreData() {
    }

    override fun loadMore() {
    }

    override fun init(savedInstanceState: Bundle?) {
        // The one-argument evLuation is issued once at start; the three-argument form below
        // carries the level and the picked ids.
        mPresenter.evLuation(intent.getStringExtra("order")!!)
        rbStart.setOnRatingBarChangeListener(object : RatingBar.OnRatingBarChangeListener {
            override fun onRatingChanged(bar: RatingBar, rating: Float, fromUser: Boolean) {
                // The rating is matched by its Float text, so three stars gives "3.0"; a value
                // with no case, such as "0.0" or a half star, changes nothing.
                when (bar.rating.toString()) {
                    "1.0" -> {
                        tvContent.text = "非常不满意，各方面都比较差"
                        // setLabes takes the level as an argument, so it does not matter that lavr
                        // is only updated after this call.
                        setLabes(1)
                        lavr = "1"
                    }
                    "2.0" -> {
                        tvContent.text = "不满意，比较差"
                        setLabes(2)
                        lavr = "2"
                    }
                    "3.0" -> {
                        tvContent.text = "一般，还需改善"
                        setLabes(3)
                        lavr = "3"
                    }
                    "4.0" -> {
                        tvContent.text = "比较满意，认可改善"
                        setLabes(4)
                        lavr = "4"
                    }
                    "5.0" -> {
                        tvContent.text = "非常满意，无可挑剔"
                        setLabes(5)
                        lavr = "5"
                    }
                }
            }
        })
        lvContent.setOnLabelSelectChangeListener { label, data, isSelect, position ->  //判断选择
            // Each selected label's id is appended with a trailing comma, so picking ids 12
            // then 15 sends "12,15,"; deselecting a label takes its id out again. clickBean must
            // stay in the same order as the labels shown, since the position indexes into it.
            val id = "${clickBean[position].evaluationLabelId},"
            if (isSelect) {
                text.append(id)
            } else {
                // Adding a comma in front of both strings makes the search match whole ids only.
                // With text "112,12," and id "12,", ",12," is found at 4, which is also where
                // "12," starts in text, so delete removes exactly that id.
                val at = ",$text".indexOf(",$id")
                if (at >= 0) text.delete(at, at + id.length)
            }

        }
        btnSendContent.setOnClickListener {
            // The id string is empty when no label is picked.
            mPresenter.evLuation(intent.getStringExtra("order")!!, lavr, text.toString())
        }

    }

    private fun setLabes(level: Int) {
        // Before findContet has filled mData there are no labels yet; findContet then loads
        // the labels of the level set here.
        val module: ContentBean = mData.getOrNull(0) ?: return

        for (x in module.evaluationLabels) {
            if (x.evaluationLevel == level) {
                text = StringBuffer()
                clickBean.clear()
                clickBean.addAll(x.evaluationLabels)
                content.clear()
                for (bean in x.evaluationLabels) {
                    content.add(bean.labelContent)
                }
            }
        }
        lvContent.setLabels(content)
    }


    override fun initEventAndData() {
    }
}
