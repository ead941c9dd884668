/*
 * Renders the user's profile tab. At init it fills the phone and name from stored preferences,
 * attaches one click handler to every menu row, and asks the presenter for wallet permission and
 * user info. The presenter answers through getStatusSuccess and getUserInfo. These store the
 * wallet permission flag and swap the verification badge images. onClick sends each row to an
 * activity, gating most rows on the stored ID-card status, wallet rows also on the permission
 * flag, and company-only rows on the stored company status. Rows refused for lack of ID
 * verification open a full-screen prompt, built once, that leads to the verification chooser.
 */
package com.lorvovo.owner.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.lorvovo.owner.R
import com.lorvovo.owner.base.AppConstant
import com.lorvovo.owner.base.BaseFragment
import com.lorvovo.owner.bean.LoginBean
import com.lorvovo.owner.ui.activity.ContenManageActivity
import com.lorvovo.owner.ui.activity.IdeaActivity
import com.lorvovo.owner.ui.activity.MessageManageActivity
import com.lorvovo.owner.ui.activity.SeetingActivity
import com.lorvovo.owner.ui.activity.attestation.EnterPriseAttesActivity
import com.lorvovo.owner.ui.activity.attestation.OwnerAttesActivity
import com.lorvovo.owner.ui.activity.attestation.OwnerOrganActivity
import com.lorvovo.owner.ui.activity.bill.BillManageActivity
import com.lorvovo.owner.ui.activity.carrier.MyCarrierActivity
import com.lorvovo.owner.ui.activity.oneclickdelivery.AlwaysUseWayActivity
import com.lorvovo.owner.ui.activity.oneclickdelivery.ChooseAttesActivity
import com.lorvovo.owner.ui.activity.oneclickdelivery.NewChooseWayActivity
import com.lorvovo.owner.ui.activity.wallet.IcePayOrderActivity
import com.lorvovo.owner.ui.activity.wallet.LiquidationActivity
import com.lorvovo.owner.ui.activity.wallet.OwnerWalletActivity
import com.lorvovo.owner.ui.activity.wallet.WaitPayOrderActivity
import com.lorvovo.owner.ui.activity.waybill.MyWayBillActivity
import com.lorvovo.owner.ui.presenter.MyFragmentPresenter
import com.lorvovo.owner.ui.view.MyFragmentView
import com.vondear.rxtool.RxActivityTool.skipActivity
import com.vondear.rxtool.RxSPTool.getString
import com.vondear.rxtool.view.RxToast

/**
 * Acts as both the view the presenter reports to and the single click listener for all menu rows,
 * so every row's behaviour lives in onClick below.
 */
class MyFragment : BaseFragment<MyFragmentView, MyFragmentPresenter>(), MyFragmentView, View.OnClickListener {

    /**
     * Presenter callback for the wallet permission lookup started in init. The value is stored as
     * received and read only by the four wallet rows in onClick, where exactly "0" blocks access.
     */
    override fun getStatusSuccess(data: String) {
        isPermission = data
    }

    /**
     * Picks badge images from the audit status reported by the presenter. "1" keeps the
     * not-verified tag but shows an in-progress image on ivPrise, "2" shows both verified images,
     * and "0" or any unknown value falls back to the unverified pair. The status only changes
     * images; click gating still reads the stored ID-card and company flags.
     */
    override fun getUserInfo(data: LoginBean) {
        when (data.auditStatus) {
            "0" -> {
                // context is null once the fragment is detached, so a late presenter reply skips
                // the Glide load; mRootView is still asserted non-null with !!.
                context?.let { Glide.with(it).load(R.mipmap.not_attes).into(mRootView!!.findViewById<ImageView>(R.id.isAttesTag)) }
                context?.let { Glide.with(it).load(R.mipmap.not_shiming).into(mRootView!!.findViewById<ImageView>(R.id.ivPrise)) }
            }
            "1" -> {
                context?.let { Glide.with(it).load(R.mipmap.not_attes).into(mRootView!!.findViewById<ImageView>(R.id.isAttesTag)) }
                context?.let { Glide.with(it).load(R.mipmap.my_is_renzhenging).into(mRootView!!.findViewById<ImageView>(R.id.ivPrise)) }
            }
            "2" -> {
                context?.let { Glide.with(it).load(R.mipmap.my_is_renzheng).into(mRootView!!.findViewById<ImageView>(R.id.isAttesTag)) }
                context?.let { Glide.with(it).load(R.mipmap.is_prise).into(mRootView!!.findViewById<ImageView>(R.id.ivPrise)) }
            }
            else -> {
                context?.let { Glide.with(it).load(R.mipmap.not_attes).into(mRootView!!.findViewById<ImageView>(R.id.isAttesTag)) }
                context?.let { Glide.with(it).load(R.mipmap.not_shiming).into(mRootView!!.findViewById<ImageView>(R.id.ivPrise)) }
            }
        }
    }

