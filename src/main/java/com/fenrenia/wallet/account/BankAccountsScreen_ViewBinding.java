/*
 * Binds the bank account list screen's back icon, add button, list view and error view by id into
 * the target's fields; ButterKnife's required lookups fail at once on a missing id or a wrong
 * type.
 */
package com.fenrenia.wallet.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

public class BankAccountsScreen_ViewBinding implements Unbinder {
    public BankAccountsScreen_ViewBinding(BankAccountsScreen target, View view) {
        target.backIconImageView = Utils.findRequiredViewAsType(view, R.id.backIconImageView, "field 'backIconImageView'", ImageView.class);
        target.bankaccountAddButton = Utils.findRequiredViewAsType(view, R.id.bankaccountAddButton, "field 'bankaccountAddButton'", ImageView.class);
        target.bankAccountListView = Utils.findRequiredViewAsType(view, R.id.bankAccountListView, "field 'bankAccountListView'", ListView.class);
        target.errorImageView = Utils.findRequiredViewAsType(view, R.id.errorImageView, "field 'errorImageView'", TextView.class);
    }

    /**
     * Does nothing, so the bound references stay on the target.
     */
    @Override
    public void unbind() {
    }
}
