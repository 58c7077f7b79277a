package com.fenrenia.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.api.TestServer;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app's screens as the system would: starts what a screen starts, and idles. */
public final class Screens {
    private Screens() {
    }

    /** Builds and resumes an activity, then waits for the server's answers to arrive. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the screen the given one started last, or returns null when it started none. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** Follows the chain of started screens from the launcher until one starts no other. */
    public static Activity start() throws Exception {
        Activity current = open(com.fenrenia.wallet.base.SplashScreen.class, new Intent());
        for (Activity next = next(current); next != null; next = next(current)) {
            current = next;
        }
        return current;
    }

    public static void settle() throws Exception {
        TestServer.awaitRequests();
        long[] quietSince = {System.currentTimeMillis()};
        TestServer.await(() -> System.currentTimeMillis() - quietSince[0] > 300);
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
