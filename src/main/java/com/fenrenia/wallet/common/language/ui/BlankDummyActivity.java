/*
 * Shows an empty layout with the localization transition, then closes itself 200 ms later.
 * onCreate starts the delayed finish, and the finish override replays the same enter and exit
 * animations, so opening and closing use one transition.
 */
package com.fenrenia.wallet.common.language.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.fenrenia.wallet.R;

public class BlankDummyActivity extends Activity {

    private void finishWithDelay(){
        // The Handler is created on the main thread during onCreate, so finish runs on that thread
        // after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.animation_localization_activity_transition_in, R.anim.animation_localization_activity_transition_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.animation_localization_activity_transition_in, R.anim.animation_localization_activity_transition_out);
        setContentView(R.layout.activity_blank_dummy);
        finishWithDelay();
    }
}
