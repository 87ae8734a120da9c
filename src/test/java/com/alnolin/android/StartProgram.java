package com.alnolin.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alnolin.android.apps.init.SplashActivity;
import com.alnolin.android.apps.init.WelcomeActivity;
import com.alnolin.android.tools.ShowcaseView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start (README): the stub web service, then the launcher screen, followed from screen to screen
 * as the app routes; or, with -Dscreen=class and -Dextras=key=value,..., that screen with those extras. Writes a
 * PNG of the screen reached to target/screens/ and prints its texts. Run by exec:exec@start, not by surefire.
 */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends AppTest {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen", "");
        Activity activity;
        if (screen.isEmpty()) {
            activity = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
            for (Activity next = next(activity); next != null; next = next(activity)) {
                activity = next;
                if (activity instanceof WelcomeActivity) {
                    // first launch: the user pages to the last slide and taps Finish
                    ((ViewPager) activity.findViewById(R.id.welcome_view_pager)).setCurrentItem(4);
                    activity.findViewById(R.id.welcome_button_finish).performClick();
                }
            }
        } else {
            Intent intent = new Intent();
            for (String pair : System.getProperty("extras", "").split(",")) {
                if (pair.contains("=")) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(screen);
            activity = launch(cls, intent);
        }
        View root = activity.getWindow().getDecorView();
        View top = ((ViewGroup) root).getChildAt(((ViewGroup) root).getChildCount() - 1);
        if (top instanceof ShowcaseView) {
            // first run: the user taps the search tooltip away
            top.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, root.getHeight() - 1, 0));
            settle();
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getName() + " -> " + png.getPath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
