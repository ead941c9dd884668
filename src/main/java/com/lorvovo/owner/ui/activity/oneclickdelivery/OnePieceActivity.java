/*
 * Collects the first step of a one-click shipment and submits it as a new plan. init fires six
 * presenter queries, and their callbacks fill the picker lists and may prefill the goods and car
 * choices. Row taps open pickers that write the chosen values into fields and labels. save()
 * checks those fields in order, builds the request map and calls newSavePlan. The reply reaches
 * newsaveSucess, which passes the serial number to saveSucess to open step 2, and any FinishBean
 * on the bus closes this screen.
 */
package com.lorvovo.owner.ui.activity.oneclickdelivery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.rxbus.RxBus;
import com.lorvovo.owner.R;
import com.lorvovo.owner.base.BaseActivity;
import com.lorvovo.owner.bean.CarChooseBean;
import com.lorvovo.owner.bean.FindGoodsBean;
import com.lorvovo.owner.bean.FindGoodsNameBean;
import com.lorvovo.owner.bean.FindPlanBean;
import com.lorvovo.owner.bean.FindWayBean;
import com.lorvovo.owner.bean.FinishBean;
import com.lorvovo.owner.bean.NewNexGoBean;
import com.lorvovo.owner.ui.presenter.OnePiecePresenter;
import com.lorvovo.owner.ui.view.OnePieceView;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一键发货, step 1: route, time window, quantity and price; saving opens step 2
 * (OnePieceTwoActivity), and the FinishBean it posts on success closes this screen too.
 */
