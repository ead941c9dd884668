// Stand-in for RxTool's RxToast (com.vondear.rxtool.view): plain android Toasts, only the members this app calls.
package com.vondear.rxtool.view;

import android.widget.Toast;

import com.vondear.rxtool.RxTool;

public class RxToast {
    public static void info(String message) {
        showToast(message);
    }

    public static void success(String message) {
        showToast(message);
    }

    public static void showToast(String message) {
        Toast.makeText(RxTool.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
