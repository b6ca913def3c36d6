/*
 * Drives the whole app under Robolectric against the local settings server and prints what each
 * screen shows, as a walkthrough rather than an assertion test. It launches the launcher activity,
 * follows each started intent by building its target onto a stack, then clicks the view id named
 * by each word of the steps system property, with back meaning the back button. A screen prints as
 * its visible texts whenever the top of the stack changes, and the stack empties once
 * finishAffinity is recorded.
 */
package com.norvifen.taptapappp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The start (README), not a test. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AffinityShadow.class)
public class AppRun extends WithServer {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Activities opened so far in launch order; the last is the one the steps act on.
     */
    private final List<Activity> stack = new ArrayList<>();
    /**
     * Last activity printed, so the same screen is not printed twice in a row.
     */
    private Activity shown;

    @Test
    public void start() throws Exception {
        // Six seconds gives the splash time to get its answer and pass its three-second wait.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        follow(6000);
        // For example -Dsteps="more back" clicks the view with id more and then presses back; with
        // no property the split yields one empty step, which is skipped.
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.isEmpty() || stack.isEmpty()) continue;
            System.out.println("> " + step);
            // getIdentifier returns 0 for a name that is not an id resource.
            View view = top().findViewById(app.getResources().getIdentifier(step, "id", app.getPackageName()));
            // back is checked first, so a view whose id happens to be back is never clicked.
            if (step.equals("back")) top().onBackPressed();
            else if (view != null) view.performClick();
            else System.out.println("  no view " + step + " here");
            follow(1500);
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private void open(Intent intent) throws Exception {
        // Only explicit intents reach here; the class is loaded by name and must be an Activity,
        // or asSubclass throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the create-to-resume lifecycle, so the screen's onCreate work has started by
        // the time it joins the stack.
        stack.add(Robolectric.buildActivity(type, intent).setup().get());
    }

    /** Runs the main looper in real time; a screen prints when it is left or when the time is up. */
    private void follow(long millis) throws Exception {
        // Each pass advances the looper clock 50 ms and sleeps 50 ms of wall time, so both real
        // network answers and delayed posts make progress.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents without a component, such as a link view or the settings action, are only
            // printed, since no activity can be built for them.
            if (next != null && next.getComponent() == null) System.out.println("  started " + next);
            else if (next != null) {
                // The screen being left is printed before the new one is pushed.
                print(top());
                open(next);
                // Each new screen extends the wait to at least 1.5 seconds from now, so a chain of
                // openings is followed to its end.
                end = Math.max(end, System.currentTimeMillis() + 1500);
            }
            // finishAffinity closes the whole app, so every tracked activity is dropped and the
            // final print shows (app closed).
            if (AffinityShadow.called) stack.clear();
            // Finished activities leave the stack so top is the live screen, e.g. the splash after
            // it finishes itself.
            stack.removeIf(Activity::isFinishing);
        }
        print(top());
    }

    private void print(Activity activity) {
        // Repeats are skipped, including null after the app has closed.
        if (activity == shown) return;
        shown = activity;
        List<String> texts = new ArrayList<>();
        if (activity != null) texts(activity.getWindow().getDecorView(), texts);
        System.out.println(activity == null ? "(app closed)" : activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
    }

    private static void texts(View view, List<String> texts) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only non-empty texts are kept, in depth-first order, so button labels are printed too.
        if (view instanceof TextView && ((TextView) view).length() > 0) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