public class OnePieceActivity extends BaseActivity<OnePieceView, OnePiecePresenter> implements View.OnClickListener, OnePieceView {
    @BindView(R.id.rlHuoWu)
    RelativeLayout rlHuoWu;
    @BindView(R.id.rlTimeClick)
    RelativeLayout rlTimeClick;
    @BindView(R.id.btnGoOn)
    Button btnGoOn;
    @BindView(R.id.rlHuoWuName)
    RelativeLayout rlHuoWuName;
    @BindView(R.id.tvHuoWuName)
    TextView tvHuoWuName;
    @BindView(R.id.tvHuoWuClass)
    TextView tvHuoWuClass;
    @BindView(R.id.tvHuoWuNum)
    TextView tvHuoWuNum;
    @BindView(R.id.etPlanNum)
    EditText etPlanNum;
    @BindView(R.id.etHuoWuPrice)
    EditText etHuoWuPrice;
    @BindView(R.id.tvTimeStart)
    TextView tvTimeStart;
    @BindView(R.id.tvTimeEnd)
    TextView tvTimeEnd;
    @BindView(R.id.rlTimeClickEnd)
    RelativeLayout rlTimeClickEnd;
    @BindView(R.id.tvFaHuoDi)
    TextView tvFaHuoDi;
    @BindView(R.id.tvShouHuoDi)
    TextView tvShouHuoDi;
    @BindView(R.id.rlChooseMap)
    RelativeLayout rlChooseMap;
    @BindView(R.id.tvKillMllion)
    TextView tvKillMllion;
    @BindView(R.id.rlFaHuoDi)
    RelativeLayout rlFaHuoDi;
    @BindView(R.id.rlShouHuoDi)
    RelativeLayout rlShouHuoDi;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.rlCarType)
    RelativeLayout rlCarType;
    @BindView(R.id.tvCarLong)
    TextView tvCarLong;
    @BindView(R.id.rlCarLong)
    RelativeLayout rlCarLong;

    /**
     * Filled by finWaySuccess. chooseWay builds the picker labels from it when the picker opens
     * and reads the chosen route back by the same index.
     */
    private final List<FindWayBean.RecordsBean> ways = new ArrayList<>();
    /**
     * Null until a route is picked. save() refuses to submit while it is null, and it supplies the
     * wayId and both address ids of the request.
     */
    private FindWayBean.RecordsBean way;
    /** Epoch ms of the picked times, "" until picked. */
    private String timeStart = "", timeEnd = "";
    /**
     * goodsId and unit are always set together by setGoods, either from the goods picker or from
     * findPlan data, and an empty goodsId blocks save(). carType and carSize stay empty when never
     * chosen and are then sent as empty strings.
     */
    private String goodsId = "", unit = "", carType = "", carSize = "";
    /**
     * Picker sources filled by the presenter callbacks below. Each callback clears its list before
     * adding, so a repeated response replaces the contents instead of appending to them.
     */
    private final List<FindGoodsBean> goodsTypes = new ArrayList<>();
    private final List<FindGoodsNameBean> goods = new ArrayList<>();
    private final List<CarChooseBean> carTypes = new ArrayList<>(), carSizes = new ArrayList<>();

    @Override
    public OnePiecePresenter initPresenter() {
        return new OnePiecePresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_one_piece;
    }

    @Override
    public String getTitleStr() {
        return "一键发货";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The six requests need no order among themselves, and each answer lands in its own
        // callback. findGoods starts with an empty type id, and picking a type reruns it with that
        // type's id.
        mPresenter.getFindWay();
        mPresenter.findGoodsType();
        mPresenter.findGoods("");
        mPresenter.carType();
        mPresenter.carSize();
        // The answer goes to finSucess, which prefills goods and car choices only when it carries
        // a goods name.
        mPresenter.findPlan();
        rlHuoWu.setOnClickListener(this);
        rlHuoWuName.setOnClickListener(this);
        rlCarType.setOnClickListener(this);
        rlCarLong.setOnClickListener(this);
        rlChooseMap.setOnClickListener(this);
        rlFaHuoDi.setOnClickListener(this);
        rlShouHuoDi.setOnClickListener(this);
        rlTimeClick.setOnClickListener(this);
        rlTimeClickEnd.setOnClickListener(this);
        btnGoOn.setOnClickListener(this);
        // Any FinishBean posted on the default bus finishes this activity, which is registered as
        // the subscriber.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<FinishBean>() {
            @Override
            public void onEvent(FinishBean finishBean) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All three route rows open the same picker, because one route sets both addresses and
            // the distance line together.
            case R.id.rlChooseMap:
            case R.id.rlFaHuoDi:
            case R.id.rlShouHuoDi:
                chooseWay();
                break;
            case R.id.rlTimeClick:
                chooseTime(true);
                break;
            case R.id.rlTimeClickEnd:
                chooseTime(false);
                break;
            case R.id.rlHuoWu:
                List<String> types = new ArrayList<>();
                for (FindGoodsBean t : goodsTypes) types.add(t.getGoodsTypeName());
                // Picking a type only relabels the type row and reloads the goods list. Goods
                // already chosen through setGoods stay selected until another name is picked.
                pick(types, i -> {
                    tvHuoWuClass.setText(types.get(i));
                    mPresenter.findGoods(goodsTypes.get(i).getGoodsTypeId() + "");
                });
                break;
            case R.id.rlHuoWuName:
                List<String> names = new ArrayList<>();
                for (FindGoodsNameBean g : goods) names.add(g.getGoodsName());
                // Id, name and unit all come from the same entry i, so the unit shown here and
                // later passed to step 2 belongs to the chosen goods.
                pick(names, i -> setGoods(goods.get(i).getGoodsId() + "", goods.get(i).getGoodsName(), goods.get(i).getUnit()));
                break;
            case R.id.rlCarType:
            case R.id.rlCarLong:
                // One branch serves both rows. isType, captured by the lambda, decides which list
                // feeds the picker and which field and label the choice writes; tapping rlCarLong,
                // for example, sets carSize and tvCarLong to the same text.
                boolean isType = v.getId() == R.id.rlCarType;
                List<String> cars = new ArrayList<>();
                for (CarChooseBean c : isType ? carTypes : carSizes) cars.add(c.getName());
                pick(cars, i -> {
                    if (isType) tvCarType.setText(carType = cars.get(i));
                    else tvCarLong.setText(carSize = cars.get(i));
                });
                break;
            case R.id.btnGoOn:
                save();
                break;
        }
    }

    private void chooseWay() {
        // With no saved routes the picker is not shown, and the user is asked to add a route
        // first.
        if (ways.isEmpty()) {
            RxToast.info("请先添加常用路线");
            return;
        }
        List<String> names = new ArrayList<>();
        // Each label reads delivery name, " - ", receipt name, in the same order as ways.
        for (FindWayBean.RecordsBean w : ways) names.add(w.getDeliveryAddrName() + " - " + w.getReceiptAddrName());
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, (o1, o2, o3, view) -> {
            way = ways.get(o1);
            tvFaHuoDi.setText(way.getDeliveryAddrName());
            tvShouHuoDi.setText(way.getReceiptAddrName());
            // The distance line joins the route's distance, 公里 and its way text.
            tvKillMllion.setText(way.getDeliveryReceiptDistance() + "公里 " + way.getDeliveryReceiptWay());
        }).build();
        picker.setNPicker(names, null, null);
        picker.show();
    }

    /**
     * Shared single-column picker. An empty list returns without showing anything, so tapping a
     * row before its data arrives does nothing; otherwise the callback receives the index of the
     * chosen item in items.
     */
    private void pick(List<String> items, java.util.function.IntConsumer chosen) {
        if (items.isEmpty()) return;
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, (o1, o2, o3, view) -> chosen.accept(o1)).build();
        picker.setNPicker(items, null, null);
        picker.show();
    }

    /**
     * Used both by the goods picker and by finSucess; goodsId and unit are later read by save()
     * and saveSucess.
     */
    private void setGoods(String id, String name, String goodsUnit) {
        goodsId = id;
        unit = goodsUnit;
        tvHuoWuName.setText(name);
        tvHuoWuNum.setText("单位：" + goodsUnit);
    }

    private void chooseTime(boolean start) {
        // The picker offers year through minute, with seconds off. The label gets the formatted
        // text, while the field keeps epoch milliseconds as a string that save() parses with
        // Long.parseLong and sends unchanged.
        new TimePickerBuilder(this, (date, view) -> {
            String text = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
            if (start) {
                timeStart = date.getTime() + "";
                tvTimeStart.setText(text);
            } else {
                timeEnd = date.getTime() + "";
                tvTimeEnd.setText(text);
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).build().show();
    }

    private void save() {
        // Checks run in this order, and only the first failing one is shown. Equal start and end
        // times pass, since only an end before the start is refused. The price field is optional.
        if (goodsId.equals("")) {
            RxToast.info("请选择货物名称");
        } else if (way == null) {
            RxToast.info("请选择路线");
        } else if (TextUtils.isEmpty(etPlanNum.getText().toString())) {
            RxToast.info("请输入计划量");
        } else if (timeStart.equals("") || timeEnd.equals("")) {
            RxToast.info("请选择时间");
        } else if (Long.parseLong(timeEnd) < Long.parseLong(timeStart)) {
            RxToast.info("开始时间不能大于结束时间");
        } else {
            String price = etHuoWuPrice.getText().toString();
            HashMap<String, Object> params = new HashMap<>();
            params.put("wayId", way.getWayId());
            params.put("deliveryAddrId", way.getDeliveryAddrId());
            params.put("receiptAddrId", way.getReceiptAddrId());
            params.put("planNum", etPlanNum.getText().toString());
            // Price is typed in yuan and sent in cents: "12.5" becomes 1250.0 after the multiply
            // and 1250 after rounding. An empty field, or one holding only dots, sends an empty
            // string instead.
            params.put("goodsPrice", price.replace(".", "").equals("") ? "" : Math.round(Double.parseDouble(price) * 100) + "");
            // Both times are the epoch millisecond strings stored by chooseTime.
            params.put("deliveryTime", timeStart);
            params.put("asofTime", timeEnd);
            params.put("goodsId", goodsId);
            params.put("carType", carType);
            params.put("carSize", carSize);
            mPresenter.newSavePlan(params);
        }
    }

    @Override
    public void saveSucess(String planSerialNum) {
        Bundle bundle = new Bundle();
        bundle.putString("num", planSerialNum);
        bundle.putString("goodsid", goodsId);
        bundle.putString("unit", unit);
        RxActivityTool.skipActivity(this, OnePieceTwoActivity.class, bundle);
    }

    @Override
    public void newsaveSucess(NewNexGoBean data) {
        // The save response is reduced to its serial number and handled like saveSucess.
        saveSucess(data.getPlanSerialNum());
    }

    @Override
    public void finWaySuccess(List<? extends FindWayBean.RecordsBean> data) {
        ways.clear();
        ways.addAll(data);
    }

    @Override
    public void catTypeSucess(List<? extends CarChooseBean> data) {
        carTypes.clear();
        carTypes.addAll(data);
    }

    @Override
    public void catSizeSucess(List<? extends CarChooseBean> data) {
        carSizes.clear();
        carSizes.addAll(data);
    }

    @Override
    public void finSucess(FindPlanBean data) {
        // Without a goods name nothing is prefilled. Otherwise the goods, its unit (taken from
        // meteringCompany) and both car fields are set as if picked, so the goods check in save()
        // passes without a manual choice.
        if (data.getGoodsName() == null) return;
        setGoods(data.getGoodsId() + "", data.getGoodsName(), data.getMeteringCompany());
        tvCarType.setText(carType = data.getCarType());
        tvCarLong.setText(carSize = data.getCarSize());
    }

    @Override
    public void findGoodsSuccess(List<? extends FindGoodsNameBean> data) {
        goods.clear();
        goods.addAll(data);
    }

    @Override
    public void findGoodsTypeSuccess(List<? extends FindGoodsBean> data) {
        goodsTypes.clear();
        goodsTypes.addAll(data);
    }

    @Override
    public void onBackIv() {
        // Finishes after the base class has handled the back icon.
        super.onBackIv();
        finish();
    }

    @Override
    public void initEventAndData() {
    }

    @Override
    public void refreData() {
    }

    @Override
    public void loadMore() {
    }
}
