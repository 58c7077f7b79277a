/*
 * Records a verification video through the device's camera app, checks its length, compresses it,
 * previews it, and uploads it when the user confirms, returning the updated DocumentUploadRequest
 * to the caller. Record starts the system capture activity with request code 1; its result goes to
 * validateRecording, which accepts durations from 15 to 20 whole seconds. An accepted clip is
 * copied into app storage and handed to VideoCompressor, whose onStart callback closes progress
 * and previews the path it reports, which sets videoUri. Confirm requires videoUri, stops
 * playback, and uploads the file; on success it records the file name and finishes with RESULT_OK.
 */
package com.fenrenia.wallet.kyc;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.common.FileCopier;
import com.fenrenia.wallet.common.UserSession;

import app.api.Callback;
import app.api.Api;
import app.payment.request.DocumentUploadRequest;
import app.payment.request.KycUploadRequest;
import api.transfer.response.EmptyResponse;
import api.transfer.response.ValidationResponse;
import app.core.Logger;
import app.core.VideoCompressor;

import java.io.File;

public class KYCUploadVideoScreen extends FileCaptureActivity implements VideoCompressor.CompressionListener {
    Button confirmButton;
    ImageView img_intro_video;
    VideoView videoView;
    FrameLayout sectionVideo;

    UserSession userSession;
    /**
     * Created and attached in onCreate; compression results come back through this screen's
     * CompressionListener methods.
     */
    private VideoCompressor videoCompressor;
    /**
     * Captured when the video view is prepared and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private MediaController mediaController;
    /**
     * Set only by showPreview and cleared when a recording is rejected; while it is null, confirm
     * shows a toast instead of uploading.
     */
    private Uri videoUri;

    DocumentUploadRequest kycRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kyc_upload_video);
        setupActionBar();
        hideActionBar();

        if (getIntent() != null) {
            ValidationResponse kycInfo = (ValidationResponse) getIntent().getSerializableExtra("PARAM_KYC_INFO");
            kycRequest = (DocumentUploadRequest) getIntent().getSerializableExtra("PARAM_KYC_REQUEST");
        }

        ButterKnife.bind(this);
        // The button starts enabled; onConfirmClicked checks for a video itself.
        confirmButton.setEnabled(true);
        img_intro_video.setVisibility(View.VISIBLE);
        userSession = UserSession.getInstance(this);

        videoCompressor = new VideoCompressor(getApplicationContext());
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        mediaController.setAnchorView(img_intro_video);
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
        });
        videoCompressor.attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers the case where no video was ever prepared.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void onRecordVideoClicked() {
        launchVideoCapture();
    }

    private void launchVideoCapture() {
        Intent mediaCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // resolveActivity returns null when no app handles video capture, and then the tap does
        // nothing.
        if (mediaCaptureIntent.resolveActivity(getPackageManager()) != null)
            startActivityForResult(mediaCaptureIntent, 1);
    }

    private void uploadVideo() {
        showProgress();
        // For user id 42 the name is "42_video"; the file copied from videoUri is the one
        // currently in the preview.
        String fileName = userSession.getUserId() + "_video";
        File videoFile = copyUriToFile(fileName, videoUri);

        KycUploadRequest uploadRequest = new KycUploadRequest();
        uploadRequest.addFile("video", videoFile);
        Api.upload(uploadRequest, new Callback<EmptyResponse>() {
            @Override
            public void onSuccess(EmptyResponse data) {
                // Only the file name is recorded in the request, not the path.
                onVideoUploaded(videoFile.getName(), data);
            }

            @Override
            public void onError(String message) {
                dismissProgress();
                showToast(message);
            }
        });
    }

    private void compressVideo(Uri data) {
        showProgress();
        String directory = getApplicationContext().getFilesDir() + "/";
        long time = System.currentTimeMillis();
        // Each compression input gets a new file in internal storage named after the current time
        // in ms; at 1000 ms the name is "v_1000.mp4", so earlier copies are not overwritten.
        String fileName = "v_" + time + ".mp4";
        FileCopier.copyFile(getApplicationContext(), "input_video.mp4", data, directory, fileName);
        String outPath = directory + fileName;
        // The outcome arrives through the listener methods below, and progress stays visible until
        // one of them dismisses it.
        videoCompressor.compress(getApplicationContext(), outPath, this);
    }

    private void onVideoUploaded(String recordedFile, EmptyResponse data) {
        dismissProgress();
        kycRequest.setVideo(recordedFile);
        Intent intent = new Intent();
        intent.putExtra("PARAM_KYC_REQUEST", kycRequest);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showPreview(Uri fileUri) {
        videoView.setVideoURI(fileUri);
        // Moves playback to the 500 ms position.
        videoView.seekTo(500);
        // Setting videoUri here is what lets confirm go on to upload.
        videoUri = fileUri;
        img_intro_video.setVisibility(View.GONE);
    }

    private void processRecording(Uri fileUri) {
        if (needsCompression(fileUri))
            compressVideo(fileUri);
        else
            showPreview(fileUri);
    }

    private void validateRecording(Uri uri) {
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this, uri);
            String durationString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata is a duration in ms as a string; integer division truncates it, so
            // 15999 ms gives 15 and is accepted, 20999 ms gives 20 and is accepted, and 14999 ms
            // gives 14 and is rejected.
            long duration = Long.parseLong(durationString) / 1000;

            Logger.logMessage("-- video recorded of [" + duration + "] seconds --");
            // Both bounds show the same message, with 15 and 20 formatted into it.
            if (duration < 15) {
                showToast(getString(R.string.msg_kyc_vide_duration, 15, 20));
                // A rejected clip also clears any earlier preview URI, so confirm is blocked until
                // a valid recording is processed.
                videoUri = null;
                img_intro_video.setVisibility(View.VISIBLE);
            } else if (duration > 20) {
                showToast(getString(R.string.msg_kyc_vide_duration, 15, 20));
                videoUri = null;
                img_intro_video.setVisibility(View.VISIBLE);
            } else {
                processRecording(uri);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            showToast("Unable to get the video. Please try again.");
        }
    }

    // Every recording is sent through compression before preview.
    private boolean needsCompression(Uri uri) {
        return true;
    }

    @Override
    public void onProgress(float value) {
        Logger.logMessage("-- video compression progress [" + value + "] --");
    }

    @Override
    public void onSuccess() {
    }

    /**
     * On a compression failure progress closes, a general error shows, and no
     * preview opens.
     */
    @Override
    public void onFailure(String message) {
        dismissProgress();
        Logger.logMessage(message);
        showToast(getString(R.string.msg_error_general));
    }

    @Override
    public void onStart(String outPath) {
        // Progress closes here and the preview shows the file at the path the compressor reports.
        dismissProgress();
        showPreview(Uri.fromFile(new File(outPath)));
    }

    @Override
    public void onCancelled() {
        dismissProgress();
        Logger.logMessage("-- user cancelled compression process --");
        showToast(getString(R.string.process_cancelled));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned intent's data is the URI of the recorded clip.
        if (requestCode == 1 && resultCode == RESULT_OK)
            validateRecording(data.getData());
    }

    public void handleBackPress() {
        onBackPressed();
    }

    public void onConfirmClicked() {
        if (videoUri == null) {
            showToast(getString(R.string.please_upload_video));
            return;
        }

        try {
            videoView.stopPlayback();
        } catch (Exception ex) {}

        uploadVideo();
    }
}
