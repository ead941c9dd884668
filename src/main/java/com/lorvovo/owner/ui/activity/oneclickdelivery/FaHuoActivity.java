/*
 * Screen for entering or editing an address made of a contact name, a phone number, an address
 * name, a region picked on a map screen and a detailed address. init pre-fills the inputs from an
 * optional "name" extra and an optional serialized record, reads an "id" extra, and wires two
 * click handlers. Tapping the address row opens ActivityMapMainIndex for a result, and
 * onActivityResult copies the chosen province, city, district and coordinates into fields that the
 * save handler also reads. The save button checks the inputs in order, then calls the presenter's
 * saveWay when id is 0 or updateWay otherwise. saveSucess closes the screen and posts a RefreBean
 * on RxBus.
 */
package com.lorvovo.owner.ui.activity.oneclickdelivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.rxbus.RxBus;
import com.lorvovo.owner.R;
import com.lorvovo.owner.base.BaseActivity;
import com.lorvovo.owner.bean.FindAddrBean;
import com.lorvovo.owner.bean.RefreBean;
import com.lorvovo.owner.ui.presenter.WriteAddressPresenter;
import com.lorvovo.owner.ui.view.WrireShouHuoAddressView;
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.view.RxToast;
import com.zym.map.base.entity.AddressDetail;
import com.zym.map.base.entity.Customize;
import com.zym.map.main.ActivityMapMainIndex;

