/*
 * Shows the signed-in user's name, phone number and a QR image built from their profile, with
 * buttons to save or share it. onCreate must set the qr_code_screen layout before
 * ButterKnife.bind, which locates MyQRCodeScreen_ViewBinding and fills the fields below. Those
 * fields stay null until then. UserSession supplies the data, QRGen renders the bitmap, and both
 * buttons pass qrLayout to methods from the KycGateActivity side.
 */
package com.fenrenia.wallet.tabmore;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.UserSession;

import net.glxn.qrgen.android.QRCode;

public class MyQRCodeScreen extends KycGateActivity {

    /*UI*/
    TextView nameTextView;

    TextView numberTextView;

    ImageView qrImageView;

    TextView btnDownloadQRCode;

    TextView btnShareQRCode;

    /**
     * It is this container, not qrImageView, that both buttons pass on.
     */
    View qrLayout;

    /*User Data*/
    UserSession accountInfo;

    /**
     * Called by the binding's debounced back-icon listener. It sends the tap down the same path as
     * the system back key.
     */
    public void handleBackPress() {
        onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_screen);
        ButterKnife.bind(this);

        this.hideActionBar();

        accountInfo = UserSession.from(this);

        nameTextView.setText(accountInfo.getName());
        // A plus is prefixed to the stored number, so a stored 15550100 displays as +15550100.
        numberTextView.setText("+" + accountInfo.getPhone());

        // The bitmap shown in qrImageView is built from the user's wallet code, the QR data of the
        // profile, so another user's scanner can pay this user by it.
        String data = accountInfo.getQrData();

        QRCode encoder = QRCode.from(data);

        // The bitmap is rendered at 240 by 240 pixels, and the ImageView then scales it for
        // display.
        encoder.withSize(240, 240);
        // The first colour paints the dark modules and the second the background.
        encoder.withColor(getResources().getColor(R.color.black),getResources().getColor(R.color.QRCodeWhiteColor));
        Bitmap bitmap = encoder.bitmap();

        qrImageView.setImageBitmap(bitmap);

        btnDownloadQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveWithPermission(qrLayout);
            }
        });

        btnShareQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndOpenImage(qrLayout);
            }
        });
    }

}