    override fun initPresenter(): MyFragmentPresenter {
        return MyFragmentPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_my
    }

    /**
     * Listeners are attached before the presenter calls, so the rows respond at once. Until
     * getStatusSuccess arrives, isPermission keeps its default "0" and wallet rows show the
     * no-permission toast.
     */
    override fun init(savedInstanceState: Bundle?) {
        setClick()
        // Phone and name come from stored preferences, not from the presenter, so they show
        // immediately and getUserInfo never changes them.
        mRootView!!.findViewById<TextView>(R.id.tvPhoneNum).text = getString(context, AppConstant.USERPHONE)
        mRootView!!.findViewById<TextView>(R.id.tvUserName).text = getString(context, AppConstant.USERNAME)
        // The wallet permission query is keyed by the stored phone number, the same value shown in
        // tvPhoneNum.
        mPresenter.getWalletPermissionsByPhone(getString(context, AppConstant.USERPHONE))
        // Its answer arrives through getUserInfo, which only updates the two badge images.
        mPresenter.getUserInFo()
    }

    /**
     * Every row registers this fragment as its listener. A view added to the layout needs both an
     * entry here and a branch in onClick, or its clicks do nothing.
     */
    private fun setClick() {
        mRootView!!.findViewById<LinearLayout>(R.id.llMyWaitGet).setOnClickListener(this)
        mRootView!!.findViewById<LinearLayout>(R.id.llMyBillWait).setOnClickListener(this)
        mRootView!!.findViewById<LinearLayout>(R.id.llMyOnWay).setOnClickListener(this)
        mRootView!!.findViewById<LinearLayout>(R.id.llMyBillSing).setOnClickListener(this)
        mRootView!!.findViewById<LinearLayout>(R.id.llMyMyBill).setOnClickListener(this)
        mRootView!!.findViewById<LinearLayout>(R.id.llMyIceMoney).setOnClickListener(this)
        mRootView!!.findViewById<LinearLayout>(R.id.llMyWaitPayMoney).setOnClickListener(this)
        mRootView!!.findViewById<LinearLayout>(R.id.llMyLiqui).setOnClickListener(this)
        mRootView!!.findViewById<LinearLayout>(R.id.llMyOwnerWallet).setOnClickListener(this)
        mRootView!!.findViewById<RelativeLayout>(R.id.rlShouHuoDiManage).setOnClickListener(this)
        mRootView!!.findViewById<RelativeLayout>(R.id.rlMyFaHuoManage).setOnClickListener(this)
        mRootView!!.findViewById<RelativeLayout>(R.id.rlMyAlwaysWay).setOnClickListener(this)
        mRootView!!.findViewById<RelativeLayout>(R.id.rlMyOwnerOrgan).setOnClickListener(this)
        mRootView!!.findViewById<RelativeLayout>(R.id.rlMyBillManage).setOnClickListener(this)
        mRootView!!.findViewById<ImageView>(R.id.ivSet).setOnClickListener(this)
        mRootView!!.findViewById<ImageView>(R.id.ivMessage).setOnClickListener(this)
        mRootView!!.findViewById<ImageView>(R.id.ivPrise).setOnClickListener(this)
        mRootView!!.findViewById<RelativeLayout>(R.id.rlContentManage).setOnClickListener(this)
        mRootView!!.findViewById<RelativeLayout>(R.id.rlIdeaManage).setOnClickListener(this)
        mRootView!!.findViewById<RelativeLayout>(R.id.rlMyCarrier).setOnClickListener(this)
    }

