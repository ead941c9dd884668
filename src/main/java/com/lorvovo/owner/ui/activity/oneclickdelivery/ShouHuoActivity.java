/*
 * Lets the user add or edit an address with contact name, phone, label, region and detailed street
 * address. init prefills the form from an optional serialized record, connects the region row to a
 * map picker activity, and connects the save button to validation plus a presenter call.
 * onActivityResult copies the chosen province, city, district, coordinates and detail back into
 * the form. A non-zero "id" extra makes save an update; otherwise a new address is created.
 * saveSucess closes the screen and posts a RefreBean over RxBus.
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

public class ShouHuoActivity extends BaseActivity<WrireShouHuoAddressView, WriteAddressPresenter> implements WrireShouHuoAddressView{

    @BindView(R.id.etUserPhone)
    EditText etUserPhone;
    @BindView(R.id.tvAddressText)
    TextView tvAddressText;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.etAddressName)
    EditText etAddressName;
    @BindView(R.id.btnSaveAddress)
    Button btnSaveAddress;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etAddress)
    EditText etAddress;
    /**
     * Province, city and district are kept apart from the shown region text because the presenter
     * receives them as separate values.
     */
    private String adname;//地区
    private String pname;//省
    private String cityname;//市
    /**
     * Id of the address being edited; 0 means a new address.
     */
    private int id;
    /**
     * Attribution code sent when creating a new address.
     */
    private int way;
    /**
     * Coordinates from the record or the map picker, sent as decimal strings (116.4 becomes
     * "116.4"); they are 0.0 until one of those sets them.
     */
    private double lng;
    private double lat;

    @Override
    public WriteAddressPresenter initPresenter() {
        return new WriteAddressPresenter();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shouhuodi;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("name");
        // A passed-in record prefills every field, including the region parts and coordinates, so
        // saving without reopening the map keeps them.
        FindAddrBean.RecordsBean data = (FindAddrBean.RecordsBean) getIntent().getSerializableExtra("data");
        if(!"".equals(name)){
            etName.setText(name);
        }
        if(data!=null){
            etName.setText(data.getName());
            etUserPhone.setText(data.getNameMobile());
            way = data.getAddrAttribution();
            etAddressName.setText(data.getAddrName());
            etAddress.setText(data.getDetailedAddr());
            pname = data.getProvince();
            cityname = data.getCity();
            adname = data.getDistrict();
            tvAddressText.setText(data.getSsqAddr());
            lng = Double.parseDouble(data.getLongitude());
            lat = Double.parseDouble(data.getLatitude());
        }
        // The "id" extra, not the record, decides whether saving updates or creates.
        id = getIntent().getIntExtra("id",0);
        way = getIntent().getIntExtra("way",0);
        llAddress.setOnClickListener(view -> {
            Intent mapIntent = new Intent(ShouHuoActivity.this, ActivityMapMainIndex.class);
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
            // The result returns to onActivityResult under this request code.
            startActivityForResult(mapIntent, ActivityMapMainIndex.KEY_REQUEST_CODE);
            // Slides the map screen in from the bottom, with no exit animation for this screen.
            overridePendingTransition(R.anim.slide_bottom_in, 0);
        });
        btnSaveAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in field order and stop at the first failure, so each tap shows at
                // most one toast.
                if(!RxRegTool.isMobile(etUserPhone.getText().toString())){
                    RxToast.info("请输入正确手机号");
                    return;
                }
                if(etName.getText().toString().equals("")){
                    RxToast.info("请输入发货人姓名");
                    return;
                }
                if(etAddressName.getText().toString().equals("")){
                    RxToast.info("请输入地址名称");
                    return;
                }
                // The region text is filled only from a record or the map picker, so this check
                // requires one of them.
                if(tvAddressText.getText().toString().equals("")){
                    RxToast.info("请选择地址");
                    return;
                }
                if(etAddress.getText().toString().equals("")){
                    RxToast.info("请输入地址");
                    return;
                }
                // An update always sends attribution "1" together with the id, while a create
                // sends the stored way instead.
                if(id !=0){
                    mPresenter.updateWay(etName.getText().toString(),etUserPhone.getText().toString(),"1",etAddressName.getText().toString(),pname,cityname,adname,etAddress.getText().toString(),lng+"",lat+"",id+"");
                }else{
                    mPresenter.saveWay(etName.getText().toString(),etUserPhone.getText().toString(),way+"",etAddressName.getText().toString(),pname,cityname,adname,etAddress.getText().toString(),lng+"",lat+"");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker may return no Intent, and the form then stays unchanged.
        if (data == null) {
            return;
        }
        // Only a successful result for the map request updates the form; any other result is
        // ignored.
        if (requestCode == ActivityMapMainIndex.KEY_REQUEST_CODE && resultCode == ActivityMapMainIndex.KEY_RESULT_CODE_SUCCESS) {
            AddressDetail addressDetail = data.getParcelableExtra(ActivityMapMainIndex.KEY_RESULT_DATA);
            pname = addressDetail.getPname();
            cityname = addressDetail.getCityname();
            adname = addressDetail.getAdname();
            lng = addressDetail.getLng();
            lat = addressDetail.getLat();
            // The region text joins the three names with no separator, and save checks only that
            // this text is non-empty.
            tvAddressText.setText(pname+cityname+adname);
            etAddress.setText(addressDetail.getDetail());
        }
    }
    private int getResourcesColor(int color) {
        return ContextCompat.getColor(this, color);
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void refreData() {

    }

    @Override
    public String getTitleStr() {
        return "添加地址";
    }

    @Override
    public void initEventAndData() {

    }

    @Override
    public void saveSucess() {
        // Closes first, then posts a RefreBean for other screens to react to.
        finish();
        RxBus.getDefault().post(new RefreBean());
    }
}
