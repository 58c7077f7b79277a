package app.api;

import android.app.Activity;
import android.content.Intent;

import com.fenrenia.wallet.Screens;
import com.fenrenia.wallet.base.BaseScreen;
import com.fenrenia.wallet.common.MyApplication;
import com.fenrenia.wallet.common.UserSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import api.transfer.response.AuthResponse;
import app.core.FenreniaConfigLoader;
import app.payment.request.LoginDeviceRequest;
import app.security.UserProfile;
import server.WalletServer;

import static org.junit.Assert.assertNull;

/** Base of the tests that run against the server stand-in: one fresh server per test class. */
public abstract class ServerTest {
    protected static final String PASSWORD = "Secret@123";
    protected static WalletServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Points the Api at the server as the start does, through the remote-config defaults. */
    protected static void loadRemoteConfig() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<UserProfile> profile = new AtomicReference<>();
        FenreniaConfigLoader.getInstance().loadConfig(activity, MyApplication.getAppConfig(), (p, ok, fresh) -> profile.set(p));
        TestServer.await(() -> profile.get() != null);
        Api.setEnvironment(profile.get());
    }

    /** Sends a request, waits for its answer and returns it; an error answer fails the test. */
    protected static <T> T call(Consumer<Callback<T>> request) throws Exception {
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        request.accept(new Callback<T>() {
            @Override
            public void onSuccess(T data) {
                value.set(data);
            }

            @Override
            public void onError(String message) {
                error.set(message);
            }
        });
        TestServer.await(() -> value.get() != null || error.get() != null);
        assertNull(error.get());
        return value.get();
    }

    /** The login call LoginScreen makes, with the password every test user has. */
    protected static AuthResponse login(String email) throws Exception {
        return call(cb -> Api.postLoginDevice(new LoginDeviceRequest(email, "email", PASSWORD, "fcm", "device", "mac"), cb));
    }

    /** Logs in and keeps the tokens, the user id and the signed-in flag as LoginScreen does. */
    protected static UserSession signIn(String email) throws Exception {
        AuthResponse login = login(email);
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        session.setAccessToken(login.getData().getAccessToken());
        session.setRefreshToken(login.getData().getRefreshToken());
        session.setUserId(login.getData().getCustomerId());
        session.setLoggedIn(true);
        return session;
    }

    /**
     * Adds a user (PIN 123456, KYC done) unless the email is known, signs in with the given balance
     * and opens the home screen, whose dashboard loads the profile into the session.
     */
    protected static BaseScreen openHome(String email, String phone, double balance) throws Exception {
        WalletServer.User user;
        try {
            user = server.findUser(email);
        } catch (RuntimeException unknown) {
            user = server.addUser(email, phone, PASSWORD, "Ana");
        }
        user.familyName = "Cruz";
        user.pin = "123456";
        user.kycStatus = "kyc_completed";
        user.balance = balance;
        loadRemoteConfig();
        signIn(email);
        return Screens.open(BaseScreen.class, new Intent());
    }
}
