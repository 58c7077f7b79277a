/*
 * Shows the signed-in user's name, builds a QR code from the session's QR data, and sends taps on
 * the profile menu to other screens. onCreate must inflate the layout and run ButterKnife.bind
 * before it touches any view field, because the binding is what fills those fields. Five menu
 * views share this activity as one click listener, and onClick picks the target screen by view id.
 * The back icon has its own listener.
 */
package com.fenrenia.wallet.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;
import com.fenrenia.wallet.common.UserSession;

import net.glxn.qrgen.android.QRCode;

public class MyProfileScreen extends KycGateActivity implements View.OnClickListener {

    ImageView backIconImageView;

    TextView userNameQRTextView;

    LinearLayout btnStoreLocator;

    LinearLayout btnHelp;

    LinearLayout btnFaq;

    LinearLayout btnUpdateBiometric;

    ImageView btnEditProfile;

    private UserSession userSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_profile);
        hideActionBar();
        ButterKnife.bind(this);

        // The session supplies both the displayed user name and the QR payload, so both reflect
        // the session as it stands when the screen is created.
        userSession = UserSession.getInstance(this);
        userNameQRTextView.setText(userSession.getUsername());

        // The data, size and colours given to QRCode come from the session and resources at creation,
        // so later session changes are not reflected until the screen is recreated.
        QRCode qrCode = QRCode.from(userSession.getQrData());
        // The generated QR image is 512 by 512 pixels, drawn in black on the QRCodeWhiteColor
        // resource.
        qrCode.withSize(512, 512);
        qrCode.withColor(getResources().getColor(R.color.black), getResources().getColor(R.color.QRCodeWhiteColor));
        qrCode.bitmap();

        // The store locator, help, FAQ, biometric and edit views all route to onClick below, which
        // tells them apart by id.
        btnStoreLocator.setOnClickListener(this);
        btnHelp.setOnClickListener(this);
        btnFaq.setOnClickListener(this);
        btnUpdateBiometric.setOnClickListener(this);
        btnEditProfile.setOnClickListener(this);

        backIconImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon closes this activity with finish instead of going through onClick.
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the FAQ, help and edit-profile ids start a screen. Any other id, including the
        // store locator and biometric rows, leaves the switch with no effect.
        switch (view.getId()) {
            case R.id.btn_faq:
                startActivity(new Intent(this, FaqScreen.class));
                break;
            case R.id.btn_help:
                startActivity(new Intent(this, HelpScreen.class));
                break;

            case R.id.img_edit_profile:
                startActivity(new Intent(this, ProfileScreen.class));
                break;
        }

    }
}
