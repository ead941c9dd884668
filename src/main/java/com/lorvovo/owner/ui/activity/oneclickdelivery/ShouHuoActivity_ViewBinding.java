/*
 * Looks up seven views of ShouHuoActivity by id in a source view and stores each in the matching
 * activity field, and unbind() sets those fields back to null. Construct it after the activity's
 * layout is in place, and call unbind() at most once.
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

public class ShouHuoActivity_ViewBinding implements Unbinder {
  private ShouHuoActivity target;

  /**
   * The lookup root is the activity window's decor view, so the content layout must already be
   * inflated when this runs.
   */
  public ShouHuoActivity_ViewBinding(ShouHuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. Butter Knife's Utils throws if an id is missing or its view is not
   * of the given class, and it names the field in the message.
   */
  public ShouHuoActivity_ViewBinding(ShouHuoActivity target, View source) {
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
    ShouHuoActivity target = this.target;
    // A second call fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etUserPhone = null;
    target.etAddressName = null;
    target.llAddress = null;
    target.tvAddressText = null;
    target.etAddress = null;
    target.btnSaveAddress = null;
  }
}
