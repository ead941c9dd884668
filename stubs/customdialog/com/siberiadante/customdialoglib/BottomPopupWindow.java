// Stand-in for CustomDialog's BottomPopupWindow (com.siberiadante.customdialoglib): a bottom sheet with a title, items and 取消.
package com.siberiadante.customdialoglib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomPopupWindow {
    private final Context context;
    private Dialog dialog;
    private LinearLayout sheet;
    private TextView title;
    private int count;

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public BottomPopupWindow(Context context) {
        this.context = context;
    }

    public BottomPopupWindow builder() {
        sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        title = row("", Color.GRAY);
        title.setVisibility(TextView.GONE);
        TextView cancel = row("取消", Color.BLACK);
        sheet.addView(title);
        sheet.addView(cancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(sheet, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    private TextView row(String text, int color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }

    public BottomPopupWindow setTitle(String text) {
        title.setText(text);
        title.setVisibility(TextView.VISIBLE);
        return this;
    }

    /** Items are numbered from 1 in the order they are added, above the 取消 row. */
    public BottomPopupWindow addSheetItem(String text, int color, OnSheetItemClickListener listener) {
        int which = ++count;
        TextView item = row(text, color);
        sheet.addView(item, which);
        item.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onClick(which);
        });
        return this;
    }

    public BottomPopupWindow setCanceled(boolean cancel) {
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
