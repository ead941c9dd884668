/*
 * Collects the terms for publishing a grab order from a plan and sends them through
 * IssOrderPresenter. The plan arrives as the myData extra and, when a planNum extra is given, is
 * replaced by the presenter's findSucess() callback. The user picks start and end times in a
 * bottom time picker, a bargaining price range, a waybill count, and vehicles from two chooser
 * screens whose results return to onActivityResult() under request codes 1 and 2. The submit
 * button checks these in a fixed order and converts prices and times before calling sendBill(),
 * and sendSucess() then closes the screen.
 */
package com.lorvovo.owner.ui.activity.plan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.rxbus.RxBus;
import com.lorvovo.owner.R;
import com.lorvovo.owner.base.BaseActivity;
import com.lorvovo.owner.bean.CarCookPlanBean;
import com.lorvovo.owner.bean.IssCarCookChooseBean;
import com.lorvovo.owner.bean.PlanCarChooseBean;
import com.lorvovo.owner.ui.presenter.IssOrderPresenter;
import com.lorvovo.owner.ui.view.IssOrderView;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxConstTool;
import com.vondear.rxtool.RxTimeTool;
import com.vondear.rxtool.view.RxToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class IssueOrderActivity extends BaseActivity<IssOrderView, IssOrderPresenter> implements View.OnClickListener, IssOrderView {

    @BindView(R.id.etPlanMoney)
    EditText etPlanMoney;
    @BindView(R.id.tvPlanPiece)
    TextView tvPlanPiece;
    @BindView(R.id.tvTalk)
    TextView tvTalk;

    @BindView(R.id.etLowNum)
    EditText etLowNum;
    @BindView(R.id.etHighNum)
    EditText etHighNum;

    @BindView(R.id.tvLastUnit)
    TextView tvLastUnit;
    @BindView(R.id.tvLastNum)
    TextView tvLastNum;


    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;

    @BindView(R.id.tvTimeLong)
    TextView tvTimeLong;

    @BindView(R.id.tvBillNum)
    EditText tvBillNum;


    @BindView(R.id.tvCar)
    TextView tvCar;

    @BindView(R.id.btnQueryGo)
    Button btnQueryGo;


    @BindView(R.id.rgAdvance)
    RadioGroup rgAdvance;

    @BindView(R.id.rbAdvance)
    RadioButton rbAdvance;
    @BindView(R.id.rbSettle)
    RadioButton rbSettle;

    private CarCookPlanBean myData;
    /**
     * The plan passed in myData until findSucess() replaces it with the fetched one; both the
     * submit button and the tvCar row read it.
     */
    private CarCookPlanBean data;


    /**
     * Plan serial number from the intent. It is passed to both chooser screens and to sendBill().
     */
    private String planSerNum;


    @BindView(R.id.tvIsChooseNum)
    TextView tvIsChooseNum;

    @BindView(R.id.tvCarCookChoose)
    TextView tvCarCookChoose;


    @BindView(R.id.tvCarType)
    TextView tvCarType;

    @BindView(R.id.tvCarSize)
    TextView tvCarSize;


    @Override
    public IssOrderPresenter initPresenter() {
        return new IssOrderPresenter();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        String planNum = getIntent().getStringExtra("planNum");

        planSerNum = getIntent().getStringExtra("planSerNum");

        // myData must be present, because its metering unit is read a few lines below and a null
        // extra would throw there.
        myData = (CarCookPlanBean) getIntent().getSerializableExtra("myData");
        data = myData;
        // Without planNum no plan is fetched, and data stays the plan passed in.
        if (!TextUtils.isEmpty(planNum)) {
            mPresenter.findPlan(planNum);
        }
        // Each label embeds the plan's metering unit, so the prices read per unit.
        tvPlanPiece.setText("计划价格(元/" + myData.getMeteringCompany() + ")");
        tvTalk.setText("议价区间(元/" + myData.getMeteringCompany() + ")");
        tvLastUnit.setText("剩余计划量(" + myData.getMeteringCompany() + ")");

        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);

        // goodsSourceStatus becomes "0" for rbAdvance and "1" for rbSettle. It starts at "0", so
        // an untouched group sends "0".
        rgAdvance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbAdvance:
                        goodsSourceStatus = "0";
                        break;
                    case R.id.rbSettle:
                        goodsSourceStatus = "1";
                        break;
                }
            }
        });

        tvCar.setOnClickListener(this);

        RxBus.getDefault().subscribe(this, new RxBus.Callback<ArrayList<PlanCarChooseBean>>() {
            @Override
            public void onEvent(ArrayList<PlanCarChooseBean> cars) {

            }
        });
        RxBus.getDefault().subscribeSticky(this, new RxBus.Callback<ArrayList<IssCarCookChooseBean>>() {
            @Override
            public void onEvent(ArrayList<IssCarCookChooseBean> cars) {

            }
        });


        btnQueryGo.setOnClickListener(this);
        tvCarCookChoose.setOnClickListener(this);
    }

    /**
     * Sent as the first argument of sendBill() and changed only by rgAdvance.
     */
    private String goodsSourceStatus = "0";
    /**
     * timestart and timeend hold milliseconds as strings and stay null until picked. Submit
     * converts them to seconds.
     */
    private String timestart;
    private String timeend;
    /**
     * A new picker is built on every time-field click, so each instance serves one field.
     */
    private TimePickerView pvTime;

    private void initTimePicker(String type) {
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            // Any type other than "start" writes the end time.
            if (type.equals("start")) {
                tvStartTime.setText(getTime(date));
                timestart = date.getTime() + "";
            } else {
                tvEndTime.setText(getTime(date));
                timeend = date.getTime() + "";
            }
            // Once both times exist, the duration in minutes is taken from the two displayed
            // texts; for example, 10:00:00 to 11:30:00 on one day gives 90. This text is sent as
            // the duration argument of sendBill().
            if (!TextUtils.isEmpty(timestart) && !TextUtils.isEmpty(timeend)) {
                tvTimeLong.setText(RxTimeTool.getIntervalTime(tvStartTime.getText().toString(),
                        tvEndTime.getText().toString(),
                        RxConstTool.TimeUnit.MIN) + "");
            }
        }).setTimeSelectChangeListener(date -> {

        }).setType(new boolean[]{true, true, true, true, true, true}).isDialog(true).addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f).isAlphaGradient(true).build();
        // The picker runs as a dialog, so its container is stretched to full width at the bottom,
        // with a slide animation and a 0.3 dim behind it.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Formats to the second, and this is the text the interval calculation reads back.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvStartTime:
                initTimePicker("start");
                pvTime.show();
                break;
            case R.id.tvEndTime:
                initTimePicker("end");
                pvTime.show();
                break;
            case R.id.btnQueryGo:
                // Checks run in this order: a reversed range (low above high), then a missing
                // price, missing times, a missing waybill count, and end before start.
                // Integer.parseInt throws NumberFormatException on text that is not a whole
                // number.
                if (!etLowNum.getText().toString().equals("") && !etHighNum.getText().toString().equals("")
                        && Integer.parseInt(etLowNum.getText().toString()) > Integer.parseInt(etHighNum.getText().toString())) {
                    RxToast.info("无效议价区间");
                } else {
                    if (etLowNum.getText().toString().equals("") || etHighNum.getText().toString().equals("")) {
                        RxToast.info("请输入价格区间");
                    } else if (TextUtils.isEmpty(timestart) || TextUtils.isEmpty(timeend)) {
                        RxToast.info("请选择时间");
                    } else if (tvBillNum.getText().toString().equals("")) {
                        RxToast.info("请输入运单数");
                    } else if (Long.valueOf(timeend) - Long.valueOf(timestart) < 0) {
                        RxToast.info("开始时间不能大于结束时间");
                    } else {
                        // Prices go out multiplied by 100, so 35 becomes "3500", the inverse of
                        // findSucess() dividing freightMoney by 100. Times go out in seconds, so
                        // 123456 ms becomes "123". car carries the IDs from request 2 and result
                        // the IDs from request 1.
                        mPresenter.sendBill(goodsSourceStatus, (Integer.parseInt(etLowNum.getText().toString()) * 100) + "", data.getOrderPlanId(), "1", tvTimeLong.getText().toString(), car, "", planSerNum, (Long.valueOf(timestart) / 1000) + "", (Long.valueOf(timeend) / 1000) + "", result, tvBillNum.getText().toString(), (Integer.parseInt(etHighNum.getText().toString()) * 100) + "");
                    }
                }
                break;
            case R.id.tvCarCookChoose:
                Bundle bundle1 = new Bundle();
                bundle1.putString("planNum", planSerNum);
                // Request code 2 sends the picked list into carCook in onActivityResult().
                RxActivityTool.skipActivityForResult(IssueOrderActivity.this, IssCarCookChooseActivity.class, bundle1, 2);
                break;
            case R.id.tvCar:
                Bundle bundle = new Bundle();
                // carType comes from data, which is the passed plan or the fetched one depending
                // on whether findSucess() has run yet.
                bundle.putString("carType", data.getCarType());
                bundle.putString("planNum", planSerNum);
                RxActivityTool.skipActivityForResult(this, IssueOrderCarChooseActivity.class, bundle, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match. Any other pair, such as a
        // cancelled pick, leaves the selection unchanged.
        if (requestCode == 1 && resultCode == 1) {
            // The Intent parameter shadows the data field inside this method.
            if (data != null) {
                ArrayList<PlanCarChooseBean> clickCar = (ArrayList<PlanCarChooseBean>) data.getSerializableExtra("clickCar");
                // The new pick replaces the previous one rather than adding to it.
                pcrList.clear();
                pcrList.addAll(clickCar);
                ArrayList<String> tranIds = new ArrayList<>();
                ArrayList<String> driverNames = new ArrayList<>();
                tranIds.clear();
                driverNames.clear();
                for (int i = 0; i < pcrList.size(); i++) {
                    tranIds.add(pcrList.get(i).getTranId());
                    driverNames.add(pcrList.get(i).getDriverName());
                }
                // The two sizes are added before the string is appended, so 2 and 3 give "5辆", a
                // total across both choosers.
                tvIsChooseNum.setText(pcrList.size() + carCook.size() + "辆");
                // ArrayList.toString gives "[a, b]". Stripping the brackets and all spaces leaves
                // "a,b" for the request, while the displayed names keep ", " between them.
                result = tranIds.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                tvCar.setText(driverNames.toString().replace("[", "").replace("]", ""));
            }
        } else if (requestCode == 2 && resultCode == 2) {
            if (data != null) {
                ArrayList<IssCarCookChooseBean> clickCar = (ArrayList<IssCarCookChooseBean>) data.getSerializableExtra("clickCar");
                carCook.clear();
                carCook.addAll(clickCar);
                ArrayList<String> tranIds = new ArrayList<>();
                ArrayList<String> driverNames = new ArrayList<>();
                tranIds.clear();
                driverNames.clear();
                for (int i = 0; i < carCook.size(); i++) {
                    tranIds.add(carCook.get(i).getTranId());
                    driverNames.add(carCook.get(i).getDriverName());
                }
                // Joined the same way as above; these IDs become the car argument of sendBill().
                car = tranIds.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
                tvCarCookChoose.setText(driverNames.toString().replace("[", "").replace("]", ""));
                tvIsChooseNum.setText(pcrList.size() + carCook.size() + "辆");
            }
        }
    }

    /**
     * Both lists persist across picks so tvIsChooseNum can sum them, and each is replaced whole by
     * its own chooser.
     */
    private ArrayList<IssCarCookChooseBean> carCook = new ArrayList<>();
    private ArrayList<PlanCarChooseBean> pcrList = new ArrayList<>();

    /**
     * Comma-joined transport IDs, empty until a pick returns and sent empty if none was made.
     */
    private String car = "";
    private String result = "";

    @Override
    public void findSucess(CarCookPlanBean data) {
        this.data = data;
        // freightMoney is held in hundredths, so 12345 displays as 123.45.
        etPlanMoney.setText((data.getFreightMoney() / 100.0) + "");
        // Remaining plan quantity, shown under the unit label set in init().
        tvLastNum.setText(data.getPlanNum() + "");
        tvCarType.setText(data.getCarType());
        tvCarSize.setText(data.getCarSize());
    }

    @Override
    public void onBackIv() {
        super.onBackIv();
        finish();
    }

    @Override
    public void refreData() {

    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void sendSucess(String s) {
        // The response string is not used; success only closes the screen.
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_issue_order;
    }

    @Override
    public String getTitleStr() {
        return "发布抢单";
    }
}
