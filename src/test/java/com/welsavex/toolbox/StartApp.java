/*
 * Launches one activity of the app under Robolectric with native graphics, prints a listing of its
 * view tree and writes a PNG screenshot of its window. start() settles the screen configuration
 * first, then picks the component: the manifest's launcher activity when start.activity is empty,
 * otherwise the named class, where a leading dot sends the short name through findClass. The
 * activity is built to the resumed state, the looper is idled, and the decor view is both printed
 * through the recursive dump and drawn into a bitmap. Output goes to standard output and to
 * target/screenshots.
 */
package com.welsavex.toolbox;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app: the manifest's launcher activity (or -Dstart.activity=.Name / a full class
 * name) through the Application, prints the view tree and saves a screenshot PNG.
 * Run: mvn -B -q test -Dtest=StartApp [-Dstart.activity=...] [-Dstart.qualifiers=...]
 * Its name is outside surefire's default includes, so a plain `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Qualifiers are set before the activity is built so it is created under them; without the
        // property the screen is w360dp-h640dp-xhdpi.
        RuntimeEnvironment.setQualifiers(System.getProperty("start.qualifiers", "w360dp-h640dp-xhdpi"));
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            // The first launcher match is used; if the package has no launcher activity, get(0)
            // throws IndexOutOfBoundsException.
            intent = main.setComponent(new ComponentName(pkg, found.get(0).activityInfo.name));
        } else {
            // ".ClipboardActivity" becomes findClass("ClipboardActivity"); a name without a
            // leading dot is taken as the full class name.
            String cls = name.startsWith(".") ? findClass(name.substring(1)) : name;
            intent = new Intent().setComponent(new ComponentName(pkg, cls));
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Idling runs work the activity posted during setup before its views are sized, printed
        // and drawn.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("activity:    " + cls.getName() + "  title=\"" + activity.getTitle() + "\"");
        System.out.println("window:      " + root.getWidth() + "x" + root.getHeight() + " px, qualifiers "
                + RuntimeEnvironment.getQualifiers());
        dump(root, 0);
        // Bitmap.createBitmap throws IllegalArgumentException if the decor view was never laid out
        // and has width or height 0.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The file is named from the simple class name, e.g. start-MainActivity.png, and a later
        // run for the same activity overwrites it.
        File out = new File("target/screenshots/start-" + cls.getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screenshot:  " + out.getAbsolutePath());
    }

    /** A short name (".ClipboardActivity") is looked up among the manifest's activities. */
    private static String findClass(String simple) throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        for (android.content.pm.ActivityInfo a : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
            // The dot in the suffix keeps "ClipboardActivity" from matching a class such as
            // MyClipboardActivity; the first manifest entry that matches wins.
            if (a.name.endsWith("." + simple)) return a.name;
        }
        throw new IllegalArgumentException("no activity " + simple + " in the manifest");
    }

    private static void dump(View v, int depth) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        int id = v.getId();
        // Resource ids carry the package in the top byte, e.g. 0x7f0a0012 >>> 24 is 0x7f; ids made
        // at runtime have 0 there and no entry name, so they are not looked up.
        if (id != View.NO_ID && (id >>> 24) != 0) {
            try {
                // getResourceEntryName throws for an id the resources don't know; the catch leaves
                // the line without a name.
                line.append(" #").append(v.getResources().getResourceEntryName(id));
            } catch (Exception ignored) {
                // an id without a name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are printed one level deeper, two spaces of indent per level.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
