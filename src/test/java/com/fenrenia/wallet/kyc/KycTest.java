/*
 * Robolectric tests of the KYC flow against the test server from ServerTest. They cover the gate
 * on the home screen, the intro that lists requirements and chains the upload screens, ID photo
 * upload, the video length limits, the status screen's buttons, and permission and result edge
 * cases. Before each test a new user is added to the server and signed in. The helpers act as the
 * camera app: they read the intent the screen started, write the file it asked for, and feed the
 * result back. click and Screens.settle drain the main looper so that posted work finishes before
 * assertions.
 */
package com.fenrenia.wallet.kyc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.Spinner;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.Screens;
import com.fenrenia.wallet.base.BaseScreen;
import com.fenrenia.wallet.base.SplashScreen;
import com.fenrenia.wallet.common.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import api.transfer.response.ValidationResponse;
import app.api.Api;
import app.api.ServerTest;
import app.api.TestServer;
import app.payment.request.DocumentUploadRequest;

import static com.fenrenia.wallet.Screens.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KycTest extends ServerTest {
    private static int users;
    private Application app;
    private String email;

    /** A new user, logged in as LoginScreen does after the login call. */
    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The splash screen is opened before signIn makes its first server call.
        Screens.open(SplashScreen.class, new Intent());
        email = "kyc" + (++users) + "@example.com";
        server.addUser(email, "97150000010" + users, PASSWORD, "Kay");
        signIn(email);
        // Forgets activities started during sign-in, so later getNextStartedActivity calls see
        // only what the test itself triggers.
        shadowOf(app).clearNextStartedActivities();
        // Camera and storage are granted up front so that upload taps go straight to the camera
        // intent. The permission test denies them again.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void gateOpensIntroWhenPendingStatusWhenInProgressAndWarnsWithoutInfo() throws Exception {
        Activity home = Screens.open(BaseScreen.class, new Intent());
        click(home.findViewById(R.id.payMoneyButton));
        // A fresh user's status sends a tap on pay money to the intro screen.
        assertEquals(KYCIntroScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        server.setKycStatus(email, "kyc_in_progress");
        // The home screen is reopened so that it reads the in-progress status the server now
        // reports.
        home = Screens.open(BaseScreen.class, new Intent());
        click(home.findViewById(R.id.requestMoneyButton));
        assertEquals(KYCStatusScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Clearing the saved info on the same home screen makes the gate start nothing and show
        // the missing-KYC toast instead.
        UserSession.getInstance(app).saveKycInfo(null);
        click(home.findViewById(R.id.requestMoneyButton));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertEquals(app.getString(R.string.msg_error_missing_kyc), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void introListsTheRequirementsRunsEachUploadThenShowsInProgress() throws Exception {
        // The intro gets the info the server returns for this user. Its requirements are numbered
        // from 1, with the ID card before the video.
        KYCIntroScreen intro = Screens.open(KYCIntroScreen.class, new Intent().putExtra("PARAM_KYC_INFO", serverKycInfo()));
        assertEquals(Arrays.asList("1. " + app.getString(R.string.req_doctype_idcard), "2. " + app.getString(R.string.req_doctype_video)),
                Screens.texts(intro.findViewById(R.id.section_requirements)));

        click(intro.findViewById(R.id.confirmButton));
        // Screens.next returns the activity the intro started. returnResult later hands the upload
        // screen's result back to the intro, which then starts the next requirement.
        KYCUploadIDScreen id = (KYCUploadIDScreen) Screens.next(intro);
        uploadBothSides(id);
        click(id.findViewById(R.id.confirmButton));
        returnResult(intro, id);

        KYCUploadVideoScreen video = (KYCUploadVideoScreen) Screens.next(intro);
        // 17000 ms lies inside the 15 to 20 second window the video screen accepts.
        record(video, 17000);
        click(video.findViewById(R.id.confirmButton));
        // The video upload runs asynchronously and the screen finishes only after it completes, so
        // the result can be returned only then.
        TestServer.await(video::isFinishing);
        returnResult(intro, video);

        // With no requirement left, the intro opens the status screen.
        Activity status = Screens.next(intro);
        assertTrue(status instanceof KYCStatusScreen);
        assertTrue(Screens.texts(status.getWindow().getDecorView()).containsAll(Arrays.asList(
                app.getString(R.string.kyc_submitted), app.getString(R.string.msg_kyc_in_progress), app.getString(R.string.ok))));
        assertEquals("kyc_in_progress", UserSession.getInstance(app).getKycInfo().getStatus());
        // Both the local session and the server record the in-progress status.
        assertEquals("kyc_in_progress", server.findUser(email).kycStatus);
    }

    @Test
    public void idScreenUploadsFrontAndBackPhotosAndReturnsThem() throws Exception {
        KYCUploadIDScreen id = Screens.open(KYCUploadIDScreen.class, new Intent().putExtra("PARAM_KYC_REQUEST", new DocumentUploadRequest()));
        ((Spinner) id.findViewById(R.id.list_id_types)).setSelection(0);
        // Spinner position 0 is expected to be Passport, and the back-side title is formatted with
        // that type name.
        Screens.settle();
        assertEquals(app.getString(R.string.kyc_upload_back_side_photo, "Passport"), id.titleIdBack.getText().toString());
        // Confirm stays disabled until both sides have been uploaded.
        assertFalse(id.confirmButton.isEnabled());

        uploadBothSides(id);

        assertTrue(id.confirmButton.isEnabled());
        // The taken picture replaces the placeholder; Picasso hands it over after a delay.
        TestServer.await(() -> {
            // Robolectric's clock does not move by itself, so each poll advances it 50 ms to let
            // the delayed image delivery fire.
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            return id.img_id_2.getDrawable() instanceof BitmapDrawable;
        });
        assertTrue(id.img_id_2.getDrawable() instanceof BitmapDrawable);
        // The server stores the two photos under the keys id_front and id_back.
        assertTrue(server.findUser(email).kycFiles.keySet().containsAll(Arrays.asList("id_front", "id_back")));
        click(id.confirmButton);
        DocumentUploadRequest result = (DocumentUploadRequest) shadowOf(id).getResultIntent().getSerializableExtra("PARAM_KYC_REQUEST");
        assertEquals(Activity.RESULT_OK, shadowOf(id).getResultCode());
        // The returned request names the back photo by the user id plus a fixed suffix; a user id
        // of 42 gives 42_id_back.jpg.
        assertEquals(UserSession.getInstance(app).getUserId() + "_id_back.jpg", result.getIdBack());
    }

    @Test
    public void videoOutsideFifteenToTwentySecondsIsRefusedAndOneWithinIsUploaded() throws Exception {
        KYCUploadVideoScreen video = Screens.open(KYCUploadVideoScreen.class, new Intent().putExtra("PARAM_KYC_REQUEST", new DocumentUploadRequest()));
        String duration = app.getString(R.string.msg_kyc_vide_duration, 15, 20);
        // 14999 ms is just under 15 s and 21000 ms is over 20 s. Each is refused with the duration
        // toast and leaves no video, so confirm asks for one.
        for (int ms : new int[]{14999, 21000}) {
            record(video, ms);
            assertEquals(duration, ShadowToast.getTextOfLatestToast());
            click(video.confirmButton);
            assertEquals(app.getString(R.string.please_upload_video), ShadowToast.getTextOfLatestToast());
        }

        // 20999 ms is accepted while 21000 ms is refused, so the upper limit lies between the two.
        record(video, 20999);
        assertTrue(video.videoView.isShown());
        click(video.confirmButton);
        TestServer.await(video::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());
        assertTrue(server.findUser(email).kycFiles.containsKey("video"));
    }

    @Test
    public void statusScreenShowsEachStatusWithItsButton() throws Exception {
        // Each row holds the status, the expected title, the expected button text, and the screen
        // the button opens, or null when it opens none.
        Object[][] cases = {
                {"kyc_pending", R.string.kyc_pending, R.string.kyc_start, KYCIntroScreen.class},
                {"kyc_failed", R.string.kyc_failed, R.string.kyc_resubmit, KYCIntroScreen.class},
                {"kyc_completed", R.string.kyc_completed, R.string.get_started, BaseScreen.class},
                {"kyc_in_progress", R.string.kyc_submitted, R.string.ok, null},
                {null, R.string.kyc_submitted, R.string.ok, null}};
        for (Object[] c : cases) {
            ValidationResponse info = new ValidationResponse();
            info.setStatus((String) c[0]);
            info.setMessage("Message for " + c[0]);
            KYCStatusScreen screen = Screens.open(KYCStatusScreen.class, new Intent()
                    .putExtra("PARAM_KYC_INFO", info).putExtra("PARAM_KYC_REQUEST", new DocumentUploadRequest()));
            String message = c[0] == null ? app.getString(R.string.msg_kyc_in_progress) : "Message for " + c[0];
            assertEquals(Arrays.asList(app.getString((int) c[1]), message, app.getString((int) c[2])),
                    Arrays.asList(screen.txt_kyc_title.getText().toString(), screen.txt_kyc_message.getText().toString(),
                            screen.confirmButton.getText().toString()));
            click(screen.confirmButton);
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(c[3] == null ? null : ((Class<?>) c[3]).getName(), next == null ? null : next.getComponent().getClassName());
            // Whatever the status, the button closes the status screen.
            assertTrue(screen.isFinishing());
            if (c[3] == KYCIntroScreen.class) {
                // the intro runs the uploads for their results; this info names no requirements
                assertTrue(Screens.texts(Screens.open(KYCIntroScreen.class, next).sectionRequirements).isEmpty());
            }
        }
    }

    @Test
    public void cameraAsksOnceForWhatTheSystemGrantsAndSurvivesALostCaptureAndAnUnnamedFile() throws Exception {
        // Denying all three permissions makes a photo tap go through the permission request.
        shadowOf(app).denyPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        KYCUploadIDScreen id = Screens.open(KYCUploadIDScreen.class, new Intent().putExtra("PARAM_KYC_REQUEST", new DocumentUploadRequest()));
        click(id.img_id_1);
        ShadowActivity.PermissionsRequest asked = shadowOf(id).getLastRequestedPermission();
        // Only the camera permission is requested, although the storage permissions are denied
        // too.
        assertEquals(Arrays.asList(android.Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        id.onRequestPermissionsResult(300, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.msg_permission_denied), ShadowToast.getTextOfLatestToast());
        // The same request object means no second request was made after the denial.
        assertSame(asked, shadowOf(id).getLastRequestedPermission());

        // a screen recreated while the camera was open gets a result that names no file
        shadowOf(id).callOnActivityResult(101, Activity.RESULT_OK, null);
        // When the result names no file, the front side stays unset.
        assertNull(id.kycRequest.getIdFront());

        // a content URI whose query finds no row is copied under its last path segment
        Uri picked = Uri.parse("content://com.example.files/scan.png");
        // An empty cursor with the display-name column. The BaseCursor wrapper forwards to it so
        // that the test can later check it was closed.
        MatrixCursor rows = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
        shadowOf(id.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override public boolean moveToFirst() { return rows.moveToFirst(); }
            @Override public int getCount() { return rows.getCount(); }
            @Override public int getColumnCount() { return rows.getColumnCount(); }
            @Override public int getColumnIndex(String name) { return rows.getColumnIndex(name); }
            @Override public String getString(int column) { return rows.getString(column); }
            @Override public void close() { rows.close(); }
        });
        shadowOf(id.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // The copy holds exactly the 3 bytes registered for the URI.
        assertEquals(3, id.copyUriToFile("copy", picked).length());
        // copyUriToFile must close the cursor it queried even when the query found no row.
        assertTrue(rows.isClosed());
    }

    // ------------------------------------------------------------------ helpers

    private static ValidationResponse serverKycInfo() throws Exception {
        // Calls the status endpoint and takes its KYC info, so the intro gets what the server
        // sends for this user.
        return call(Api::getStatusRaw).data.kycInfo;
    }

    /** Taps each picture, takes a photo with the camera app, and waits for its upload. */
    private void uploadBothSides(KYCUploadIDScreen id) throws Exception {
        // Each picture tap starts the camera for a result and names the output file in
        // EXTRA_OUTPUT.
        for (int view : new int[]{R.id.img_id_1, R.id.img_id_2}) {
            click(id.findViewById(view));
            Intent camera = shadowOf(id).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (FileOutputStream photo = new FileOutputStream(out.getPath())) {
                // A 300x200 JPEG is written to that path, as a camera app would, before RESULT_OK
                // comes back with no data.
                Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
            }
            shadowOf(id).receiveResult(camera, Activity.RESULT_OK, null);
            // Waits until the upload records a file name for the side just taken.
            TestServer.await(() -> (view == R.id.img_id_1 ? id.kycRequest.getIdFront() : id.kycRequest.getIdBack()) != null);
        }
    }

    /** Records a video of the given length with the camera app and hands it back to the screen. */
    private void record(KYCUploadVideoScreen video, int durationMs) throws Exception {
        // Registers a camera activity for ACTION_VIDEO_CAPTURE so the screen finds an app to
        // record with.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Video";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);
        // The name carries the duration so each length has its own file. 2048 zero bytes give the
        // file some content.
        File file = new File(app.getCacheDir(), "rec_" + durationMs + ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        Uri uri = Uri.fromFile(file);
        // The shadow metadata retriever reports this duration for the URI, which is the length the
        // screen checks.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, uri),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        click(video.findViewById(R.id.btn_record_video));
        Intent request = shadowOf(video).getNextStartedActivityForResult().intent;
        // The recording comes back as the result intent's data URI.
        shadowOf(video).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        Screens.settle();
    }

    /** Taps a view and lets the main thread run what the tap posted. */
    private static void click(View view) {
        view.performClick();
        // Runs what the tap posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
