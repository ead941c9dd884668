/*
 * Hosts the app's four bottom-navigation pages in a view pager and keeps the custom navigation
 * bar, the pager and the status-bar style in step. On creation it sets up the shared HTTP client,
 * registers for push and hands the device token to the presenter through a sticky bus event, then
 * builds the tabs and fragments. Selecting a page refreshes that page's data through its
 * fragment's presenter. A sticky CheckOutFragmentBean event lets other screens switch the visible
 * page. The login callback saves the returned user fields in shared preferences, and the page
 * refreshes later read them back.
 */
package com.lorvovo.owner.ui.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.blankj.rxbus.RxBus
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.lorvovo.owner.R
import com.lorvovo.owner.base.AppConstant
import com.lorvovo.owner.base.BaseActivity
import com.lorvovo.owner.base.BaseFragment
import com.lorvovo.owner.bean.CheckOutFragmentBean
import com.lorvovo.owner.bean.LoginBean
import com.lorvovo.owner.bean.PushMsg
import com.lorvovo.owner.bean.VersionBean
import com.lorvovo.owner.ui.adapter.MyViewPagerAdapter
import com.lorvovo.owner.ui.fragment.CarFragment
import com.lorvovo.owner.ui.fragment.HomeFragment
import com.lorvovo.owner.ui.fragment.MyFragment
import com.lorvovo.owner.ui.fragment.PlanFragment
import com.lorvovo.owner.ui.presenter.MainActivityPresenter
import com.lorvovo.owner.ui.view.MainView
import com.lorvovo.owner.widget.MyNavigation
import com.vondear.rxtool.RxSPTool
import com.zym.okhttp.manage.request.OkHttp
import com.zym.okhttp.manage.request.OkHttpConfig
import com.zym.okhttp.manage.request.Part
import okhttp3.Headers
import okhttp3.Interceptor
import android.widget.TextView

class MainActivity : BaseActivity<MainView, MainActivityPresenter>(), MainView {
    override fun QuerySuccess(version: VersionBean?) {
        if (version?.getCurrentVersion() == "1") {
        }
    }


    var currentFragment: Fragment? = null
    /**
     * Unselected tab icons. Index i here, in myNavigationPreSrcs and in myNavigationTexts
     * describes the same tab, so all three arrays must keep the same length and order as the
     * fragments list.
     */
    private val myNavigationSrcs = intArrayOf(
        R.mipmap.home_noselector,
        R.mipmap.car_notselector,
        R.mipmap.plan_noselector,
        R.mipmap.my_noselector
    )

    private val myNavigationPreSrcs = intArrayOf(
        R.mipmap.home_selector,
        R.mipmap.car_selector,
        R.mipmap.plan_selector,
        R.mipmap.my_selector
    )
    private val myNavigationTexts = arrayOf(
        "首页",
        "熟车",
        "计划",
        "我的"
    )

    /**
     * Filled in init in tab order (home, car, plan, my), so a pager position is also the index
     * into this list.
     */
    private val fragments = ArrayList<BaseFragment<*, *>>()
    var fragmentMananger: FragmentManager = supportFragmentManager



    override fun getLayout(): Int {
        return R.layout.activity_main
    }



    override fun initPresenter(): MainActivityPresenter {
        return MainActivityPresenter()
    }

    override fun getTitleStr(): String {
        return ""
    }

    override fun initEventAndData() {

    }

