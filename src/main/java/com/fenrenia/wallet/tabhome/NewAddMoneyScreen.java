/*
 * Activity on top of KycGateActivity that shows the business_account_screen layout with an action
 * bar titled "Add Money". setupActionBar runs after setContentView and before the title is set.
 */
package com.fenrenia.wallet.tabhome;

import android.os.Bundle;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.KycGateActivity;

public class NewAddMoneyScreen extends KycGateActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_account_screen);
        setupActionBar();
        this.setTitleText("Add Money");
    }

}