public class FaHuoActivity extends BaseActivity<WrireShouHuoAddressView, WriteAddressPresenter> implements WrireShouHuoAddressView {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etUserPhone)
    EditText etUserPhone;
    @BindView(R.id.etAddressName)
    EditText etAddressName;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tvAddressText)
    TextView tvAddressText;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.btnSaveAddress)
    Button btnSaveAddress;


    @Override
    public WriteAddressPresenter initPresenter() {
        return new WriteAddressPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_map;
    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public String getTitleStr() {

        // The same title is returned whether the screen adds a new address or edits an existing
        // one.
        return "添加地址";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("name");
        FindAddrBean.RecordsBean bean= (FindAddrBean.RecordsBean) getIntent().getSerializableExtra("data");

        // When both extras are present, the record's name replaces this one because it is applied
        // afterwards.
        if(!"".equals(name)){
            etName.setText(name);
        }

        // Pre-fill from an existing record. The region parts and coordinates go into the same
        // fields a map pick would set, so saving without reopening the map keeps the stored
        // location. The record's longitude and latitude must be numeric strings, since
        // Double.parseDouble throws on null or non-numeric text.
        if(bean!=null){
            etName.setText(bean.getName());
            etUserPhone.setText(bean.getNameMobile());
            etAddressName.setText(bean.getAddrName());
            etAddress.setText(bean.getDetailedAddr());
            pname=bean.getProvince();
            cityname=bean.getCity();
            adname=bean.getDistrict();
            tvAddressText.setText(bean.getSsqAddr());
            lng=Double.parseDouble(bean.getLongitude());
            lat=Double.parseDouble(bean.getLatitude());
        }

        // A missing "id" extra defaults to 0, which the save handler treats as a new address; the
        // record above does not set this value.
        id = getIntent().getIntExtra("id",0);
        // Opens the map picker for a result, and the reply is handled in onActivityResult under
        // KEY_REQUEST_CODE.
        llAddress.setOnClickListener(view -> {
            Intent intent = new Intent(this, ActivityMapMainIndex.class);
            Customize customize = new Customize();
            customize.setBgColor(getResourcesColor(R.color.colorAccent));
            customize.setBackText("返回");
            customize.setBackColor(getResourcesColor(R.color.colorPrimary));
            customize.setTitle("搜索");
            customize.setTitleColor(getResourcesColor(R.color.colorPrimary));
            customize.setSearchIcon(R.mipmap.attes_icon);
            customize.setConfirmBg(R.drawable.selector_bg);
            customize.setConfirmText("重新");
            customize.setConfirmTextColor(getResourcesColor(R.color.colorPrimary));
            customize.setLocationCenterIcon(R.mipmap.back_top_icon);
            customize.setLocationBackIcon(R.mipmap.back_indce);
            customize.setRvSelectIcon(R.mipmap.huowu_icon);
            customize.setSearchBackIcon(R.mipmap.back);
            customize.setSearchInputHint("请输入地址");
            startActivityForResult(intent, ActivityMapMainIndex.KEY_REQUEST_CODE);
            // Replaces the enter animation with a slide in from the bottom; 0 means no exit
            // animation for this screen.
            overridePendingTransition(R.anim.slide_bottom_in, 0);
        });

        btnSaveAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in this order and stop at the first failure, so each tap shows at
                // most one toast. For example, a valid phone with an empty name reports only the
                // name message.
                if (!(RxRegTool.isMobile(etUserPhone.getText().toString()))) {
                    RxToast.info("请输入正确手机号");
                    return;
                }
                if (etName.getText().toString().equals("")) {
                    RxToast.info("请输入收货人姓名");
                    return;
                }
                if (etAddressName.getText().toString().equals("")) {
                    RxToast.info("请输入地址名称");
                    return;
                }

                // This label is filled either from the record's combined region or from a map
                // pick, so saving is blocked until one of them has happened.
                if (tvAddressText.getText().toString().equals("")) {
                    RxToast.info("请选择地址");
                    return;
                }

                if (etAddress.getText().toString().equals("")) {
                    RxToast.info("请输入地址");
                    return;
                }


                // id 0 means a new address, otherwise the existing one is updated
                if(id==0){
                    // The coordinates are sent as default double strings, so 120.5 becomes
                    // "120.5".
                    mPresenter.saveWay(etName.getText().toString(),etUserPhone.getText().toString(),"2",
                            etAddressName.getText().toString(),pname,cityname,adname,etAddress.getText().toString(),""+lng,""+lat);
                }else{
                    // The record id is also sent as text, so 42 becomes "42".
                    mPresenter.updateWay(etName.getText().toString(),etUserPhone.getText().toString(),"2",
                            etAddressName.getText().toString(),pname,cityname,adname,etAddress.getText().toString(),""+lng,""+lat,""+id);
                }
            }
        });

    }


    /**
     * These region parts and coordinates are shared by the pre-fill in init, the map result and
     * the save handler, and whichever wrote last is what gets saved.
     */
    private String pname;
    private String cityname;
    private String adname;
    private double lng, lat;
    /**
     * A nonzero value selects updateWay instead of saveWay.
     */
    private int id;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the picker can return no Intent, and this early return stops the
        // extraction below from running on null.
        if (data == null) {
            return;
        }
        // Only a successful reply to this screen's own request code is used; any other result
        // leaves the current fields unchanged.
        if (requestCode == ActivityMapMainIndex.KEY_REQUEST_CODE && resultCode == ActivityMapMainIndex.KEY_RESULT_CODE_SUCCESS) {
            AddressDetail addressDetail = data.getParcelableExtra(ActivityMapMainIndex.KEY_RESULT_DATA);
            pname = addressDetail.getPname();
            cityname = addressDetail.getCityname();
            adname = addressDetail.getAdname();
            lng = addressDetail.getLng();
            lat = addressDetail.getLat();
            // The three parts are joined with no separator, so a province "A", city "B" and
            // district "C" give the label "ABC".
            tvAddressText.setText(pname + cityname + adname);
            etAddress.setText(addressDetail.getDetail());
        }
    }

    /**
     * Converts a color resource id into its ARGB int value through ContextCompat.
     */
    private int getResourcesColor(int id) {
        return ContextCompat.getColor(this, id);
    }

    /**
     * Both list hooks from the view interface are left empty on this screen.
     */
    @Override
    public void loadMore() {

    }

    @Override
    public void refreData() {

    }


    @Override
    public void saveSucess() {
        // finish only schedules the close, so the post below still runs, and RefreBean subscribers
        // on the default RxBus receive it while this screen is closing.
        finish();
        RxBus.getDefault().post(new RefreBean());
    }
}
