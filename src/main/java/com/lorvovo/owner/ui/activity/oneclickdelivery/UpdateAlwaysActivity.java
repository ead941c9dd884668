/*
 * Edits one saved route between a delivery address and a receipt address, or creates a new one
 * when no route is passed in. Address picks come back as RxBus events and set the start or dest
 * point. Whenever both points exist, findWayLong() asks AMap for the distance asynchronously and
 * stores it in juli and the distance label. The fields fahuoID, shouhuoID, juli and fangshi are
 * shared by these paths, and all must be non-empty before the save button calls the presenter. The
 * presenter's success posts a RefreBean and closes the screen.
 */
package com.lorvovo.owner.ui.activity.oneclickdelivery;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.blankj.rxbus.RxBus;
import com.lorvovo.owner.R;
import com.lorvovo.owner.base.BaseActivity;
import com.lorvovo.owner.bean.FindAddrBean;
import com.lorvovo.owner.bean.FindWayBean;
import com.lorvovo.owner.bean.RefreBean;
import com.lorvovo.owner.ui.presenter.UpdateAlwaysPresenter;
import com.lorvovo.owner.ui.view.UpdateAlwaysView;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class UpdateAlwaysActivity extends BaseActivity<UpdateAlwaysView, UpdateAlwaysPresenter> implements View.OnClickListener, UpdateAlwaysView {

    //发货地id
    private String fahuoID = "";
    //收货地id
    private String shouhuoID = "";
    //距离
    private String juli = "";
    //方式
    private String fangshi = "";

    @BindView(R.id.tvFaHuoDi)
    TextView tvFaHuoDi;

    @BindView(R.id.rlFaHuoDi)
    RelativeLayout rlFaHuoDi;

    @BindView(R.id.tvShouHuoDi)
    TextView tvShouHuoDi;

    @BindView(R.id.rlShouHuoDi)
    RelativeLayout rlShouHuoDi;

    @BindView(R.id.tvKillMllion)
    TextView tvKillMllion;

    @BindView(R.id.rlChooseMap)
    RelativeLayout rlChooseMap;

    @BindView(R.id.btnNewAddress)
    Button btnNewAddress;


    /**
     * Non-null only when the screen was opened with a route under the "value" extra. It decides
     * between update and create on save.
     */
    private FindWayBean.RecordsBean route = null;

    @Override
    public UpdateAlwaysPresenter initPresenter() {
        return new UpdateAlwaysPresenter();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        route = (FindWayBean.RecordsBean) getIntent().getSerializableExtra("value");
        if (route != null) {
            // Coordinates arrive as strings, and Double.parseDouble throws NumberFormatException
            // on a non-numeric latitude or longitude.
            dest = new LatLonPoint(Double.parseDouble(route.getReceiptLatitude()), Double.parseDouble(route.getReceiptLongitude()));
            start = new LatLonPoint(Double.parseDouble(route.getDeliveryLatitude()), Double.parseDouble(route.getDeliveryLongitude()));
        }
        // This runs before the route's texts and ids are copied below. For an existing route,
        // fangshi is set here and then replaced by the route's stored way. The asynchronous result
        // may later overwrite juli and the label set below.
        findWayLong();
        rlChooseMap.setOnClickListener(this);
        rlFaHuoDi.setOnClickListener(this);
        rlShouHuoDi.setOnClickListener(this);
        btnNewAddress.setOnClickListener(this);
        // Each event updates one side by its attribution: 2 for receipt and 1 for delivery. Any
        // other value changes nothing but still starts a new distance search.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<FindAddrBean.RecordsBean>() {
            @Override
            public void onEvent(FindAddrBean.RecordsBean address) {
                //1发货地址 2收货地址
                if (address.getAddrAttribution() == 2) {
                    shouhuoID = address.getAddrId() + "";
                    tvShouHuoDi.setText(address.getAddrName());
                    dest = new LatLonPoint(Double.parseDouble(address.getLatitude()), Double.parseDouble(address.getLongitude()));
                } else if (address.getAddrAttribution() == 1) {
                    fahuoID = address.getAddrId() + "";
                    tvFaHuoDi.setText(address.getAddrName());
                    start = new LatLonPoint(Double.parseDouble(address.getLatitude()), Double.parseDouble(address.getLongitude()));
                }
                findWayLong();
            }
        });
        if (route != null) {
            tvShouHuoDi.setText(route.getReceiptAddrName());
            tvFaHuoDi.setText(route.getDeliveryAddrName());
            // Distance and way are joined with no separator between them.
            tvKillMllion.setText(route.getDeliveryReceiptDistance() + route.getDeliveryReceiptWay());
            fahuoID = route.getDeliveryAddrId();
            shouhuoID = route.getReceiptAddrId();
            juli = route.getDeliveryReceiptDistance();
            fangshi = route.getDeliveryReceiptWay();
        }
    }


    /**
     * Both stay null until a route or an address event supplies them, and findWayLong() does
     * nothing while either is missing.
     */
    LatLonPoint start = null;
    LatLonPoint dest = null;

    /**
     * 路程数据
     */
    private void findWayLong() {
        if (start != null && dest != null) {
            // Each search first fixes the way to this value. It then builds a fresh DistanceSearch
            // with a single origin, start, and dest as the destination.
            fangshi = "高速优先";
            distanceSearch = new DistanceSearch(context);
            distanceSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
                @Override
                public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
                    // A failed search (any code but AMap's success, 1000) leaves juli and the text as they were.
                    if (errorCode != 1000) return;
                    // Only the first result is read, since the query has one origin. Its distance
                    // is divided by 1000 and shown with the 公里 suffix, and the same quotient is
                    // stored in juli.
                    tvKillMllion.setText(distanceResult.getDistanceResults().get(0).getDistance() / 1000 + "公里 高速优先");
                    juli = distanceResult.getDistanceResults().get(0).getDistance() / 1000 + "";
                }
            });
            DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
            List<LatLonPoint> origins = new ArrayList<>();
            origins.add(start);
            distanceQuery.setOrigins(origins);
            distanceQuery.setDestination(dest);
            distanceQuery.setType(1);
            distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
        }
    }

    private DistanceSearch distanceSearch;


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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlFaHuoDi:
                Bundle bundle = new Bundle();
                // 1 and 2 match the attribution codes the RxBus callback reads: delivery and
                // receipt.
                bundle.putInt("way", 1);
                RxActivityTool.skipActivity(this, ChooseWayActivity.class, bundle);
                break;
            case R.id.rlShouHuoDi:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("way", 2);
                RxActivityTool.skipActivity(this, ChooseWayActivity.class, bundle2);
                break;
            case R.id.btnNewAddress:
                // All four values must be non-empty. The distance is filled only by a route or by
                // a successful search.
                if (fahuoID.equals("") || fangshi.equals("") || shouhuoID.equals("") || juli.equals("")) {
                    RxToast.info("请先完善信息");
                } else {
                    //新增
                    if (route == null) {
                        // An empty way id creates a route; otherwise the route's id is sent so the
                        // existing route is updated.
                        mPresenter.saveWay(fahuoID, shouhuoID, juli, fangshi, "");
                    } else {
                        //修改
                        mPresenter.saveWay(fahuoID, shouhuoID, juli, fangshi, route.getWayId() + "");
                    }
                }
                break;
        }
    }


    @Override
    public void saveSucess() {
        // RefreBean subscribers are notified before the screen closes.
        RxBus.getDefault().post(new RefreBean());
        finish();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_update_always;
    }

    @Override
    public String getTitleStr() {
        return "路线管理";
    }
}
