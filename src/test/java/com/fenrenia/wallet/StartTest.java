/*
 * Checks app start against the WalletServer that ServerTest runs. The launcher chain must end on
 * GetStartedScreen with the server's countries cached. A connectivity broadcast with no default
 * network must show the no-connection toast. An EVENT_SIGNOUT local broadcast must send an open
 * screen back to SplashScreen and clear the session.
 */
package com.fenrenia.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenrenia.wallet.account.GetStartedScreen;
import com.fenrenia.wallet.base.SplashScreen;
import com.fenrenia.wallet.common.AppCache;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.tabmore.SettingsScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import api.transfer.response.CountryListResponse;
import app.api.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {
    @Test
    public void startReachesGetStartedWithTheServersCountries() throws Exception {
        Activity screen = Screens.start();

        assertTrue(screen instanceof GetStartedScreen);
        // AppCache.countryList is read through a cast to the response type. Five countries are
        // expected from the test server's list.
        assertEquals(5, ((CountryListResponse) AppCache.countryList).data.countries.size());
    }

    @Test
    public void losingTheNetworkShowsTheNoticeFromTheReceiverTheAppRegisters() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Screens.start();
        // Only the default network is marked inactive here. The app's own receiver is what reacts
        // to it.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);

        // This goes through the application context as a system-style broadcast, not
        // LocalBroadcastManager, because the app listens for CONNECTIVITY_ACTION there. settle
        // then lets the toast be posted.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.settle();

        assertEquals(app.getString(R.string.NoInternetConnection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOutBroadcastReturnsToSplashWithTheSessionCleared() throws Exception {
        UserSession session = UserSession.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        // The session is marked signed in with a token, so that clearing both can be seen
        // afterwards.
        session.setLoggedIn(true);
        session.setAccessToken("token");
        Activity screen = Screens.open(SettingsScreen.class, new Intent());

        // This is sent on the local broadcast channel, the same one ApiTest listens on for
        // sign-out.
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("EVENT_SIGNOUT"));
        Screens.settle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
        // The screen must also finish, so it is not left behind SplashScreen.
        assertTrue(screen.isFinishing());
        assertFalse(session.isLoggedIn());
        assertEquals(null, session.getAccessToken());
    }
}
