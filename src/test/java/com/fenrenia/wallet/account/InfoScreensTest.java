/*
 * Robolectric tests for the plain information screens and the network warning. Policy, terms and
 * help each show their title, load a page bundled in the app's assets into a WebView, and finish
 * on back. The FAQ list filters its questions by the search text and expands an answer on tap. A
 * connectivity broadcast raises the no-connection toast only once every network reads as
 * disconnected. The idle helper drains the main looper so that posted work runs before each
 * assertion.
 */
package com.fenrenia.wallet.account;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void policyTermsAndHelpShowTheirTitleAndBundledPage() throws Exception {
        // Each row holds the screen class, its title string resource and the asset file it should
        // load. The cast below relies on column 0 always being an Activity subclass.
        Object[][] pages = {
                {PrivacyPolicyScreen.class, R.string.privacy_policy, "fenrenia_policy.html"},
                {TermsAndConditionsScreen.class, R.string.terms_and_conditions, "fenrenia_terms.html"},
                {HelpScreen.class, R.string.help, "fenrenia_help.html"}};
        for (Object[] page : pages) {
            @SuppressWarnings("unchecked")
            Activity screen = Screens.open((Class<? extends Activity>) page[0], new Intent());
            assertEquals(screen.getString((int) page[1]), Screens.texts(screen.findViewById(R.id.actionBarTitleTextview)).get(0));
            // The shadow WebView records the URL it was asked to load, so the test checks that URL
            // rather than rendered content.
            assertEquals("file:///android_asset/" + page[2], shadowOf((WebView) screen.findViewById(R.id.webViewTerms)).getLastLoadedUrl());
            // Opening the asset proves the file really ships with the app. A missing file throws
            // IOException and fails the test.
            screen.getAssets().open((String) page[2]).close();
            screen.findViewById(R.id.backIconImageView).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void faqSearchFiltersTheQuestionsAndATapShowsTheAnswer() throws Exception {
        FaqScreen faq = Screens.open(FaqScreen.class, new Intent());
        // Before any search, the list shows every question in resource order.
        assertEquals(Arrays.asList(faq.getResources().getStringArray(R.array.faq_questions)), Screens.texts(faq.rvFaq));

        // The query is upper case while the matching question is written in lower case. The single
        // expected row therefore shows that the filter ignores case.
        faq.edtSearch.setText("PASSWORD");
        idle();
        assertEquals(Collections.singletonList("I forgot my password. What can I do?"), Screens.texts(faq.rvFaq));

        faq.rvFaq.getChildAt(0).performClick();
        idle();
        // The expected answer is entry 4 of faq_answers, not entry 0. The tapped row keeps its
        // place in the full list after filtering.
        assertEquals(Arrays.asList("I forgot my password. What can I do?", faq.getResources().getStringArray(R.array.faq_answers)[4]),
                Screens.texts(faq.rvFaq));
    }

    @Test
    public void lostConnectionIsToldWhenTheNetworkChanges() {
        Application app = RuntimeEnvironment.getApplication();
        // With the default networks connected, a connectivity broadcast must not show a toast.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertNull(ShadowToast.getLatestToast());

        // Every NetworkInfo the manager reports is marked disconnected, so the receiver finds no
        // network on the second broadcast.
        for (NetworkInfo network : ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(app.getString(R.string.NoInternetConnection), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs everything queued on the main looper. Filtering, row taps and broadcast receivers only
     * take effect once it runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
