package app.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.common.MyApplication;
import com.fenrenia.wallet.common.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.payment.model.UserProfileResponse;
import api.transfer.response.AuthResponse;
import api.transfer.response.CountryListResponse;
import app.api2.ApiConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiTest extends ServerTest {

    @Before
    public void loadConfig() throws Exception {
        loadRemoteConfig();
        ApiClient.tokenValid = true;
    }

    /** Sends a request and waits for its answer, a value or an error. */
    private static <T> Result<T> answer(java.util.function.Consumer<Callback<T>> request) throws Exception {
        Result<T> result = new Result<>();
        request.accept(result);
        TestServer.await(() -> result.done);
        return result;
    }

    @Test
    public void configDefaultsPointApiConfigAtTheThreeServices() {
        assertEquals("http://127.0.0.1:8089/user/", ApiConfig.region);
        assertEquals("http://127.0.0.1:8089/event/", ApiConfig.country);
        assertEquals("http://127.0.0.1:8089/transaction/", ApiConfig.zip);
        assertEquals("http://127.0.0.1:8089/user/country/list", ApiConfig.countryListUrl());
        assertEquals("http://127.0.0.1:8089/event/booking-ticket-details/", ApiConfig.ticketBookingUrl());
    }

    @Test
    public void openGetReturnsTheParsedModel() throws Exception {
        Result<CountryListResponse> result = answer(cb -> Api.getOpenSafe(cb));
        assertNull(result.error);
        assertFalse(result.value.data.countries.isEmpty());
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheCallReplayed() throws Exception {
        server.addUser("ana@example.com", "971500000001", PASSWORD, "Ana");
        AuthResponse login = login("ana@example.com");
        UserSession session = UserSession.getInstance(MyApplication.getAppContext());
        session.setAccessToken(login.getData().getAccessToken());
        session.setRefreshToken(login.getData().getRefreshToken());
        String oldToken = session.getAccessToken();

        server.expireAccessTokens();
        Result<UserProfileResponse> status = answer(Api::getStatusRaw);

        assertNull(status.error);
        assertNotNull(status.value);
        assertFalse(oldToken.equals(session.getAccessToken()));
    }

    @Test
    public void secondUnauthorizedAnswerSignsOut() throws Exception {
        UserSession.getInstance(MyApplication.getAppContext()).setAccessToken("unknown");
        boolean[] signedOut = new boolean[1];
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                signedOut[0] = true;
            }
        }, new IntentFilter("EVENT_SIGNOUT"));
        ApiClient.tokenValid = false;

        Result<UserProfileResponse> status = answer(Api::getStatusRaw);
        TestServer.await(() -> signedOut[0]);

        assertEquals(MyApplication.getAppContext().getString(R.string.msg_error_auth), status.error);
        assertTrue(signedOut[0]);
    }

    @Test
    public void noNetworkAnswersAtOnce() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setDefaultNetworkActive(false);

        Result<CountryListResponse> result = answer(cb -> Api.getOpenSafe(cb));

        assertEquals(MyApplication.getAppContext().getString(R.string.msg_error_internet_network_connection), result.error);
    }

    @Test
    public void userSessionKeepsValuesAcrossInstances() {
        UserSession.getInstance(MyApplication.getAppContext()).setUserId("42");
        assertEquals("42", UserSession.getInstance(MyApplication.getAppContext()).getUserId());
        assertEquals("42", UserSession.from(MyApplication.getAppContext()).getSecureId());
    }

    static final class Result<T> implements Callback<T> {
        volatile boolean done;
        T value;
        String error;

        @Override
        public void onSuccess(T data) {
            value = data;
            done = true;
        }

        @Override
        public void onError(String message) {
            error = message;
            done = true;
        }
    }
}
