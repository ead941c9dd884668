/*
 * Starts the backend first, then builds the activity through its lifecycle and prints its decor
 * view depth-first. The view is then measured and laid out at a fixed 1080 by 1920 pixels and
 * drawn into a bitmap, which is compressed to PNG. Native graphics mode makes that drawing produce
 * real pixels. launch is static and returns the activity it built.
 */
package com.lorvovo.owner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvovo.owner.ui.activity.LoginStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches the launcher activity under Robolectric against the stand-in backend, prints what the
 * screen shows (visible views' ids and texts) and saves a screenshot to target/start.png.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        launch();
    }

    /** Opens the launcher activity, prints its screen and saves the screenshot; returns the activity. */
    public static Activity launch() throws Exception {
        Backend.start();
        // setup() drives the activity through creation to a resumed, visible state, so its views
        // exist before they are printed.
        Activity activity = Robolectric.buildActivity(LoginStartActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root, "");
        // The root is measured and laid out at the bitmap's own size, so the drawing does not
        // depend on whatever size the window was given.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        return activity;
    }

    static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            // An id with no resource entry makes the lookup throw, and in that case the numeric id
            // is printed instead.
            if (view.getId() != View.NO_ID) id = view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException ignored) {
            id = String.valueOf(view.getId());
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A view with neither id nor text prints no line, but its children are still visited, each
        // one indent deeper.
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
