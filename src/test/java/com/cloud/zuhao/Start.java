/*
 * Robolectric test that walks through the app's screens. It starts the server and launches the
 * LAUNCHER activity, then lets it run for two seconds. It prints the visible texts of the screen
 * and of any dialog still showing. It then follows the activity that screen started next, until a
 * screen starts none.
 */
package com.cloud.zuhao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start here: the stand-in server on this machine (api.base.url points at it), then MainApplication
 * and the manifest's LAUNCHER activity under Robolectric, printing the visible texts of what it shows, and of
 * the screen it opens over itself (with a dialog it shows). Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        StandIn.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // The condition never holds, so this always idles the main looper for the full 2000
            // ms.
            StandIn.idleUntil(() -> false, 2000);
            System.out.println("== " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
            // Only the most recently shown dialog is printed, and only while it is still showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                print(dialog.getWindow().getDecorView());
            }
            // The intent this screen started becomes the next screen to open; null ends the loop.
            intent = shadowOf(screen).getNextStartedActivity();
        }
    }

    private static void print(View view) {
        // Returning early for a hidden or off-screen view also skips all of its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // TextViews with empty text print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
