/*
 * Shows the fee rule for a one-click delivery plan and sends the freight price that completes the
 * shipment. init reads the plan number, goods id and unit from the launching Intent and starts two
 * presenter requests. findSucess fills the read-only rule rows and keeps the fee rule id, while
 * findCodeSuccess stores the measurement codes that feed the picker. Choosing a measurement way
 * sets measurement_type, and the pay button sends the price, plan number, rule id and that type.
 * saveSucess then closes the screen and notifies other screens over RxBus.
 */
package com.lorvovo.owner.ui.activity.oneclickdelivery;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.rxbus.RxBus;
import com.lorvovo.owner.R;
import com.lorvovo.owner.base.BaseActivity;
import com.lorvovo.owner.bean.FeeFindCodeBean;
import com.lorvovo.owner.bean.CheckOutFragmentBean;
import com.lorvovo.owner.bean.FinishBean;
import com.lorvovo.owner.bean.PieceTwoBean;
import com.lorvovo.owner.ui.presenter.OnePieceTwoPresenter;
import com.lorvovo.owner.ui.view.OnePieceTwoView;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;

public class OnePieceTwoActivity extends BaseActivity<OnePieceTwoView, OnePieceTwoPresenter> implements View.OnClickListener, OnePieceTwoView {
    @BindView(R.id.llIsLoss)
    LinearLayout rlIsLoos;
    @BindView(R.id.isLoss)
    LinearLayout isLoss;
    @BindView(R.id.llAdvance)
    LinearLayout llAdvance;
    @BindView(R.id.tvMeasureText)
    TextView tvMeasureText;
    @BindView(R.id.rlMeasureWay)
    RelativeLayout rlMeasureWay;
    @BindView(R.id.tvNoCountText)
    TextView tvNoCountText;
    @BindView(R.id.rlNoCount)
    RelativeLayout rlNoCount;
    @BindView(R.id.tvPayText)
    TextView tvPayText;
    @BindView(R.id.rlPayWay)
    RelativeLayout rlPayWay;
    @BindView(R.id.btnGoPay)
    Button btnGoPay;
    @BindView(R.id.etFreightMoney)
    EditText etFreightMoney;
    @BindView(R.id.tvYuFuWay)
    TextView tvYuFuWay;
    @BindView(R.id.tvYuFuTime)
    TextView tvYuFuTime;
    @BindView(R.id.tvYUfuClass)
    TextView tvYUfuClass;
    @BindView(R.id.isMianPei)
    TextView isMianPei;
    @BindView(R.id.tvIsMianPei)
    TextView tvIsMianPei;
    @BindView(R.id.tvMianPeiFangAn)
    TextView tvMianPeiFangAn;
    @BindView(R.id.isYuFu)
    TextView isYuFu;
    @BindView(R.id.tvMessageNum)
    TextView tvMessageNum;
    @BindView(R.id.tvYunFei)
    TextView tvYunFei;

    @Override
    public OnePieceTwoPresenter initPresenter() {
        return new OnePieceTwoPresenter();
    }

