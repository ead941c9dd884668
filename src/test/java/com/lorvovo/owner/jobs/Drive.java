package com.lorvovo.owner.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvovo.owner.Backend;
import com.lorvovo.owner.R;
import com.lorvovo.owner.ui.activity.MainActivity;
import com.lorvovo.owner.http.OkHttp;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Test support for the job tests: opens screens, reads and clicks their views, answers pickers, calls the backend. */
final class Drive {
    private Drive() {}

    static <T extends Activity> T open(Class<T> type, Bundle extras) {
        return Robolectric.buildActivity(type, new Intent().putExtras(extras == null ? new Bundle() : extras)).setup().get();
    }

    /** Opens MainActivity on the tab at position and returns that tab's fragment. */
    static <F extends Fragment> F tab(Class<F> type, int position) {
        return tab(Robolectric.buildActivity(MainActivity.class).setup(), type, position);
    }

    /** The same, on a main screen whose lifecycle the test drives. */
    static <F extends Fragment> F tab(ActivityController<MainActivity> controller, Class<F> type, int position) {
        MainActivity main = controller.get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(position, false);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type);
    }

    /** Pulls the screen's refresh layout down (refresh) or up (load more), as a finger does, and lets it settle. */
    static void pull(View root, boolean down) throws InterruptedException {
        settle();
        View layout = root.findViewById(R.id.refreshLayout);
        layout.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 1000, 0));
        layout.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, down ? 3000 : -1000, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        settle();
    }

    /** Waits until no request is under way and their answers have reached the screen. */
    static void settle() throws InterruptedException {
        okhttp3.Dispatcher http = com.zym.okhttp.manage.request.OkHttp.getInstance().getClient().dispatcher();
        Backend.await(() -> http.runningCallsCount() == 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static Bundle extras(Object... pairs) {
        Bundle b = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Integer) b.putInt((String) pairs[i], (Integer) pairs[i + 1]);
            else b.putString((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return b;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String s) {
        ((TextView) root.findViewById(id)).setText(s);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Rows the list shows once its answer has arrived (waits until at least min). */
    static RecyclerView list(View root, int id, int min) throws InterruptedException {
        RecyclerView rv = root.findViewById(id);
        Backend.await(() -> rows(rv) >= min);
        layout(rv);
        return rv;
    }

    static int rows(RecyclerView rv) {
        RecyclerView.Adapter<?> a = rv.getAdapter();
        return a instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) a).getData().size() : a == null ? 0 : a.getItemCount();
    }

    static View row(RecyclerView rv, int position) {
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
    }

    /** Picks the option at index in the open picker dialog (index -1 keeps what it shows) and confirms. */
    static void pick(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        NumberPicker wheel = (NumberPicker) find(root, NumberPicker.class, null);
        // Options that have not arrived yet show no wheel: close it, and a caller waiting with until() opens it again.
        if (index >= 0 && wheel == null) { dialog.dismiss(); idle(); return; }
        if (index >= 0) wheel.setValue(index);
        find(root, Button.class, "确定").performClick();
        idle();
    }

    private static View find(View v, Class<?> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type, text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        Backend.await(condition);
    }

    /** Waits for a toast with this text. */
    static void toast(String text) throws InterruptedException {
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Calls the backend as the logged-in user and returns the answer. */
    static <T> T call(OkHttp request, Object[] r, Backend.Answer<T> answer) throws InterruptedException {
        request.buildByJson(answer);
        Backend.await(() -> r[0] != null);
        @SuppressWarnings("unchecked") T t = (T) r[0];
        return t;
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
