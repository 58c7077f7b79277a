/*
 * Tests the Api networking layer under Robolectric against the WalletServer that ServerTest starts
 * once per class. Before each test, loadConfig applies the remote-config defaults so Api talks to
 * the local port, and it resets ApiClient.tokenValid. Each test sends one request through answer.
 * That helper hands a Result callback to the request and idles the main looper until the callback
 * fires, and the test then checks either the parsed value or the error message. The tests cover
 * URL defaults, token refresh, sign-out, no network, session storage, file upload and Java
 * serialization of response models, which filled populates by reflection.
 */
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

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import api.payment.model.EventListResponse;
import api.payment.model.FeesResponse;
import api.payment.model.MerchantListResponse;
import api.payment.model.UserProfileResponse;
import api.transfer.response.AuthResponse;
import api.transfer.response.CountryListResponse;
import api.transfer.response.EmptyResponse;
import api.transfer.response.SubjectListResponse;
import api.transfer.response.TicketBookingResponse;
import api.transfer.response.VerificationResponse;
import app.api2.ApiConfig;
import app.payment.request.KycUploadRequest;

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
        // The static flag is set back to true here because secondUnauthorizedAnswerSignsOut sets
        // it to false.
        ApiClient.tokenValid = true;
    }

    /** Sends a request and waits for its answer, a value or an error. */
    private static <T> Result<T> answer(java.util.function.Consumer<Callback<T>> request) throws Exception {
        // request.accept lets the lambda start the call with this Result as its callback.
        // TestServer.await then idles for up to 15000 ms. If the time runs out, the Result comes
        // back with both value and error still null.
        Result<T> result = new Result<>();
        request.accept(result);
        TestServer.await(() -> result.done);
        return result;
    }

    @Test
    public void configDefaultsPointApiConfigAtTheThreeServices() {
        // Going by the expected strings, countryListUrl is the user base plus country/list and
        // ticketBookingUrl is the event base plus booking-ticket-details/, all on port 8089.
        assertEquals("http://127.0.0.1:8089/user/", ApiConfig.userBaseUrl);
        assertEquals("http://127.0.0.1:8089/event/", ApiConfig.eventBaseUrl);
        assertEquals("http://127.0.0.1:8089/transaction/", ApiConfig.transactionBaseUrl);
        assertEquals("http://127.0.0.1:8089/user/country/list", ApiConfig.countryListUrl());
        assertEquals("http://127.0.0.1:8089/event/booking-ticket-details/", ApiConfig.ticketBookingUrl());
    }

    @Test
    public void openGetReturnsTheParsedModel() throws Exception {
        // No sign-in comes first. The test passes only if error stays null and the parsed data
        // holds at least one country.
        Result<CountryListResponse> result = answer(cb -> Api.getOpenSafe(cb));
        assertNull(result.error);
        assertFalse(result.value.data.countries.isEmpty());
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheCallReplayed() throws Exception {
        server.addUser("ana@example.com", "971500000001", PASSWORD, "Ana");
        AuthResponse login = login("ana@example.com");
        UserSession session = UserSession.getInstance(MyApplication.getAppContext());
        // The tokens are stored the way the app stores them, so the refresh path can read the
        // refresh token from the session.
        session.setAccessToken(login.getData().getAccessToken());
        session.setRefreshToken(login.getData().getRefreshToken());
        String oldToken = session.getAccessToken();

        // Once the server rejects the current access token, the call succeeds only if it is
        // refreshed and replayed. The changed access token checked below shows that the refresh
        // really happened.
        server.expireAccessTokens();
        Result<UserProfileResponse> status = answer(Api::getStatusRaw);

        assertNull(status.error);
        assertNotNull(status.value);
        assertFalse(oldToken.equals(session.getAccessToken()));
    }

    @Test
    public void secondUnauthorizedAnswerSignsOut() throws Exception {
        // The server does not know this token, so the call is answered unauthorized. The receiver
        // below records the EVENT_SIGNOUT local broadcast.
        UserSession.getInstance(MyApplication.getAppContext()).setAccessToken("unknown");
        boolean[] signedOut = new boolean[1];
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                signedOut[0] = true;
            }
        }, new IntentFilter("EVENT_SIGNOUT"));
        // With tokenValid false, the test expects an unauthorized answer to end in the auth error
        // message and a sign-out broadcast, not a refresh.
        ApiClient.tokenValid = false;

        Result<UserProfileResponse> status = answer(Api::getStatusRaw);
        // The broadcast can land after the callback has fired, so its flag gets its own wait.
        TestServer.await(() -> signedOut[0]);

        assertEquals(MyApplication.getAppContext().getString(R.string.msg_error_auth), status.error);
        assertTrue(signedOut[0]);
    }

    @Test
    public void noNetworkAnswersAtOnce() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports no active network and an inactive default network. The call is then
        // expected to fail with the connection message.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setDefaultNetworkActive(false);

        Result<CountryListResponse> result = answer(cb -> Api.getOpenSafe(cb));

        assertEquals(MyApplication.getAppContext().getString(R.string.msg_error_internet_network_connection), result.error);
    }

    @Test
    public void userSessionKeepsValuesAcrossInstances() {
        // A new getInstance and UserSession.from both read back "42". This shows that the id is
        // stored, not held in one object, and that getSecureId returns the same user id.
        UserSession.getInstance(MyApplication.getAppContext()).setUserId("42");
        assertEquals("42", UserSession.getInstance(MyApplication.getAppContext()).getUserId());
        assertEquals("42", UserSession.from(MyApplication.getAppContext()).getSecureId());
    }

    @Test
    public void uploadSendsAFileOfUnknownTypeAndRefusesOneThatCannotBeRead() throws Exception {
        server.addUser("kay@example.com", "971500000002", PASSWORD, "Kay");
        signIn("kay@example.com");
        // The name has no extension, so the file's type cannot come from its name. The upload is
        // still expected to succeed.
        File video = new File(MyApplication.getAppContext().getFilesDir(), "7_video");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        KycUploadRequest upload = new KycUploadRequest();
        upload.addFile("video", video);
        assertNull(ApiTest.<EmptyResponse>answer(cb -> Api.upload(upload, cb)).error);

        KycUploadRequest missing = new KycUploadRequest();
        // This file is never written, so reading it fails. The call must report an error, and the
        // server must not record an id_front file.
        missing.addFile("id_front", new File(video.getParent(), "7_id_front.jpg"));
        assertNotNull(ApiTest.<EmptyResponse>answer(cb -> Api.upload(missing, cb)).error);
        assertFalse(server.findUser("kay@example.com").kycFiles.containsKey("id_front"));
    }

    @Test
    public void responsesWithNestedDataSurviveJavaSerialization() throws Exception {
        for (Class<?> type : new Class<?>[]{EventListResponse.class, api.payment.model.TransactionResponse.class,
                TicketBookingResponse.class, MerchantListResponse.class, UserProfileResponse.class, FeesResponse.class,
                api.transfer.response.TransactionResponse.class, api.transfer.response.UserProfileResponse.class,
                SubjectListResponse.class, AuthResponse.class, VerificationResponse.class}) {
            // writeObject throws NotSerializableException if any object reachable from the
            // instance is not Serializable. The test passes when no exception is thrown, and the
            // bytes are thrown away.
            new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(filled(type, 4));
        }
    }

    /** An instance as Gson builds it, each object and list field holding one filled value, to the given depth. */
    private static Object filled(Class<?> type, int depth) throws Exception {
        // Gson can build the object from an empty JSON object without calling a constructor that
        // takes arguments. Every field starts at its default.
        Object o = new Gson().fromJson("{}", type);
        // Walks up the class and its superclasses to Object, so inherited fields get filled too.
        // When depth is 0 the loop does not run, and the bare instance is returned.
        for (Class<?> k = type; depth > 0 && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                Type g = f.getGenericType();
                // For a parameterized field such as List<Event>, only the first type argument,
                // Event, is filled. Any other field uses its declared type.
                Class<?> item = g instanceof ParameterizedType
                        ? (Class<?>) ((ParameterizedType) g).getActualTypeArguments()[0] : f.getType();
                // Skips statics, synthetic fields, primitives, arrays and JDK types such as String
                // or Integer, which keep their defaults. Only the app's own model types are
                // recursed into.
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || item.isPrimitive() || item.isArray()
                        || item.getName().startsWith("java.")) continue;
                f.setAccessible(true);
                Object value = filled(item, depth - 1);
                // When item differs from the field's type, the field is a collection and gets an
                // ArrayList holding the one built element. For example, a List<Event> field at
                // depth 4 receives one Event filled to depth 3.
                f.set(o, item == f.getType() ? value : new ArrayList<>(List.of(value)));
            }
        }
        return o;
    }

    /**
     * Records whichever outcome arrives first. done is set after value or error, so a poller that
     * reads done as true also sees the field written before it.
     */
    static final class Result<T> implements Callback<T> {
        /**
         * volatile makes a write from a callback thread visible to the polling loop in
         * TestServer.await.
         */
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