    /**
     * Rebuilt on each tap of the measurement row, so it shows whatever measureWayList holds at
     * that moment.
     */
    private OptionsPickerView pvNoLinkOptions;
    private String plan_serial_num = "";
    /**
     * Fee rule id taken from findSucess; it stays 0 until that arrives and is sent as text with
     * the order.
     */
    private int feeRuledId;
    private String goodsid;
    /**
     * Labels shown in the picker, built by findCodeSuccess in the same order as mData.getYF(), so
     * a picker index also picks the matching code.
     */
    private ArrayList<String> measureWayList = new ArrayList<>();
    /**
     * Code of the measurement way chosen in the picker; it stays empty if the user never picks
     * one, and is sent empty in that case.
     */
    private String measurement_type = "";
    private FeeFindCodeBean mData;
    /**
     * Unit name from the Intent, used in the freight label and in the fixed loss amount text; for
     * example, unit 吨 gives 运费（元/吨).
     */
    private String unit;
    @Override
    public int getLayout() {
        return R.layout.activity_one_piece_two;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The "num" extra is the plan serial number sent with the order, and "goodsid" selects
        // which fee rules to load.
        plan_serial_num = getIntent().getStringExtra("num");
        goodsid = getIntent().getStringExtra("goodsid");
        unit = getIntent().getStringExtra("unit");
        tvYunFei.setText("运费（元/"+unit+")");
        // Two requests start here; the screen is filled when findSucess and findCodeSuccess are
        // called with their results.
        mPresenter.findFeeRules(goodsid);
        mPresenter.getFindFeeCode();
        btnGoPay.setOnClickListener(this);
        rlMeasureWay.setOnClickListener(this);

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnGoPay:
                // An empty field or a lone decimal point is caught here.
                if(etFreightMoney.getText().toString().replace(".", "").equals("")){
                    RxToast.info("请输入运费");
                    return;
                }
                // The amount is sent in hundredths as an integer string, rounded to the nearest cent,
                // e.g. "19.99" becomes "1999".
                mPresenter.newNextGo(""+Math.round(Double.parseDouble(etFreightMoney.getText().toString())*100),plan_serial_num,""+feeRuledId,measurement_type);
                break;
            // The picker is rebuilt from the current list before each show, so codes loaded after
            // an earlier tap still appear.
            case R.id.rlMeasureWay:
                initNoLinkOptionsPicker(measureWayList, "measureWay");
                pvNoLinkOptions.show();
                break;
        }
    }

    @Override
    public void refreData() {
    }

    @Override
    public String getTitleStr() {
        return "一键发货";
    }

    @Override
    public void initEventAndData() {

    }

    /**
     * Builds a single-column picker over list; type decides what a selection updates, and only
     * "measureWay" has an effect.
     */
    public void initNoLinkOptionsPicker(ArrayList<String> list,String type) {// 条件选择器初始化，不联动

        pvNoLinkOptions = new OptionsPickerBuilder(this,new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                int code = -1;
                // Any type other than "measureWay" leaves code at -1, so the selection is ignored.
                switch (type){
                    case "measureWay":
                        code = 0;
                        break;
                }

                switch (code){
                    case 0:
                        tvMeasureText.setText(list.get(options1));
                        // options1 indexes both list and getYF(), which is correct only because
                        // findCodeSuccess built one from the other in the same order.
                        measurement_type = mData.getYF().get(options1).getCode();
                        break;
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        }).setItemVisibleCount(5)
                .build();
        // Only the first column gets data; the null second and third lists leave a one-column
        // picker.
        pvNoLinkOptions.setNPicker(list, null, null);
    }

    /**
     * Closes this screen first, then posts a FinishBean and a CheckOutFragmentBean with page 2 for
     * other screens to react to.
     */
    @Override
    public void saveSucess(String msg) {
        RxToast.info("发货成功");
        finish();
        RxBus.getDefault().post(new FinishBean());
        CheckOutFragmentBean plans = new CheckOutFragmentBean(); // the main screen shows its 计划 tab
        plans.setPage(2);
        RxBus.getDefault().post(plans);
    }

    @Override
    public void findSucess(PieceTwoBean bean) {
        // Kept for newNextGo when the pay button is tapped.
        feeRuledId = bean.getFeeRuleId();
        //去零规则
        switch (bean.getEraseZerolType()){
            case "1":
                tvNoCountText.setText("小数四舍五入");
                break;
            case "2":
                tvNoCountText.setText("小数向上取整");

                break;
            case "3":
                tvNoCountText.setText("小数向下取整");

                break;
            case "4":
                tvNoCountText.setText("五元");

                break;
            case "5":
                tvNoCountText.setText("十元");

                break;
        }
        //计量方案
        switch (bean.getMeasurementType()){
            case "1":
                tvMeasureText.setText("发货量");

                break;
            case "2":
                tvMeasureText.setText("收货量");

                break;
            case "3":
                tvMeasureText.setText("最大值");

                break;
            case "4":
                tvMeasureText.setText("最小值");

                break;
        }

        //结算
        switch (bean.getSettingType()){
            case "1":
                tvPayText.setText("到货现结");
                break;
            case "2":
                tvPayText.setText("周期结算");

                break;

        }

        //预付
        if(bean.getImprestIs() == 1){
            llAdvance.setVisibility(View.VISIBLE);
            isYuFu.setText("是");
        }else{
            llAdvance.setVisibility(View.GONE);
            isYuFu.setText("否");
        }

        //预付方式
        if(bean.getImprestType().equals("比例")){
            // Amounts and ratios arrive in hundredths; for example, an imprest num of 1250 shows
            // as 比例12.5%, or as (12.5)元 for any other imprest type.
            tvYuFuWay.setText(bean.getImprestType()+bean.getImprestNum()/100.00+"%");
        }else{
            tvYuFuWay.setText(bean.getImprestType()+"("+bean.getImprestNum()/100.00+")元");
        }

        tvYUfuClass.setText(bean.getImprestPayType());

        tvYuFuTime.setText(bean.getImprestTime());

        // Message type 1 is a fixed yuan amount and any other value is a percent, both stored in
        // hundredths.
        if(bean.getMessageType() == 1){
            tvMessageNum.setText(bean.getMessageNum()/100.00+"元");
        }else{
            tvMessageNum.setText(bean.getMessageNum()/100.00+"%");
        }
        // lossType toggles the isLoss block and lossIs toggles the llIsLoss block; values other
        // than 0 or 1 leave visibility as it was.
        switch (bean.getLossType()){
            case 0:
                isLoss.setVisibility(View.GONE);
                isMianPei.setText("否");
                break;
            case 1:
                isLoss.setVisibility(View.VISIBLE);
                isMianPei.setText("是");
                break;
        }
        switch (bean.getLossIs()){
            case 0:
                rlIsLoos.setVisibility(View.GONE);
                tvIsMianPei.setText("否");
                break;
            case 1:
                rlIsLoos.setVisibility(View.VISIBLE);
                tvIsMianPei.setText("是");
                break;
        }
        // Type 1 is a fixed quantity in the Intent's unit and type 2 is a percentage; for example,
        // 500 with unit 吨 gives 固定量(5.0)吨.
        switch (bean.getLossNumType()){
            case 1:
                tvMianPeiFangAn.setText("固定量("+bean.getLossNum()/100.00+")"+unit);
                break;
            case 2:
                tvMianPeiFangAn.setText("比例"+bean.getLossNum()/100.00+"%");
                break;
        }

    }

    /**
     * Replaces the stored codes and rebuilds the label list from them in order; an empty YF list
     * leaves the picker with no options.
     */
    @Override
    public void findCodeSuccess(FeeFindCodeBean bean) {
        this.mData = bean;
        measureWayList.clear();
        for (int i = 0;i<bean.getYF().size();i++){
            measureWayList.add(bean.getYF().get(i).getData());
        }
    }
}