    /**
     * initHttp runs before registerUm and getUserInFo, so the shared OkHttp instance is set up
     * before any presenter call made in this method.
     */
    override fun init(savedInstanceState: Bundle?) {
        initHttp()
        registerUm()
        // Reads one application meta-data entry only to log it. A missing package raises
        // NameNotFoundException, which is caught and printed.
        try {
            val applicationContext = this.applicationContext
            val info = applicationContext.packageManager.getApplicationInfo(
                applicationContext.packageName,
                PackageManager.GET_META_DATA
            )
            val bundle = info.metaData
            val appid = bundle.getString("com.example.appid")
            if (appid != null) {
                Log.d("App ID", appid)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }


        // Adds one navigation item per label, taking the icon pair at the same index.
        for (i in myNavigationTexts.indices) {
            findViewById<MyNavigation>(R.id.myNavigation).addItem(
                myNavigationSrcs[i],
                myNavigationPreSrcs[i],
                myNavigationTexts[i]
            )
        }
        // A tap switches the pager without animation; the pager's page listener below then updates
        // the highlighted item.
        findViewById<MyNavigation>(R.id.myNavigation).setOnNavigationListener(object :
            MyNavigation.OnNavigationListener {
            override fun onClick(position: Int) {

                findViewById<QMUIViewPager>(R.id.viewpager).setCurrentItem(position, false)
            }

        })
        mPresenter.getUserInFo()
        findViewById<MyNavigation>(R.id.myNavigation).initItem()
        // The fragments are also kept in locals so the page-change listener can call their
        // presenters directly.
        val homeFragment = HomeFragment()
        val carFragment = CarFragment()
        val planFragment = PlanFragment()
        val myFragment = MyFragment()
        fragments.add(homeFragment)
        fragments.add(carFragment)
        fragments.add(planFragment)
        fragments.add(myFragment)
        findViewById<QMUIViewPager>(R.id.viewpager).setAdapter(
            MyViewPagerAdapter(
                supportFragmentManager,
                fragments
            )
        )
        // With the limit equal to the page count (4), no page is torn down because of its distance
        // from the current one.
        findViewById<QMUIViewPager>(R.id.viewpager).setOffscreenPageLimit(fragments.size)
        findViewById<QMUIViewPager>(R.id.viewpager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Also fires after the setCurrentItem calls from a navigation tap or the bus event,
            // whenever the page actually changes, so every switch goes through this refresh.
            override fun onPageSelected(position: Int) {
                findViewById<MyNavigation>(R.id.myNavigation).setCurrentItem(position)
                // Home (0) and My (3) use the default status-bar icons, while the middle pages add
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark icons; every page lays out behind the
                // status bar.
                if (position == 0 || position == 3) {
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                } else {
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                when (position) {
                    0 -> {
                        // While the fragment's presenter is still null, the refresh is skipped.
                        if (homeFragment.mPresenter != null) {
                            homeFragment.mPresenter.getCustomer(
                                RxSPTool.getString(
                                    context,
                                    AppConstant.USERID
                                )
                            )
                            homeFragment.mPresenter.findPlanType(3, 0, 10)
                            homeFragment.mPresenter.custFindcount()
                            homeFragment.mPresenter.getWalletPermissionsByPhone(
                                RxSPTool.getString(
                                    context,
                                    AppConstant.USERPHONE
                                )
                            )
                        }
                    }
                    1 -> {
                        // The car page is reset to page 1 and its clicked set is emptied, its
                        // count shown as 0, before its list is requested again.
                        carFragment.setPage(1)
                        carFragment.clickNum.clear()
                        if (carFragment.clickNum == null || carFragment.clickNum.isEmpty()) {
                            carFragment.view!!.findViewById<TextView>(R.id.tvClickNum)
                                .setText(carFragment.clickNum.size.toString())
                        }
                        if (carFragment.mPresenter != null) {
                            // Requests the list again starting from 1, the same value passed to
                            // setPage above.
                            carFragment.mPresenter.findCarList(1, 10)
                        }
                    }
                    2 -> {

                    }
                    3 -> {
                        // Only the wallet permission check is repeated here, using the phone
                        // number that login stored.
                        if (myFragment.mPresenter != null) {
                            myFragment.mPresenter.getWalletPermissionsByPhone(
                                RxSPTool.getString(context, AppConstant.USERPHONE)
                            )
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Sticky subscription: the latest CheckOutFragmentBean posted before this activity
        // subscribed is still delivered, so a page switch requested by another screen takes effect
        // on arrival. bean.page is used directly as a pager and navigation index (0 to 3).
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<CheckOutFragmentBean>() {
            override fun onEvent(bean: CheckOutFragmentBean) {
                findViewById<MyNavigation>(R.id.myNavigation).setCurrentItem(bean.page)
                findViewById<QMUIViewPager>(R.id.viewpager).setCurrentItem(bean.page, false)
            }
        })
    }

    override fun refreData() {

    }

    override fun loadMore() {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * Push registration has two halves. The register callback posts the token as a sticky PushMsg,
     * and the subscription here passes it to the presenter, so the token reaches pushToken
     * whichever side runs first.
     */
    private fun registerUm() {


        //收到推送的设备Token后调用pushToken上报
        RxBus.getDefault().subscribeSticky(this, object : RxBus.Callback<PushMsg>() {
            override fun onEvent(pushMsg: PushMsg) {
                mPresenter.pushToken(pushMsg.deviceToken)

            }
        })
        PushAgent.getInstance(this).register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                // The Umeng callback only publishes the token; the upload happens in the PushMsg
                // subscriber above.
                RxBus.getDefault().postSticky(PushMsg().apply { this.deviceToken = deviceToken })
            }

            override fun onFailure(code: String, msg: String) {
                Log.e("registerUm", "$code $msg")
            }
        })
    }

    /**
     * Each field is saved under its own AppConstant key. USERID and USERPHONE are the values that
     * the page refreshes in onPageSelected read back, and the user id is also kept in
     * AppConstant.getUserId.
     */
    override fun login(data: LoginBean) {
        RxSPTool.putString(context, AppConstant.IDCARDSTATUS, data.getIdCardStatus())
        RxSPTool.putString(context, AppConstant.COMPANYSTATUS, data.getCompanyStatus())
        RxSPTool.putString(context, AppConstant.USERPHONE, data.getUsername())
        RxSPTool.putString(context, AppConstant.USERNAME, data.getRealName())
        RxSPTool.putString(context, AppConstant.USERID, data.getUserId())
        RxSPTool.putString(context, AppConstant.auditStatus, data.getAuditStatus())
        AppConstant.getUserId = data.getUserId()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes both bus subscriptions registered with this activity as their tag, so their
        // callbacks no longer reach it after it is destroyed.
        RxBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Builds the global OkHttp configuration with an empty common-parameter list, empty headers,
     * no interceptors and a timeout of 30 * 1000 = 30000 ms, then installs it in the OkHttp
     * singleton.
     */
    private fun initHttp() {
        val paramsList = ArrayList<Part>()
        //设置通用公共参数
        //设置通用公共请求头
        val headers = Headers.Builder().build()
        //对所有请求都生效的拦截器
        val globalInterceptors = ArrayList<Interceptor>()
        val builder = OkHttpConfig.Builder()
            .setCommenParams(paramsList)   //set up common parameters
            .setCommenHeaders(headers) //set up common header
            .setTimeout((30 * 1000).toLong())  //connect timeout
            .setInterceptors(globalInterceptors)  //add global interceptor
            .setDebug(true)    //set debug or not
        OkHttp.getInstance().init(builder.build())
    }

}