    /**
     * Routing rules: most rows require the stored ID-card status to equal "1", else they show the
     * verification prompt. Wallet rows additionally require isPermission other than "0". Bill
     * management and organisation rows check only the company status and show a toast instead of
     * the prompt. Message, content, idea, settings and carrier rows open with no check.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // The five waybill rows open the same activity and differ only in the "tag" extra
            // (get, wait, way, sing, all) passed in the bundle.
            R.id.llMyWaitGet -> {
                if (getString(
                        context,
                        AppConstant.IDCARDSTATUS
                    ) == "1"
                ) {
                    val bundle = Bundle()
                    bundle.putString("tag", "get")
                    skipActivity(context, MyWayBillActivity::class.java, bundle)
                } else {
                    showAlertAdDialg()
                }

            }
            R.id.llMyBillWait -> {
                if (getString(
                        context,
                        AppConstant.IDCARDSTATUS
                    ) == "1"
                ) {
                    val bundle = Bundle()
                    bundle.putString("tag", "wait")
                    skipActivity(context, MyWayBillActivity::class.java, bundle)
                } else {
                    showAlertAdDialg()
                }

            }
            R.id.llMyOnWay -> {
                if (getString(
                        context,
                        AppConstant.IDCARDSTATUS
                    ) == "1"
                ) {
                    val bundle = Bundle()
                    bundle.putString("tag", "way")
                    skipActivity(context, MyWayBillActivity::class.java, bundle)
                } else {
                    showAlertAdDialg()
                }

            }
            R.id.llMyBillSing -> {
                if (getString(
                        context,
                        AppConstant.IDCARDSTATUS
                    ) == "1"
                ) {
                    val bundle = Bundle()
                    bundle.putString("tag", "sing")
                    skipActivity(context, MyWayBillActivity::class.java, bundle)
                } else {
                    showAlertAdDialg()
                }

            }
            R.id.llMyMyBill -> {
                if (getString(
                        context,
                        AppConstant.IDCARDSTATUS
                    ) == "1"
                ) {
                    val bundle = Bundle()
                    bundle.putString("tag", "all")
                    skipActivity(context, MyWayBillActivity::class.java, bundle)
                } else {
                    showAlertAdDialg()
                }
            }
            R.id.llMyIceMoney -> {
                if (getString(
                        context,
                        AppConstant.IDCARDSTATUS
                    ) == "1"
                ) {
                    // The ID-card check comes first, so an unverified user sees the prompt rather
                    // than the permission toast. The toast reads "No wallet permission, please
                    // contact the administrator", and return leaves onClick without navigating.
                    if (isPermission == "0") {
                        RxToast.info("无钱包权限，请联系管理员")
                        return
                    }
                    skipActivity(context, IcePayOrderActivity::class.java)

                } else {
                    showAlertAdDialg()
                }

            }
            R.id.llMyWaitPayMoney -> {
                if (getString(
                        context,
                        AppConstant.IDCARDSTATUS
                    ) == "1"
                ) {
                    if (isPermission == "0") {
                        RxToast.info("无钱包权限，请联系管理员")
                        return
                    }
                    skipActivity(context, WaitPayOrderActivity::class.java)

                } else {
                    showAlertAdDialg()
                }

            }
            R.id.llMyLiqui -> {
                if (getString(
                        context,
                        AppConstant.IDCARDSTATUS
                    ) == "1"
                ) {
                    if (isPermission == "0") {
                        RxToast.info("无钱包权限，请联系管理员")
                        return
                    }
                    // The liquidation and wallet rows both pass tag "wait", while the ice-pay and
                    // wait-pay rows pass no extras.
                    val b = Bundle()
                    b.putString("tag", "wait")
                    skipActivity(context, LiquidationActivity::class.java, b)

                } else {
                    showAlertAdDialg()
                }

            }
            R.id.llMyOwnerWallet -> {
                if (getString(
                        context,
                        AppConstant.IDCARDSTATUS
                    ) == "1"
                ) {
                    if (isPermission == "0") {
                        RxToast.info("无钱包权限，请联系管理员")
                        return
                    }
                    val b = Bundle()
                    b.putString("tag", "wait")
                    skipActivity(context, OwnerWalletActivity::class.java, b)

                } else {
                    showAlertAdDialg()
                }


            }
            R.id.ivMessage -> {
                skipActivity(context, MessageManageActivity::class.java)
            }

            // The badge never shows the prompt dialog. Unverified users go straight to the
            // verification chooser, company-verified users to enterprise verification, and all
            // others to owner verification.
            R.id.ivPrise -> {
                if (getString(
                        context,
                        AppConstant.IDCARDSTATUS
                    ) == "1"
                ) {
                    if (getString(
                            context,
                            AppConstant.COMPANYSTATUS
                        ) == "1"
                    ) {
                        skipActivity(context, EnterPriseAttesActivity::class.java)
                    } else {
                        skipActivity(context, OwnerAttesActivity::class.java)
                    }

                } else {
                    skipActivity(context, ChooseAttesActivity::class.java)
                }
            }
            R.id.rlContentManage -> {
                skipActivity(context, ContenManageActivity::class.java)

            }
            // The shipping and receiving rows share NewChooseWayActivity and differ by the "way"
            // extra: 1 here, 2 for rlShouHuoDiManage.
            R.id.rlMyFaHuoManage -> {
                if (getString(
                        context,
                        AppConstant.IDCARDSTATUS
                    ) == "1"
                ) {
                    val b = Bundle()
                    b.putInt("way", 1)
                    skipActivity(context, NewChooseWayActivity::class.java, b)

                } else {
                    showAlertAdDialg()
                }

            }
            // Gated on the company status alone, so a company-verified user reaches it even if the
            // ID-card status is not "1". The toast reads "Please complete enterprise verification
            // first".
            R.id.rlMyBillManage -> {
                if (getString(context, AppConstant.COMPANYSTATUS) == "1") {
                    skipActivity(context, BillManageActivity::class.java)
                } else {
                    RxToast.info("请先完成企业认证")
                }


            }
            R.id.rlIdeaManage -> {
                skipActivity(context, IdeaActivity::class.java)
            }
            R.id.rlMyAlwaysWay -> {
                if (getString(
                        context,
                        AppConstant.IDCARDSTATUS
                    ) == "1"
                ) {
                    skipActivity(context, AlwaysUseWayActivity::class.java)

                } else {
                    showAlertAdDialg()
                }

            }
            R.id.ivSet -> {
                skipActivity(context, SeetingActivity::class.java)
            }
            R.id.rlMyCarrier -> {
                skipActivity(context, MyCarrierActivity::class.java)
            }
            // Same company-only gate and toast as rlMyBillManage, with no ID-card check.
            R.id.rlMyOwnerOrgan -> {
                if (getString(context, AppConstant.COMPANYSTATUS) == "1") {
                    skipActivity(context, OwnerOrganActivity::class.java)
                } else {
                    RxToast.info("请先完成企业认证")
                }
            }
            R.id.rlShouHuoDiManage -> {
                if (getString(
                        context,
                        AppConstant.IDCARDSTATUS
                    ) == "1"
                ) {
                    val b = Bundle()
                    b.putInt("way", 2)
                    skipActivity(context, NewChooseWayActivity::class.java, b)

                } else {
                    showAlertAdDialg()
                }
            }
        }
    }

    /**
     * Built on first use by showAlertAdDialg and kept in this field, so the layout is inflated and
     * its listeners wired only once per fragment instance.
     */
    private var dialog: Dialog? = null
    /**
     * Written only by getStatusSuccess. It starts at "0", so wallet rows stay blocked until the
     * presenter reports a different value.
     */
    var isPermission = "0"

