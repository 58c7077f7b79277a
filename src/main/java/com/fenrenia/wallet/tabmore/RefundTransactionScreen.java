package com.fenrenia.wallet.tabmore;

import android.os.Bundle;

import com.fenrenia.wallet.tabhome.TransactionDetailScreen;

/**
 * The transaction detail of a refunded payment; the detail screen shows its refund block. Callers
 * send the type as "type", which the detail screen reads as "typeName".
 */
public class RefundTransactionScreen extends TransactionDetailScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getStringExtra("typeName") == null) {
            getIntent().putExtra("typeName", getIntent().getStringExtra("type"));
        }
        super.onCreate(savedInstanceState);
    }
}
