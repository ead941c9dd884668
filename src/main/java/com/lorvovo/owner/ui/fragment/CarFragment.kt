/*
 * Lists familiar cars ten per page in a checkable list. The checked cars are kept in clickNum
 * across pages and reloads. btnChoosePlan calls mPresenter.findCode(). saveSucess then opens
 * CarCodePlanActivity with the checked tranIds joined by commas, and saveFaile shows a toast. A
 * second presenter, codePresenter, fetches the owner's code into tvMyCode through sucess. page
 * drives both the requests and the merge in findSucess.
 */
package com.lorvovo.owner.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvovo.owner.R
import com.lorvovo.owner.base.BaseFragment
import com.lorvovo.owner.bean.CarCookBean
import com.lorvovo.owner.bean.FindCodeBean
import com.lorvovo.owner.ui.activity.carcook.CarCookOrderActivity
import com.lorvovo.owner.ui.activity.carcook.CarCookSelectorActivity
import com.lorvovo.owner.ui.activity.carcook.CarCodePlanActivity
import com.lorvovo.owner.ui.adapter.CarCookApter
import com.lorvovo.owner.ui.presenter.CarCodePresenter
import com.lorvovo.owner.ui.presenter.CarFragmentPresenter
import com.lorvovo.owner.ui.view.CarCodeView
import com.lorvovo.owner.ui.view.CarFragmentView
import com.vondear.rxtool.RxActivityTool
import com.vondear.rxtool.view.RxToast
import kotlinx.android.synthetic.main.fragment_car.view.*

/**
 * 熟车：分页列出熟车，勾选后去选计划派单
 */
class CarFragment : BaseFragment<CarFragmentView, CarFragmentPresenter>(), CarFragmentView, CarCodeView {

    // This presenter is separate from mPresenter and is attached by hand in init. Its answer
    // arrives through sucess.
    private val codePresenter = CarCodePresenter()

    /** 已勾选的熟车 */
    var clickNum = ArrayList<CarCookBean>()
    // Page of the latest request. The value 1 tells findSucess to replace the list rather than
    // append to it.
    private var page = 1
    // This one list is handed to the adapter once and then cleared and refilled in place, so the
    // adapter keeps seeing the same object.
    private val myData = ArrayList<CarCookBean>()
    private var mAdapter: CarCookApter? = null

    // Lets the host set the page; the next findSucess clears the list only if this is 1.
    fun setPage(p: Int) {
        page = p
    }

    override fun getLayout(): Int = R.layout.fragment_car

    override fun initPresenter(): CarFragmentPresenter = CarFragmentPresenter()

    override fun init(savedInstanceState: Bundle?) {
        mPresenter.findCarList(page, 10)
        mRootView!!.btnChoosePlan.setOnClickListener {
            // Dispatching needs at least one checked car; with none, only a toast is shown.
            if (clickNum.isEmpty()) RxToast.info("请选择车辆") else mPresenter.findCode()
        }
        mRootView!!.btnSelector.setOnClickListener { RxActivityTool.skipActivity(context, CarCookSelectorActivity::class.java) }
        // This is attached before its button's listener can fire, so the view is set when sucess
        // arrives.
        codePresenter.attachView(this)
        mRootView!!.btnMyCode.setOnClickListener { codePresenter.findCode() }
    }

    override fun sucess(data: FindCodeBean) {
        mRootView!!.tvMyCode.text = "${data.custName}：${data.qrCode}"
    }

    override fun refreData() {
        // Resets to 1 so the answer replaces the rows instead of being appended.
        page = 1
        mPresenter.findCarList(page, 10)
    }

    override fun loadMore() {
        // The page is raised before the request, so findSucess appends the answer.
        page++
        mPresenter.findCarList(page, 10)
    }

    override fun findSucess(data: List<CarCookBean>) {
        // Only page 1 drops the old rows. On page 2, ten old rows plus ten new rows give twenty.
        if (page == 1) myData.clear()
        myData.addAll(data)
        // Check marks are rebuilt from clickNum by tranId, so a car checked earlier stays checked
        // even when its row comes back as a new object.
        for (bean in myData) bean.isCheck = clickNum.any { it.tranId == bean.tranId }
        mRootView!!.tvClickNum.text = clickNum.size.toString()
        // The adapter and its listeners are created once; later answers only refresh it.
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
            return
        }
        mAdapter = CarCookApter(R.layout.item_car_cook, myData)
        mRootView!!.rclView.layoutManager = LinearLayoutManager(context)
        mRootView!!.rclView.adapter = mAdapter
        mAdapter!!.setEmptyView(R.layout.layout_empty, mRootView!!.rclView)
        mAdapter!!.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // Tapping the row itself, rather than a child view, opens that car's order screen with
            // its tranId as ripeCarId.
            bundle.putString("ripeCarId", myData[position].tranId)
            RxActivityTool.skipActivity(context, CarCookOrderActivity::class.java, bundle)
        }
        // Only child views that CarCookApter registers for clicks reach this listener, and each
        // tap toggles that row's check.
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val bean = myData[position]
            bean.isCheck = !bean.isCheck()
            // Removing by tranId before adding keeps one entry per car, even when the earlier
            // entry is an object from an older load.
            clickNum.removeAll { it.tranId == bean.tranId }
            if (bean.isCheck()) clickNum.add(bean)
            mRootView!!.tvClickNum.text = clickNum.size.toString()
            adapter.notifyDataSetChanged()
        }
    }

    override fun saveSucess() {
        val bundle = Bundle()
        // The checked cars go out as one string; tranIds a1 and b2 give "a1,b2".
        bundle.putString("ripeTranIds", clickNum.joinToString(",") { it.tranId })
        RxActivityTool.skipActivity(context, CarCodePlanActivity::class.java, bundle)
    }

    override fun saveFaile() {
        RxToast.info("暂不能派单，请稍后再试")
    }
}