    /**
     * Shows the full-screen verification prompt. The first call builds it; later calls re-show the
     * cached dialog.
     */
    private fun showAlertAdDialg() {
        if (dialog == null) {
            // requireContext throws if the fragment is not attached at the moment of the click.
            dialog = Dialog(requireContext(), R.style.fullscreen_dialog)
            val adView = LayoutInflater.from(context).inflate(R.layout.dialog_alert_ad, null, false)
            val ivClose = adView.findViewById<ImageView>(R.id.ivPopClose)
            val bntCheck = adView.findViewById<Button>(R.id.btnHomeCheck)
            dialog!!.setContentView(adView)
            dialog!!.window!!.setGravity(Gravity.CENTER)
            dialog!!.setCanceledOnTouchOutside(true)
            dialog!!.setCancelable(true)
            // Width and height are forced to MATCH_PARENT through the window attributes, which are
            // assigned back to the window so the change takes effect.
            val lp = dialog!!.window!!.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog!!.window!!.attributes = lp

            // Both buttons dismiss rather than discard the dialog, so the cached instance can be
            // shown again on the next refused click.
            ivClose.setOnClickListener {
                dialog!!.dismiss()
            }
            // Starts the chooser activity before dismissing. Tapping outside or pressing back also
            // closes the dialog, because it is cancelable.
            bntCheck.setOnClickListener {
                skipActivity(context, ChooseAttesActivity::class.java)
                dialog!!.dismiss()
            }
            // A freshly built dialog is not yet showing, so this check passes on the first call.
            if (!dialog!!.isShowing) {
                dialog!!.show()
            }
        } else {
            // Re-shows the cached dialog with the same content and listeners wired on the first
            // call.
            dialog!!.show()
        }
    }


}
