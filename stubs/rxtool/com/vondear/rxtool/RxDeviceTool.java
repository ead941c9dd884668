// Stand-in for RxTool's RxDeviceTool (com.vondear.rxtool): only the members this app calls.
package com.vondear.rxtool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RxDeviceTool {
    /** Opens the dialer with the number filled in. */
    public static void dial(Context context, String phoneNumber) {
        Context c = context != null ? context : RxTool.getContext();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }
}
