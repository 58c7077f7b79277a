/*
 * Turns transaction records into recycler rows, choosing for each a type label, counterpart name,
 * signed amount and local time. The choice depends on the transaction type code, on whether the
 * session user is the sender, on any refund data, and on the filter fixed at construction. Records
 * are replaced with setItems or appended with addItems. A tap passes the record to the listener
 * together with the texts shown in the row.
 */
package com.fenrenia.wallet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.BaseActivity;
import com.fenrenia.wallet.common.UserSession;

import app.core.StringFormatter;

import api.transfer.response.TransactionResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

    public interface OnTransactionClickListener {
        void onTransactionClick(TransactionResponse.TransactionDetail trn, String type, String amount, String shopName, String filter);
    }

    ArrayList<TransactionResponse.TransactionDetail> items;
    private TransactionAdapter.OnTransactionClickListener listener;
    private UserSession settings;
    /**
     * Used only for parseAmount, which turns the amount strings of a record into numbers.
     */
    private BaseActivity converter;
    /**
     * Compared case-insensitively with "refund" on each bind, and also passed through to the
     * listener.
     */
    private String filter;

    public TransactionAdapter(BaseActivity converter, UserSession settings, String filter, TransactionAdapter.OnTransactionClickListener listener) {
        this.converter = converter;
        items = new ArrayList<>();
        this.settings = settings;
        this.filter = filter;
        this.listener = listener;
    }

    /**
     * Clears and then appends, so one notify covers the replacement. addItems alone appends, and a
     * null list adds nothing.
     */
    public void setItems(ArrayList<TransactionResponse.TransactionDetail> _items) {
        items.clear();
        addItems(_items);
    }

    public void addItems(ArrayList<TransactionResponse.TransactionDetail> _items) {
        if (_items != null) {
            items.addAll(_items);
            notifyDataSetChanged();
        }
    }

    @Override
    public TransactionAdapter.TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TransactionAdapter.TransactionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_tranaction, parent, false));
    }

    @Override
    public void onBindViewHolder(TransactionAdapter.TransactionViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TransactionViewHolder extends RecyclerView.ViewHolder {
        private TextView typeText;
        private TextView amountText;
        private TextView shopNameText;
        private TextView timeText;
        private View view;

        TransactionViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            typeText = itemView.findViewById(R.id.typeTextView);
            amountText = itemView.findViewById(R.id.amountTextView);
            shopNameText = itemView.findViewById(R.id.shopNameTextView);
            timeText = itemView.findViewById(R.id.timeTextView);
        }

        void bind(TransactionResponse.TransactionDetail trn) {

            Context context = view.getContext();

            // These five codes take the branch below, where the type label comes from refund data.
            // Every other code goes to the paid or received branch further down.
            if(trn.transactionType.equalsIgnoreCase("f-c") || trn.transactionType.equalsIgnoreCase("s-c") || trn.transactionType.equalsIgnoreCase("a-c") || trn.transactionType.equalsIgnoreCase("m-c") || trn.transactionType.equalsIgnoreCase("b-c")) {
                // The session user id is compared case-insensitively to decide which side of the
                // transfer the user is on.
                if(trn.senderId.equalsIgnoreCase(settings.getUserId())) {
                    if(trn.merchantBusinessName != null && !trn.merchantBusinessName.isEmpty())
                        shopNameText.setText(trn.merchantBusinessName);
                    else {
                        // Sender and receiver being the same means a transfer to oneself, labelled
                        // by code: "f-c" gives BonusCredited and the other four give Creditwallet.
                        if(trn.senderId.equalsIgnoreCase(trn.receiverId))
                            shopNameText.setText(trn.transactionType.equalsIgnoreCase("f-c") ? context.getResources().getString(R.string.BonusCredited) : context.getResources().getString(R.string.Creditwallet));
                        else
                            shopNameText.setText(trn.receiverName);
                    }

                    // When sending to another party, "f-c" and "b-c" still show a plus. The other
                    // codes show a minus. Both use sendAmount.
                    if (!trn.senderId.equalsIgnoreCase(trn.receiverId)) {
                        if (trn.transactionType.equalsIgnoreCase("f-c") || trn.transactionType.equalsIgnoreCase("b-c"))
                            amountText.setText(StringFormatter.formatWithLabel("+", converter.parseAmount(trn.sendAmount), settings.getCurrency()));
                        else
                            amountText.setText(StringFormatter.formatWithLabel("-", converter.parseAmount(trn.sendAmount), settings.getCurrency()));
                    } else
                        amountText.setText(StringFormatter.formatWithLabel("+", converter.parseAmount(trn.receiveAmount), settings.getCurrency()));
                } else {
                    // The user is the receiver here. "a-c" is always labelled RPayRecharge, and
                    // the others take the merchant name or the sender's name.
                    if(trn.transactionType.equalsIgnoreCase("a-c"))
                        shopNameText.setText(context.getResources().getString(R.string.RPayRecharge));
                    else {
                        if (trn.merchantBusinessName != null && !trn.merchantBusinessName.isEmpty())
                            shopNameText.setText(trn.merchantBusinessName);
                        else
                            shopNameText.setText(trn.senderName);
                    }
                    // An incoming row in this group always shows a plus with receiveAmount before
                    // any refund override.
                    amountText.setText(StringFormatter.formatWithLabel("+", converter.parseAmount(trn.receiveAmount), settings.getCurrency()));
                }

                // A positive refundAmount overrides the label and amount set above, so this block
                // must stay after them. Rows without a refund object skip it.
                if (trn.refundTransaction != null && converter.parseAmount(trn.refundTransaction.refundAmount) > 0.0) {
                    // In this group the type text is set only here or by the Topup fallback, so
                    // rows without a positive refund read Topup whichever side the user is on.
                    if(trn.refundTransaction.refundStatus.equalsIgnoreCase("success"))
                        typeText.setText(context.getResources().getString(R.string.Refunded));
                    else
                        typeText.setText(context.getResources().getString(R.string.Refund));

                    // Partial refund example: the user sent 100 and 30 was refunded, so amt is 70
                    // and the row shows -70. A full refund shows +receiveAmount instead.
                    double actualAmount = converter.parseAmount(trn.senderId.equalsIgnoreCase(settings.getUserId()) ? trn.sendAmount : trn.receiveAmount);
                    double amt = actualAmount - converter.parseAmount(trn.refundTransaction.refundAmount);
                    if (trn.refundTransaction.refundType.equalsIgnoreCase("full"))
                        amountText.setText(StringFormatter.formatWithLabel("+", converter.parseAmount(trn.receiveAmount), settings.getCurrency()));
                    else
                        amountText.setText(StringFormatter.formatWithLabel("-", amt, settings.getCurrency()));
                } else
                    typeText.setText(context.getResources().getString(R.string.Topup));

                // Under the refund filter, the amount is replaced a final time by the refund amount,
                // whatever the branches above set. Every row in that list needs trn.refundTransaction.
                if(filter.equalsIgnoreCase("refund"))
                    amountText.setText(StringFormatter.formatWithLabel("+", converter.parseAmount(trn.refundTransaction.refundAmount), settings.getCurrency()));
            } else {
                // A row counts as outgoing only when the user is the sender and the code is not
                // "p-c". A "p-c" row is shown as received even when the user sent it.
                if(trn.senderId.equalsIgnoreCase(settings.getUserId()) && !trn.transactionType.equalsIgnoreCase("p-c")) {

                    if(trn.transactionType.equalsIgnoreCase("c-r")) {
                        shopNameText.setText(context.getResources().getString(R.string.RPayRecharge));
                        // A failed "c-r" shows a zero amount with no sign, using the symbol
                        // formatter instead of the labelled one.
                        if(trn.status.equalsIgnoreCase("Failed")) {
                            typeText.setText(context.getResources().getString(R.string.Failed));
                            amountText.setText(StringFormatter.formatWithSymbol(0.0, settings.getCurrency()));
                        } else {
                            typeText.setText(context.getResources().getString(R.string.Paid));
                            amountText.setText(StringFormatter.formatWithLabel("-", converter.parseAmount(trn.sendAmount), settings.getCurrency()));
                        }
                    } else {
                        // Other outgoing rows prefer the merchant name and fall back to the
                        // receiver's name.
                        typeText.setText(context.getResources().getString(R.string.Paid));
                        if(trn.merchantBusinessName != null && !trn.merchantBusinessName.isEmpty())
                            shopNameText.setText(trn.merchantBusinessName);
                        else
                            shopNameText.setText(trn.receiverName);
                        amountText.setText(StringFormatter.formatWithLabel("-", converter.parseAmount(trn.sendAmount), settings.getCurrency()));
                    }
                } else {
                    // Every incoming row shows Received and +receiveAmount.
                    typeText.setText(context.getResources().getString(R.string.Received));
                    if(trn.merchantBusinessName != null && !trn.merchantBusinessName.isEmpty())
                        shopNameText.setText(trn.merchantBusinessName);
                    else
                        shopNameText.setText(trn.senderName);
                    amountText.setText(StringFormatter.formatWithLabel("+", converter.parseAmount(trn.receiveAmount), settings.getCurrency()));
                }
            }
            // The time text uses English, matching the English month names that formatDate
            // produces.
            timeText.setTextLocale(Locale.ENGLISH);
            filter.equalsIgnoreCase("Refund");
            // The stored time is shown in the session's time zone.
            timeText.setText(formatDate(trn.created, settings.getTimeZone()));

            // The texts are read when the row is tapped, so the listener gets the final values of
            // this bind, refund overrides included.
            view.setOnClickListener(view -> {
                if (listener != null)
                    listener.onTransactionClick(trn, typeText.getText().toString(), amountText.getText().toString(), shopNameText.getText().toString(), filter);
            });

        }
    }

    /**
     * Turns a UTC timestamp into text in the given zone using the output pattern. Any parse error
     * leaves the result empty.
     */
    private static String formatDate(String str, String timeZoneStr) {

        // The offset is quoted as literal text, so only strings ending in +00:00 parse, and that
        // offset is applied by setting UTC on the parser.
        String inputFormat = "yyyy-MM-dd'T'HH:mm:ss'+00:00'";

        String outputFormat = "MMM dd, yyyy h:mm a";

        Date date;

        String parsedDate = "";

        try {

            SimpleDateFormat temp = new SimpleDateFormat(inputFormat, Locale.ENGLISH);

            temp.setTimeZone(TimeZone.getTimeZone("UTC"));

            date = temp.parse(str);

            // An unknown zone id makes TimeZone fall back to GMT rather than failing.
            TimeZone timeZone = TimeZone.getTimeZone(timeZoneStr);

            SimpleDateFormat formatter = new SimpleDateFormat(outputFormat, Locale.ENGLISH);

            formatter.setTimeZone(timeZone);

            parsedDate = formatter.format(date);

        } catch (Exception e) {

        }

        // Empty when the input was null or did not match the pattern.
        return parsedDate;

    }
}
