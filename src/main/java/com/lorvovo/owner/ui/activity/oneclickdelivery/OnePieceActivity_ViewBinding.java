/*
 * Binds twenty-two views of OnePieceActivity by resource id into its fields and releases them on
 * unbind. The one-argument constructor uses the activity's decor view as the search root. Every
 * lookup is required and checked against a widget class, so the layout must supply each id with a
 * matching type. unbind can succeed only once.
 */
package com.lorvovo.owner.ui.activity.oneclickdelivery;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovo.owner.R;

public class OnePieceActivity_ViewBinding implements Unbinder {
  private OnePieceActivity target;

  public OnePieceActivity_ViewBinding(OnePieceActivity target) {
    // Delegating with the decor view means the activity's content must already hold every id below
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public OnePieceActivity_ViewBinding(OnePieceActivity target, View source) {
    this.target = target;

    // Each call throws IllegalStateException if the id is absent from the root or the found view
    // is not of the given class. The description string names the field in that message, which
    // shows which binding failed.
    target.rlHuoWu = Utils.findRequiredViewAsType(source, R.id.rlHuoWu, "field 'rlHuoWu'", RelativeLayout.class);
    target.rlTimeClick = Utils.findRequiredViewAsType(source, R.id.rlTimeClick, "field 'rlTimeClick'", RelativeLayout.class);
    target.btnGoOn = Utils.findRequiredViewAsType(source, R.id.btnGoOn, "field 'btnGoOn'", Button.class);
    target.rlHuoWuName = Utils.findRequiredViewAsType(source, R.id.rlHuoWuName, "field 'rlHuoWuName'", RelativeLayout.class);
    target.tvHuoWuName = Utils.findRequiredViewAsType(source, R.id.tvHuoWuName, "field 'tvHuoWuName'", TextView.class);
    target.tvHuoWuClass = Utils.findRequiredViewAsType(source, R.id.tvHuoWuClass, "field 'tvHuoWuClass'", TextView.class);
    target.tvHuoWuNum = Utils.findRequiredViewAsType(source, R.id.tvHuoWuNum, "field 'tvHuoWuNum'", TextView.class);
    // These two are the only EditText inputs. The other bound views are RelativeLayout rows,
    // TextView labels and a single Button.
    target.etPlanNum = Utils.findRequiredViewAsType(source, R.id.etPlanNum, "field 'etPlanNum'", EditText.class);
    target.etHuoWuPrice = Utils.findRequiredViewAsType(source, R.id.etHuoWuPrice, "field 'etHuoWuPrice'", EditText.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tvTimeStart, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tvTimeEnd, "field 'tvTimeEnd'", TextView.class);
    target.rlTimeClickEnd = Utils.findRequiredViewAsType(source, R.id.rlTimeClickEnd, "field 'rlTimeClickEnd'", RelativeLayout.class);
    target.tvFaHuoDi = Utils.findRequiredViewAsType(source, R.id.tvFaHuoDi, "field 'tvFaHuoDi'", TextView.class);
    target.tvShouHuoDi = Utils.findRequiredViewAsType(source, R.id.tvShouHuoDi, "field 'tvShouHuoDi'", TextView.class);
    target.rlChooseMap = Utils.findRequiredViewAsType(source, R.id.rlChooseMap, "field 'rlChooseMap'", RelativeLayout.class);
    target.tvKillMllion = Utils.findRequiredViewAsType(source, R.id.tvKillMllion, "field 'tvKillMllion'", TextView.class);
    target.rlFaHuoDi = Utils.findRequiredViewAsType(source, R.id.rlFaHuoDi, "field 'rlFaHuoDi'", RelativeLayout.class);
    target.rlShouHuoDi = Utils.findRequiredViewAsType(source, R.id.rlShouHuoDi, "field 'rlShouHuoDi'", RelativeLayout.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.rlCarType = Utils.findRequiredViewAsType(source, R.id.rlCarType, "field 'rlCarType'", RelativeLayout.class);
    target.tvCarLong = Utils.findRequiredViewAsType(source, R.id.tvCarLong, "field 'tvCarLong'", TextView.class);
    target.rlCarLong = Utils.findRequiredViewAsType(source, R.id.rlCarLong, "field 'rlCarLong'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OnePieceActivity target = this.target;
    // A null target means unbind already ran, so throwing here stops a second release of the same
    // bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null here. After unbind the activity no
    // longer refers to these views, and any later code that reads them gets null.
    target.rlHuoWu = null;
    target.rlTimeClick = null;
    target.btnGoOn = null;
    target.rlHuoWuName = null;
    target.tvHuoWuName = null;
    target.tvHuoWuClass = null;
    target.tvHuoWuNum = null;
    target.etPlanNum = null;
    target.etHuoWuPrice = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.rlTimeClickEnd = null;
    target.tvFaHuoDi = null;
    target.tvShouHuoDi = null;
    target.rlChooseMap = null;
    target.tvKillMllion = null;
    target.rlFaHuoDi = null;
    target.rlShouHuoDi = null;
    target.tvCarType = null;
    target.rlCarType = null;
    target.tvCarLong = null;
    target.rlCarLong = null;
  }
}
