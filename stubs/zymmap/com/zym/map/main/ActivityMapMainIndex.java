// Stand-in for com.zym.map's address picker (no map SDK): a form for province, city, district, detail and coordinates,
// returned as an AddressDetail under KEY_RESULT_DATA with result code KEY_RESULT_CODE_SUCCESS.
package com.zym.map.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zym.map.base.entity.AddressDetail;

public class ActivityMapMainIndex extends Activity {
    public static final int KEY_REQUEST_CODE = 1000;
    public static final int KEY_RESULT_CODE_SUCCESS = 1001;
    public static final String KEY_RESULT_DATA = "key_result_data";
    private static final String[] HINTS = {"省份", "城市", "区县", "详细地址", "经度", "纬度"};
    private final EditText[] fields = new EditText[HINTS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择地址");
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < HINTS.length; i++) {
            fields[i] = new EditText(this);
            fields[i].setHint(HINTS[i]);
            if (i >= 4) fields[i].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            form.addView(fields[i]);
        }
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> confirm());
        form.addView(confirm);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        setContentView(scroll);
    }

    private String text(int i) {
        return fields[i].getText().toString().trim();
    }

    private Double number(int i) {
        try {
            return Double.parseDouble(text(i));
        } catch (NumberFormatException e) {
            fields[i].setError("请输入数字");
            return null;
        }
    }

    private void confirm() {
        Double lng = number(4), lat = number(5);
        if (lng == null || lat == null) return;
        AddressDetail detail = new AddressDetail(text(0), text(1), text(2), text(3), lng, lat);
        setResult(KEY_RESULT_CODE_SUCCESS, new Intent().putExtra(KEY_RESULT_DATA, detail));
        finish();
    }
}
