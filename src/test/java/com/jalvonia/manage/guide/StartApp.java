/*
 * Drives one full start of the app. The config server must be running before the splash is
 * launched, because the splash fetches its values at launch. The splash's results stay in
 * TutoSplash's static fields after it finishes, and they are printed from there. The screen the
 * splash started is then opened, and the latest alert dialog's text is printed.
 */
package com.jalvonia.manage.guide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;

/**
 * The README's start command, left out of the normal test run: mvn -q test -Dtest=StartApp [-Dconfig=folder].
 * Serves the config folder (stubs/config by default), launches the app from its launcher intent and
 * prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Walks the view tree depth-first and prints the text of every TextView, buttons included, one
     * per line.
     */
    private static void print(View view) {
        if (view instanceof TextView) System.out.println("  " + ((TextView) view).getText());
        // For a view that is not a ViewGroup the loop stops at once, so leaf views end the
        // recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Resolves the screen class from the intent's component name. An unknown class throws
        // ClassNotFoundException, and a class that is not an Activity makes asSubclass throw.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the intent lets the screen read whatever the launcher or the splash put in it.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println(screen.getSimpleName() + ":");
        print(activity.findViewById(android.R.id.content));
        return activity;
    }

    @Test
    public void start() throws Exception {
        // Folder defaults to stubs/config unless -Dconfig names another.
        HttpServer server = ConfigServer.start(new File(System.getProperty("config", "stubs/config")));
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Fails after 15 s of real time if the splash never finishes.
        TutoSplashTest.idleUntil(splash::isFinishing);
        server.stop(0);
        System.out.println("fetched: link=" + Arrays.toString(TutoSplash.link) + " link1=" + TutoSplash.link1 + " link3=" + TutoSplash.link3);

        // TutoSplashTest expects the splash to start TutoMenu, and creating the menu brings up the
        // rate dialog that is printed next.
        launch(shadowOf(splash).getNextStartedActivity());
        System.out.println("Rate prompt:");
        print(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
    }
}
