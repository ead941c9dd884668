/*
 * Connects each @BindView field of OnePieceTwoActivity to its view by id, and clears the fields
 * again on unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument constructor searches any given root. unbind may run only once. After it runs,
 * the fields are null, and any later use of them fails.
 */
package com.lorvovo.owner.ui.activity.oneclickdelivery;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovo.owner.R;

public class OnePieceTwoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as already cleared.
   */
  private OnePieceTwoActivity target;

  public OnePieceTwoActivity_ViewBinding(OnePieceTwoActivity target) {
    // Searches the whole window, so the activity's layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong type throws, and the quoted field
   * name appears in the message, before the activity can touch the field.
   */
  public OnePieceTwoActivity_ViewBinding(OnePieceTwoActivity target, View source) {
    this.target = target;

    target.llAdvance = Utils.findRequiredViewAsType(source, R.id.llAdvance, "field 'llAdvance'", LinearLayout.class);
    target.tvMeasureText = Utils.findRequiredViewAsType(source, R.id.tvMeasureText, "field 'tvMeasureText'", TextView.class);
    target.rlMeasureWay = Utils.findRequiredViewAsType(source, R.id.rlMeasureWay, "field 'rlMeasureWay'", RelativeLayout.class);
    target.tvNoCountText = Utils.findRequiredViewAsType(source, R.id.tvNoCountText, "field 'tvNoCountText'", TextView.class);
    target.rlNoCount = Utils.findRequiredViewAsType(source, R.id.rlNoCount, "field 'rlNoCount'", RelativeLayout.class);
    target.tvPayText = Utils.findRequiredViewAsType(source, R.id.tvPayText, "field 'tvPayText'", TextView.class);
    target.rlPayWay = Utils.findRequiredViewAsType(source, R.id.rlPayWay, "field 'rlPayWay'", RelativeLayout.class);
    target.btnGoPay = Utils.findRequiredViewAsType(source, R.id.btnGoPay, "field 'btnGoPay'", Button.class);
    target.etFreightMoney = Utils.findRequiredViewAsType(source, R.id.etFreightMoney, "field 'etFreightMoney'", EditText.class);
    target.isLoss = Utils.findRequiredViewAsType(source, R.id.isLoss, "field 'isLoss'", LinearLayout.class);
    // The llIsLoss view is stored in the field rlIsLoos, matching the id in the activity's
    // annotation.
    target.rlIsLoos = Utils.findRequiredViewAsType(source, R.id.llIsLoss, "field 'rlIsLoos'", LinearLayout.class);
    target.tvYuFuWay = Utils.findRequiredViewAsType(source, R.id.tvYuFuWay, "field 'tvYuFuWay'", TextView.class);
    target.tvYuFuTime = Utils.findRequiredViewAsType(source, R.id.tvYuFuTime, "field 'tvYuFuTime'", TextView.class);
    target.tvYUfuClass = Utils.findRequiredViewAsType(source, R.id.tvYUfuClass, "field 'tvYUfuClass'", TextView.class);
    target.isMianPei = Utils.findRequiredViewAsType(source, R.id.isMianPei, "field 'isMianPei'", TextView.class);
    target.tvIsMianPei = Utils.findRequiredViewAsType(source, R.id.tvIsMianPei, "field 'tvIsMianPei'", TextView.class);
    target.tvMianPeiFangAn = Utils.findRequiredViewAsType(source, R.id.tvMianPeiFangAn, "field 'tvMianPeiFangAn'", TextView.class);
    target.isYuFu = Utils.findRequiredViewAsType(source, R.id.isYuFu, "field 'isYuFu'", TextView.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tvMessageNum, "field 'tvMessageNum'", TextView.class);
    target.tvYunFei = Utils.findRequiredViewAsType(source, R.id.tvYunFei, "field 'tvYunFei'", TextView.class);
  }

  @Override
  public void unbind() {
    OnePieceTwoActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views from the torn-down layout.
    target.llAdvance = null;
    target.tvMeasureText = null;
    target.rlMeasureWay = null;
    target.tvNoCountText = null;
    target.rlNoCount = null;
    target.tvPayText = null;
    target.rlPayWay = null;
    target.btnGoPay = null;
    target.etFreightMoney = null;
    target.isLoss = null;
    target.rlIsLoos = null;
    target.tvYuFuWay = null;
    target.tvYuFuTime = null;
    target.tvYUfuClass = null;
    target.isMianPei = null;
    target.tvIsMianPei = null;
    target.tvMianPeiFangAn = null;
    target.isYuFu = null;
    target.tvMessageNum = null;
    target.tvYunFei = null;
  }
}
