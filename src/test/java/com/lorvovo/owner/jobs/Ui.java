package com.lorvovo.owner.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorvovo.owner.Backend;
import com.lorvovo.owner.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Test support for the job tests: open screens, type, click, follow started activities, wait for toasts. */
final class Ui {
    private Ui() {}

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent == null ? new Intent() : intent).setup().get();
    }

    /** Clicks the view and opens the activity it started, which must be of the given class. */
    static <T extends Activity> T follow(Activity from, int id, Class<T> type) {
        click(from, id);
        return next(from, type);
    }

    /** Opens the activity that the screen started last, which must be of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    static void click(Activity a, int id) { a.findViewById(id).performClick(); }

    static void type(Activity a, int id, String text) { ((TextView) a.findViewById(id)).setText(text); }

    static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /** Lays the list out and returns its row at the position. */
    static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** How many records the list shows (0 while it shows nothing or its empty view). */
    static int rows(androidx.recyclerview.widget.RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Opens the activity the main screen's My tab starts from the view, once the account's statuses are the given ones. */
    static <T extends Activity> T fromMyTab(int id, Class<T> type, String idCard, String company) throws InterruptedException {
        com.lorvovo.owner.ui.activity.MainActivity main = open(com.lorvovo.owner.ui.activity.MainActivity.class, null);
        View[] my = new View[1];
        Backend.await(() -> {
            ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3, false); // the My tab
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof com.lorvovo.owner.ui.fragment.MyFragment) my[0] = f.getView();
            android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication(); // the main screen stores the account's statuses
            return my[0] != null && my[0].findViewById(id).hasOnClickListeners() // the tab sets itself up on its first resume
                    && idCard.equals(com.vondear.rxtool.RxSPTool.getString(c, com.lorvovo.owner.base.AppConstant.IDCARDSTATUS))
                    && company.equals(com.vondear.rxtool.RxSPTool.getString(c, com.lorvovo.owner.base.AppConstant.COMPANYSTATUS));
        });
        my[0].findViewById(id).performClick();
        return next(main, type);
    }

    /** The shown dialog's view that holds the text, e.g. a sheet item or an image picker's cell caption. */
    static View inDialog(String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Puts a small PNG into the device's Pictures folder, where the Album stand-in's picker finds it. */
    static String picture(String name) throws Exception {
        java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        java.nio.file.Files.write(new java.io.File(dir, name).toPath(), android.util.Base64.decode(PNG, 0));
        return name;
    }

    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    static void toast(String expected) throws InterruptedException {
        Backend.await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }
}
