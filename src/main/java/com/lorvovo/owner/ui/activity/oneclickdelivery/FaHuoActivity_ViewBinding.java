/*
 * Looks up the seven views of FaHuoActivity by resource id and assigns them to its fields, then
 * clears them again on unbind. The one-argument constructor searches the activity's decor view,
 * and the two-argument one searches any given root. Each findRequiredViewAsType call throws,
 * naming the field, if the id is missing or the view has the wrong class. unbind may run only
 * once.
 */
package com.lorvovo.owner.ui.activity.oneclickdelivery;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovo.owner.R;

public class FaHuoActivity_ViewBinding implements Unbinder {
  private FaHuoActivity target;

  public FaHuoActivity_ViewBinding(FaHuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaHuoActivity_ViewBinding(FaHuoActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.etUserPhone, "field 'etUserPhone'", EditText.class);
    target.etAddressName = Utils.findRequiredViewAsType(source, R.id.etAddressName, "field 'etAddressName'", EditText.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.tvAddressText = Utils.findRequiredViewAsType(source, R.id.tvAddressText, "field 'tvAddressText'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.btnSaveAddress = Utils.findRequiredViewAsType(source, R.id.btnSaveAddress, "field 'btnSaveAddress'", Button.class);
  }

  @Override
  public void unbind() {
    FaHuoActivity target = this.target;
    // Clearing target first makes a second unbind fail here, instead of nulling the fields again
    // without any error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views after unbinding.
    target.etName = null;
    target.etUserPhone = null;
    target.etAddressName = null;
    target.llAddress = null;
    target.tvAddressText = null;
    target.etAddress = null;
    target.btnSaveAddress = null;
  }
}
