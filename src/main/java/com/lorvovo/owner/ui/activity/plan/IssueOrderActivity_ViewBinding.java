/*
 * Connects IssueOrderActivity's view fields to the views of its layout and later disconnects them.
 * The constructor looks up each id in the given root, checks its type and stores it into the
 * matching field of target. unbind() clears all of those fields once and forgets target, so a
 * second call fails.
 */
package com.lorvovo.owner.ui.activity.plan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovo.owner.R;

/**
 * Assigns IssueOrderActivity's bound view fields from the layout, and clears them again on unbind.
 */
public class IssueOrderActivity_ViewBinding implements Unbinder {
  private IssueOrderActivity target;

  public IssueOrderActivity_ViewBinding(IssueOrderActivity target) {
    // Uses the activity's window decor view as root, so the layout must already be set; otherwise
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public IssueOrderActivity_ViewBinding(IssueOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing from source or the view has
    // another class; the quoted field name appears in that message. The fields are independent, so
    // their order has no effect.
    target.etPlanMoney = Utils.findRequiredViewAsType(source, R.id.etPlanMoney, "field 'etPlanMoney'", EditText.class);
    target.tvPlanPiece = Utils.findRequiredViewAsType(source, R.id.tvPlanPiece, "field 'tvPlanPiece'", TextView.class);
    target.tvTalk = Utils.findRequiredViewAsType(source, R.id.tvTalk, "field 'tvTalk'", TextView.class);
    target.etLowNum = Utils.findRequiredViewAsType(source, R.id.etLowNum, "field 'etLowNum'", EditText.class);
    target.etHighNum = Utils.findRequiredViewAsType(source, R.id.etHighNum, "field 'etHighNum'", EditText.class);
    target.tvLastUnit = Utils.findRequiredViewAsType(source, R.id.tvLastUnit, "field 'tvLastUnit'", TextView.class);
    target.tvLastNum = Utils.findRequiredViewAsType(source, R.id.tvLastNum, "field 'tvLastNum'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvTimeLong = Utils.findRequiredViewAsType(source, R.id.tvTimeLong, "field 'tvTimeLong'", TextView.class);
    // tvBillNum is cast to EditText, so the layout's tvBillNum view must be an EditText despite
    // the tv prefix.
    target.tvBillNum = Utils.findRequiredViewAsType(source, R.id.tvBillNum, "field 'tvBillNum'", EditText.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tvCar, "field 'tvCar'", TextView.class);
    target.btnQueryGo = Utils.findRequiredViewAsType(source, R.id.btnQueryGo, "field 'btnQueryGo'", Button.class);
    target.rgAdvance = Utils.findRequiredViewAsType(source, R.id.rgAdvance, "field 'rgAdvance'", RadioGroup.class);
    target.rbAdvance = Utils.findRequiredViewAsType(source, R.id.rbAdvance, "field 'rbAdvance'", RadioButton.class);
    target.rbSettle = Utils.findRequiredViewAsType(source, R.id.rbSettle, "field 'rbSettle'", RadioButton.class);
    target.tvIsChooseNum = Utils.findRequiredViewAsType(source, R.id.tvIsChooseNum, "field 'tvIsChooseNum'", TextView.class);
    target.tvCarCookChoose = Utils.findRequiredViewAsType(source, R.id.tvCarCookChoose, "field 'tvCarCookChoose'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvCarSize = Utils.findRequiredViewAsType(source, R.id.tvCarSize, "field 'tvCarSize'", TextView.class);
  }

  @Override
  public void unbind() {
    IssueOrderActivity target = this.target;
    // A second unbind throws instead of doing nothing. Clearing target before the fields marks
    // this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbind, and any later
    // read of these fields yields null.
    target.etPlanMoney = null;
    target.tvPlanPiece = null;
    target.tvTalk = null;
    target.etLowNum = null;
    target.etHighNum = null;
    target.tvLastUnit = null;
    target.tvLastNum = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvTimeLong = null;
    target.tvBillNum = null;
    target.tvCar = null;
    target.btnQueryGo = null;
    target.rgAdvance = null;
    target.rbAdvance = null;
    target.rbSettle = null;
    target.tvIsChooseNum = null;
    target.tvCarCookChoose = null;
    target.tvCarType = null;
    target.tvCarSize = null;
  }
}
