/*
 * Feeds a RecyclerView with a mixed list of withdrawal and payment records, using one row layout
 * for both and choosing how to bind each row by the runtime class of its entry. Callers fill the
 * list through setItems or addItems, and each call redraws the whole list. onBindViewHolder sends
 * withdrawal items to bindTransfer and every other entry to bindPayment. Both bind paths read the
 * shared UserSession for the user id, time zone and currency, and format money through the
 * BaseActivity. When a row is tapped, its final label texts go to the OnItemClickListener, and the
 * adapter's type string switches payment rows to showing the refund amount.
 */
package com.fenrenia.wallet.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.base.BaseActivity;
import com.fenrenia.wallet.common.UserSession;

import api.transfer.response.BaseEntity;
import api.transfer.response.TransactionResponse;
import api.transfer.response.WithdrawalListResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewHolder> {
    /**
     * Backing list for every bind; entries must be WithdrawalListResponse.WithdrawalItem or
     * TransactionResponse.TransactionDetail, because onBindViewHolder casts anything that is not a
     * withdrawal item to a transaction detail.
     */
    ArrayList<BaseEntity> items;
    private BaseActivity app;
    private UserSession session;
    /**
     * Mode string compared case-insensitively against "refund" in bindPayment and passed to the
     * payment click callback; it must be non-null once payment rows bind.
     */
    private String type;
    private TransactionHistoryAdapter.OnItemClickListener listener;

    public TransactionHistoryAdapter(BaseActivity app,UserSession session, String type, TransactionHistoryAdapter.OnItemClickListener listener) {
        this.app = app;
        this.items = new ArrayList<>();
        this.session = session;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; both item kinds
        // share this layout, so viewType is not consulted.
        return new TransactionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_recenttranaction_list, parent, false));
    }

    /**
     * Nothing is notified, so rows already on screen keep their amount text until they are
     * rebound.
     */
    public void setTransactionType(String type) {
        this.type = type;
    }

    /**
     * Appends and redraws the whole list; a null argument is ignored and triggers no notify.
     */
    public void addItems(ArrayList<BaseEntity> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    /**
     * clear notifies once with an empty list, then addItems notifies again, so each call causes
     * two full redraws; passing null leaves the list empty.
     */
    public void setItems(ArrayList<BaseEntity> newItems) {
        clear();
        addItems(newItems);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        // Dispatch uses only the runtime class; any entry that is not a withdrawal item takes the
        // payment path through a cast.
        if (items.get(position) instanceof WithdrawalListResponse.WithdrawalItem) {
            holder.bindTransfer((WithdrawalListResponse.WithdrawalItem) items.get(position));
        } else {
            holder.bindPayment((TransactionResponse.TransactionDetail) items.get(position));
        }
    }

    /**
     * Parses a timestamp that must end in the literal text +00:00 and rewrites it in the named
     * zone, so a zone at +05:30 moves the clock forward five and a half hours and may roll the
     * date over. Any parse failure, including null input or a different offset suffix, yields the
     * empty string.
     */
    private static String formatDate(String dateString, String timezone) {
        String formattedDate = "";

        try {
            // Parse the date string
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+00:00'", Locale.ENGLISH);
            // The suffix is matched as plain text rather than read as an offset, so UTC has to be
            // set here for the parsed instant to be correct.
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC")); // UTC as per input date
            Date date = inputFormat.parse(dateString);

            // Convert to the given timezone
            TimeZone deviceTimeZone = TimeZone.getTimeZone(timezone);
            SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy h:mm a", Locale.ENGLISH);
            // TimeZone.getTimeZone falls back to GMT for an unknown id, so a bad session zone
            // shows UTC times instead of failing.
            outputFormat.setTimeZone(deviceTimeZone);
            formattedDate = outputFormat.format(date);


        } catch (Exception e) {
        }
        return formattedDate;
    }

    /**
     * Two overloads let the host tell row kinds apart; each receives the row texts exactly as
     * displayed when tapped, and only the payment overload also gets the adapter's type.
     */
    public interface OnItemClickListener {
        void onItemClick(TransactionResponse.TransactionDetail item, String typeText, String amountText, String shopNameText, String type);

        void onItemClick(WithdrawalListResponse.WithdrawalItem item, String typeText, String amountText, String shopNameText);
    }

    /**
     * Non-static so the bind methods can reach the adapter's app, session, type and listener;
     * holders are reused across positions, so each bind sets the status view's visibility itself:
     * visible for transfers, gone for payments.
     */
    class TransactionViewHolder extends RecyclerView.ViewHolder {
        private TextView typeText;
        private TextView amountText;
        private TextView shopNameText;
        private TextView timeText;
        private TextView statusText;
        private ImageView typeImage;
        private View itemView;

        TransactionViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            typeImage = itemView.findViewById(R.id.typeImageView);
            typeText = itemView.findViewById(R.id.typeTextView);
            amountText = itemView.findViewById(R.id.amountTextView);
            shopNameText = itemView.findViewById(R.id.shopNameTextView);
            timeText = itemView.findViewById(R.id.timeTextView);
            statusText = itemView.findViewById(R.id.statusTextView);
        }

        /**
         * Withdrawals always render as outgoing: fixed icon and label, bank name and account
         * number joined by " - ", and a "-" amount in the session currency rather than a currency
         * taken from the item.
         */
        void bindTransfer(WithdrawalListResponse.WithdrawalItem item) {
            typeImage.setImageDrawable(app.getResources().getDrawable(R.drawable.paid));
            typeText.setText(R.string.AmountTransferredTo);
            timeText.setText(String.format(Locale.ENGLISH, formatDate(item.created, session.getTimeZoneId())));
            shopNameText.setText(item.bankName + " - " + item.accountNo);
            amountText.setText(app.formatAmount("-", item.withdrawalAmount, session.getCurrencyCode()));
            statusText.setVisibility(View.VISIBLE);

            // Status is matched case-insensitively; only pending and success get localized text
            // and a colour, and any other value is shown as received.
            if (item.status.equalsIgnoreCase("pending")) {
                statusText.setText(R.string.Pending);
                statusText.setTextColor(app.getResources().getColor(R.color.yellow));
            } else if (item.status.equalsIgnoreCase("success")) {
                statusText.setText(R.string.Success);
                statusText.setTextColor(app.getResources().getColor(R.color.green));
            } else {
                statusText.setText(item.status);
            }

            // The listener is set again on every bind so the closure holds the current item; the
            // texts are read from the views at click time.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item,typeText.getText().toString(), amountText.getText().toString(), shopNameText.getText().toString());
                }
            });
        }

        void bindPayment(TransactionResponse.TransactionDetail item) {
            // Comparisons ignore case, and both flags are true when sender and receiver ids match;
            // senderId and receiverId must be non-null.
            boolean isSender = item.senderId.equalsIgnoreCase(session.getUserId());
            boolean isReceiver = item.receiverId.equalsIgnoreCase(session.getUserId());

            //set received and paid common parts
            statusText.setVisibility(View.GONE);

            // These five codes take the top-up/refund branch; every other code, including p-c and
            // c-r, goes to the paid/received branch.
            if (item.transactionType.equalsIgnoreCase("f-c") || item.transactionType.equalsIgnoreCase("s-c") || item.transactionType.equalsIgnoreCase("a-c") ||
                    item.transactionType.equalsIgnoreCase("m-c") || item.transactionType.equalsIgnoreCase("b-c")) {
                //received
                if (isSender){
                    // Sender side: a merchant name wins; otherwise a self-transfer shows a fixed
                    // label, with the bonus text for f-c, and a transfer to someone else shows the
                    // receiver's name.
                    if (item.merchantBusinessName != null && !item.merchantBusinessName.isEmpty()) {
                        shopNameText.setText(item.merchantBusinessName);
                    } else {
                        if(isReceiver){
                            if(item.transactionType.equalsIgnoreCase("f-c")) {
                                shopNameText.setText(R.string.BonusCredited);
                            }else{
                                shopNameText.setText(R.string.Creditwallet);
                            }
                        }
                        else {
                            shopNameText.setText(item.receiverName);
                        }
                    }
                    // Paying someone else, f-c and b-c show the send amount with "+" and the other
                    // three codes with "-"; when sender and receiver are the same, the receive
                    // amount is shown with "+".
                    if (!item.senderId.equalsIgnoreCase(item.receiverId) ) {
                        if (item.transactionType.equalsIgnoreCase("f-c") || item.transactionType.equalsIgnoreCase("b-c")) {
                            amountText.setText(app.formatAmount("+", item.sendAmount, item.sendCurrency));
                        } else {
                            amountText.setText(app.formatAmount("-", item.sendAmount, item.sendCurrency));
                        }
                    }else {
                        amountText.setText(app.formatAmount("+", item.receiveAmount, item.receiveCurrency));
                    }
                }else{
                    // Receiver side: a-c always shows the recharge label; otherwise the merchant
                    // name, then the sender name, and the receive amount always gets "+".
                    if (item.transactionType.equalsIgnoreCase("a-c")) {
                        shopNameText.setText(R.string.RPayRecharge);
                    }else{
                        if (item.merchantBusinessName != null && !item.merchantBusinessName.isEmpty()) {
                            shopNameText.setText(item.merchantBusinessName);
                        }else{
                            shopNameText.setText(item.senderName);
                        }
                    }
                    amountText.setText(app.formatAmount("+", item.receiveAmount, item.receiveCurrency));
                }
                //handle refund
                if (item.refundTransaction != null && app.parseAmount(item.refundTransaction.refundAmount) > 0) {
                    // A refund applies only when a refund record exists with a positive parsed
                    // amount; a refund status of success picks R.string.Refunded, and any other
                    // status picks R.string.Refund.
                    typeText.setText(item.refundTransaction.refundStatus.equalsIgnoreCase("success") ? R.string.Refunded : R.string.Refund);
                    // The net figure is the user's side of the payment minus the refund; for
                    // example, send 100 and refund 30 leave 70, shown as a "-" 70 in the session
                    // currency for a partial refund.
                    double amount = isSender ? app.parseAmount(item.sendAmount) : app.parseAmount(item.receiveAmount);
                    amount -= app.parseAmount(item.refundTransaction.refundAmount);

                    // A full refund ignores that net figure and shows the whole receive amount
                    // with "+" in the receive currency.
                    if (item.refundTransaction.refundType.equalsIgnoreCase("full")) {
                        amountText.setText(app.formatAmount("+", item.receiveAmount, item.receiveCurrency));
                    } else {
                        amountText.setText(app.formatAmount("-", amount, session.getCurrencyCode()));
                    }
                    typeImage.setImageResource(R.drawable.received);
                } else {
                    // Without a positive refund, the row gets the top-up label and icon.
                    typeText.setText(R.string.Topup);
                    typeImage.setImageResource(R.drawable.topup);
                }

                // Refund mode overwrites every amount chosen above with the refund amount, so
                // refundTransaction must be non-null for every row that reaches this point.
                if (type.equalsIgnoreCase("refund")) {
                    amountText.setText(app.formatAmount("+", item.refundTransaction.refundAmount, session.getCurrencyCode()));
                }
            } else {
                // Outside those five codes, the user counts as payer only when they sent the
                // payment and the code is not p-c; a p-c row, or one the user did not send, shows
                // as received.
                if (isSender && !item.transactionType.equalsIgnoreCase("p-c")) {
                    if(item.transactionType.equalsIgnoreCase("c-r")) {
                        shopNameText.setText(R.string.RPayRecharge);
                        // A failed c-r row shows zero through the single-argument formatAmount; a
                        // successful one shows the send amount with "-".
                        if(item.status.equalsIgnoreCase("Failed")) {
                            typeImage.setImageResource(R.drawable.paid);
                            typeText.setText(R.string.Failed);
                            amountText.setText(app.formatAmount(0.0));
                        }else {
                            typeText.setText(R.string.Paid);
                            typeImage.setImageResource(R.drawable.paid);
                            amountText.setText(app.formatAmount("-", item.sendAmount, item.sendCurrency));
                        }
                    }else {
                        typeImage.setImageResource(R.drawable.paid);
                        typeText.setText(R.string.Paid);
                        if (item.merchantBusinessName != null && !item.merchantBusinessName.isEmpty()) {
                            shopNameText.setText(item.merchantBusinessName);
                        } else {
                            shopNameText.setText(item.receiverName);
                        }
                        amountText.setText(app.formatAmount("-", item.sendAmount, item.sendCurrency));
                    }
                } else {
                    typeImage.setImageResource(R.drawable.received);
                    typeText.setText(R.string.Received);
                    if (item.merchantBusinessName != null && !item.merchantBusinessName.isEmpty()) {
                        shopNameText.setText(item.merchantBusinessName);
                    } else {
                        shopNameText.setText(item.senderName);
                    }
                    amountText.setText(app.formatAmount("+", item.receiveAmount, item.receiveCurrency));
                }
            }

            timeText.setTextLocale(Locale.ENGLISH);
            type.equalsIgnoreCase("Refund");
            timeText.setText(formatDate(item.created,  session.getTimeZoneId()));

            // type is the adapter field and is read at tap time, so calling setTransactionType
            // after binding changes what the listener receives.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item,typeText.getText().toString(), amountText.getText().toString(), shopNameText.getText().toString(), type);
                }
            });
        }
    }
}
