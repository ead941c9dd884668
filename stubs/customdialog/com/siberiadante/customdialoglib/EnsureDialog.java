// Stand-in for CustomDialog's EnsureDialog (com.siberiadante.customdialoglib): a title with optional positive and negative buttons.
package com.siberiadante.customdialoglib;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EnsureDialog {
    private final Context context;
    private Dialog dialog;
    private TextView title;
    private Button negative, positive;

    public EnsureDialog(Context context) {
        this.context = context;
    }

    public EnsureDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextSize(16);
        root.addView(title);
        LinearLayout buttons = new LinearLayout(context);
        negative = new Button(context);
        positive = new Button(context);
        for (Button b : new Button[]{negative, positive}) {
            b.setVisibility(View.GONE);
            buttons.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        return this;
    }

    public EnsureDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    /** The listener decides whether the dialog closes. */
    public EnsureDialog setPositiveButton(String text, View.OnClickListener listener) {
        return button(positive, text, listener);
    }

    public EnsureDialog setNegativeButton(String text, View.OnClickListener listener) {
        return button(negative, text, listener);
    }

    private EnsureDialog button(Button b, String text, View.OnClickListener listener) {
        b.setText(text);
        b.setOnClickListener(listener);
        b.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
