/*
 * Binds UpdateAlwaysActivity's seven views by resource id into its fields and releases them in
 * unbind(). Create it once the activity's layout is set, and unbind it a single time.
 */
package com.lorvovo.owner.ui.activity.oneclickdelivery;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovo.owner.R;

public class UpdateAlwaysActivity_ViewBinding implements Unbinder {
  private UpdateAlwaysActivity target;

  public UpdateAlwaysActivity_ViewBinding(UpdateAlwaysActivity target) {
    // Falls back to the window's decor view as the search root, which needs the content view to be
    // inflated already.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Butter Knife's Utils throws for any absent id or a view of the wrong class, and the message
   * names the affected field.
   */
  public UpdateAlwaysActivity_ViewBinding(UpdateAlwaysActivity target, View source) {
    this.target = target;

    target.tvFaHuoDi = Utils.findRequiredViewAsType(source, R.id.tvFaHuoDi, "field 'tvFaHuoDi'", TextView.class);
    target.rlFaHuoDi = Utils.findRequiredViewAsType(source, R.id.rlFaHuoDi, "field 'rlFaHuoDi'", RelativeLayout.class);
    target.tvShouHuoDi = Utils.findRequiredViewAsType(source, R.id.tvShouHuoDi, "field 'tvShouHuoDi'", TextView.class);
    target.rlShouHuoDi = Utils.findRequiredViewAsType(source, R.id.rlShouHuoDi, "field 'rlShouHuoDi'", RelativeLayout.class);
    target.tvKillMllion = Utils.findRequiredViewAsType(source, R.id.tvKillMllion, "field 'tvKillMllion'", TextView.class);
    target.rlChooseMap = Utils.findRequiredViewAsType(source, R.id.rlChooseMap, "field 'rlChooseMap'", RelativeLayout.class);
    target.btnNewAddress = Utils.findRequiredViewAsType(source, R.id.btnNewAddress, "field 'btnNewAddress'", Button.class);
  }

  @Override
  public void unbind() {
    UpdateAlwaysActivity target = this.target;
    // Calling unbind() again throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFaHuoDi = null;
    target.rlFaHuoDi = null;
    target.tvShouHuoDi = null;
    target.rlShouHuoDi = null;
    target.tvKillMllion = null;
    target.rlChooseMap = null;
    target.btnNewAddress = null;
  }
}
