/*
 * Displays a pay code derived from a TimestampedKey built from the session's checksum key and
 * phone, with the key's label above it. A main-thread ticker runs once a second while the fragment
 * is resumed. Each tick recomputes the code only when a new 30-second step has begun, and it
 * updates the seconds left every time.
 */
package com.fenrenia.wallet.tabtotp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.BaseFragment;
import com.fenrenia.wallet.common.UserSession;

import app.core.Logger;
import app.security.TimestampedKey;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Pay code tab: a six-digit time-based code (RFC 6238: HMAC-SHA1 over the 30-second step) from the
 * user's checksum key, renewed when its step ends. The code is shown with the seconds it has left.
 */
public class TOTPScreen extends BaseFragment {

    private static final long STEP_MILLIS = 30000L;

    TextView labelTextView, codeTextView, remainingTextView;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimestampedKey totpKey;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            showCode();
            // Reposts itself, so the loop runs until onPause removes it.
            handler.postDelayed(this, 1000L);
        }
    };

    public TOTPScreen() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.totp_screen, container, false);
        labelTextView = v.findViewById(R.id.labelTextView);
        codeTextView = v.findViewById(R.id.codeTextView);
        remainingTextView = v.findViewById(R.id.remainingTextView);
        UserSession userSession = UserSession.getInstance(getActivity());
        totpKey = new TimestampedKey(userSession.getChecksumKey(), userSession.getPhone());
        labelTextView.setText(totpKey.getLabel());
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting at once shows a current code as soon as the tab resumes, without waiting a
        // second.
        handler.post(ticker);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(ticker);
    }

    private void showCode() {
        long now = System.currentTimeMillis();
        // At now = 95000 ms the step starts at 90000, the step index is 3, and 25 seconds remain.
        long stepStart = now - now % STEP_MILLIS;
        // The step start stored in the key marks the step whose code is on screen, so the HMAC
        // runs once per step rather than once per tick.
        if (stepStart != totpKey.getTimestamp()) {
            totpKey.setTimestamp(stepStart);
            String code = generateCode(totpKey.getKey(), stepStart / STEP_MILLIS);
            // Shown as two groups of three, so 123456 appears as "123 456".
            codeTextView.setText(code.substring(0, 3) + " " + code.substring(3));
        }
        remainingTextView.setText(getString(R.string.CodeExpiresIn, (int) ((stepStart + STEP_MILLIS - now) / 1000)));
    }

    /**
     * Dynamic truncation of HMAC-SHA1(key, step) to six digits.
     */
    static String generateCode(String key, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            // The key's UTF-8 bytes are the HMAC key, and the step is hashed as an 8-byte
            // big-endian counter.
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            // The low four bits of the last byte give an offset from 0 to 15, so the four bytes
            // read stay inside the 20-byte SHA-1 result.
            int offset = hash[hash.length - 1] & 0x0f;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            // The result is zero-padded to six digits, so 4321 becomes "004321".
            return String.format(Locale.ENGLISH, "%06d", binary % 1000000);
        } catch (Exception e) {
            Logger.recordException(e);
            // Any failure is logged, and six zeros are shown in place of a code.
            return "000000";
        }
    }
}
