/*
 * Starts one named activity under Robolectric with native graphics and gives backend data a few
 * seconds to arrive. It then prints the text of every shown non-empty TextView and can optionally
 * save the window as a PNG. The class comes from the activity system property. The window is
 * measured and laid out at display size by hand, so drawing and isShown see a finished layout.
 * dump walks the tree depth-first and drops any subtree that is not shown.
 */
package com.dallevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: starts one activity under Robolectric and prints the texts a person would see.
 * mvn -q test -Dtest=Start -Dactivity=MainActivity   (or a fully qualified class name)
 * add -Dscreenshot=target/screen.png to also draw the window into a PNG (native graphics)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        com.dallevan.backend.Backend.ensureStarted();
        String name = System.getProperty("activity", "");
        // Without a name, the run is reported as skipped, not failed.
        Assume.assumeFalse("pass -Dactivity=<Activity class>", name.isEmpty());
        // A name with no dot, e.g. MainActivity, becomes com.dallevan.activity.MainActivity. Any
        // dotted name is used as given.
        if (!name.contains(".")) {
            name = "com.dallevan.activity." + name;
        }
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // the screen's data comes from the backend replacement on other threads: let it arrive
        for (int i = 0; i < 30; i++) {
            // Thirty rounds of draining the looper plus 100 ms sleep give about three seconds.
            // Answers that arrive later are missing from the output.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        View decor = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY specs force the decor view to the full display size, as a real window would be.
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);

        StringBuilder out = new StringBuilder();
        out.append("== ").append(type.getName()).append(" (").append(w).append('x').append(h).append(")\n");
        dump(decor, out);
        System.out.print(out);

        String png = System.getProperty("screenshot", "");
        if (!png.isEmpty()) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
            // Drawing relies on the measure and layout above. Without them the views have zero
            // size and the bitmap stays blank.
            decor.draw(new android.graphics.Canvas(bitmap));
            try (java.io.OutputStream o = new java.io.FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("screenshot: " + png);
        }
    }

    private static void dump(View view, StringBuilder out) {
        // isShown also checks every ancestor, and returning here skips the children, so a hidden
        // parent silences its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                String id = "";
                try {
                    id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
                } catch (android.content.res.Resources.NotFoundException generatedId) {
                    // a view id made at run time has no resource name
                }
                // Lines read like TextView#title: Hello, or just TextView: Hello when the view has
                // no named id.
                out.append(view.getClass().getSimpleName()).append(id.isEmpty() ? "" : "#" + id)
                        .append(": ").append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out);
            }
        }
    }
}
