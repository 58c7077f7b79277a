package com.fenrenia.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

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

    /** Presses the keys of the screen's PIN pad. */
    public static void typePin(Activity screen, String digits) {
        for (char digit : digits.toCharArray()) {
            screen.findViewById(screen.getResources().getIdentifier("button" + digit, "id", screen.getPackageName())).performClick();
        }
    }

    /** Enters a PIN on the PIN screen the caller started, and hands its result back once it closes. */
    public static Activity enterPin(Activity caller, String pin) throws Exception {
        Activity pinScreen = next(caller);
        typePin(pinScreen, pin);
        settle();
        if (pinScreen.isFinishing()) {
            returnResult(caller, pinScreen);
        }
        return pinScreen;
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    public static void returnResult(Activity caller, Activity finished) throws Exception {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    /** Whether the screen's visible texts hold every part, once the server's answers have arrived. */
    public static boolean shows(Activity screen, String... parts) throws InterruptedException {
        BooleanSupplier all = () -> Arrays.stream(parts).allMatch(texts(screen.getWindow().getDecorView()).toString()::contains);
        TestServer.await(all);
        return all.getAsBoolean();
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
