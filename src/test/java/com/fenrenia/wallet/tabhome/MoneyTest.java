/*
 * Robolectric tests that drive the wallet's money screens by clicking their views and then check
 * both the test server's balances and what the screens and UserSession show. Each test first calls
 * openHome with an email, a phone number and an amount; the arithmetic in the assertions shows
 * that the amount is the account's starting balance. Screens.settle lets pending work run after a
 * click. Screens.next picks up the activity that the click started, and returnResult hands that
 * activity's result back to its caller. The payByCard helper expects the caller to have already
 * started the card screen, and it declines unless it is told to approve.
 */
package com.fenrenia.wallet.tabhome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.Screens;
import com.fenrenia.wallet.account.AddNewBankAccountScreen;
import com.fenrenia.wallet.account.BankAccountsScreen;
import com.fenrenia.wallet.base.BaseScreen;
import com.fenrenia.wallet.customviews.AmountMaterialEditText;
import com.fenrenia.wallet.common.UserSession;
import com.fenrenia.wallet.tabmore.mywallet.NewWalletScreen;

import gateway.sdk.client.PaymentGatewayClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import api.transfer.response.MessageResponse;
import api.transfer.response.RequestResponse;
import app.api.Api;
import app.api.ServerTest;
import app.api.TestServer;
import app.payment.request.BankAccountRequest;
import app.payment.request.PaymentRequest;

import static com.fenrenia.wallet.Screens.enterPin;
import static com.fenrenia.wallet.Screens.returnResult;
import static com.fenrenia.wallet.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add money by card, send and request money, money requests, withdraw and bank accounts. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest extends ServerTest {

    @Test
    public void addMoneyByCardFromHomeCreditsTheWallet() throws Exception {
        // The starting balance of 10 plus the 250 typed below gives the 260 asserted at the end.
        BaseScreen home = openHome("add@example.com", "+639171110001", 10);
        home.findViewById(R.id.addButton).performClick();
        // The add button opens a dialog, so the newest dialog is the amount prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.addmoneyEditText)).setText("250");
        dialog.findViewById(R.id.continuebutton).performClick();
        Screens.settle();

        // The approved card credits the wallet, and the result is handed back to home so the
        // screen can refresh.
        payByCard(home, true);

        // 10 + 250 = 260, and home shows it with two decimals.
        assertEquals(260.0, server.balance("add@example.com"), 0.001);
        assertTrue(shows(home, "260.00"));
    }

    @Test
    public void amountFieldsTakeEditsInPlaceAndAZeroTopUpIsRefused() throws Exception {
        // Runs the same edit checks on the dialog's field and on a standalone
        // AmountMaterialEditText, so both keep the caret-style edits made through their Editable.
        BaseScreen home = openHome("zero@example.com", "+639171110020", 10);
        home.findViewById(R.id.addButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = dialog.findViewById(R.id.addmoneyEditText);
        for (EditText field : new EditText[]{amount, new AmountMaterialEditText(home)}) {
            field.setText("5.25");
            // Inserting "1" in front of "5.25" must give "15.25" and leave the rest of the text
            // unchanged.
            field.getText().insert(0, "1");
            assertEquals("15.25", field.getText().toString());
            field.getText().replace(0, field.length(), "9"); // all selected, then a digit typed
            assertEquals("9", field.getText().toString());
        }
        amount.setText("100");
        // Deleting the leading "1" of "100" leaves "00", which is a zero amount.
        amount.getText().delete(0, 1);
        assertEquals("00", amount.getText().toString());
        assertFalse(dialog.findViewById(R.id.continuebutton).isEnabled());
        // performClick calls the listener directly, so the handler's own zero check runs and
        // raises the toast even though the button is disabled.
        dialog.findViewById(R.id.continuebutton).performClick();
        assertEquals(home.getString(R.string.PleaseEnterValidAmount), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walletTopUpIsSubmittedOnceWhileHomeListens() throws Exception {
        // Starts at zero, so any double submission would show up as 80 instead of 40.
        BaseScreen home = openHome("once@example.com", "+639171110002", 0);
        NewWalletScreen wallet = Screens.open(NewWalletScreen.class, new Intent());
        wallet.findViewById(R.id.addMoneyPayNowButton).performClick();
        // An empty field gets a different message from a zero amount.
        assertEquals(wallet.getString(R.string.PleaseEnterAmount), ShadowToast.getTextOfLatestToast());
        EditText amount = wallet.findViewById(R.id.addMoneyAmount);
        amount.setText("100");
        // "100" with its first digit deleted becomes "00", the zero case.
        amount.getText().delete(0, 1);
        wallet.findViewById(R.id.addMoneyPayNowButton).performClick();
        assertEquals(wallet.getString(R.string.PleaseEnterValidAmount), ShadowToast.getTextOfLatestToast());
        amount.setText("40");
        wallet.findViewById(R.id.addMoneyPayNowButton).performClick();
        Screens.settle();

        payByCard(wallet, true);

        assertEquals(40.0, server.balance("once@example.com"), 0.001);
        // The session seen through home must also reflect the top-up made on the wallet screen.
        assertEquals("40.00", UserSession.getInstance(home).getBalance());
        assertTrue(wallet.isFinishing());
        // No dialog shown during the flow may report a failure.
        assertFalse(dialogTexts().toString().contains("Failed"));
    }

    @Test
    public void declinedCardInMyWalletLeavesTheAmountForASecondTry() throws Exception {
        BaseScreen home = openHome("declined@example.com", "+639171110003", 5);
        // Reaches My wallet through the More tab rather than opening it directly.
        home.findViewById(R.id.moreButton).performClick();
        Screens.settle();
        home.findViewById(R.id.myWalletLayout).performClick();
        NewWalletScreen wallet = (NewWalletScreen) Screens.next(home);
        ((EditText) wallet.findViewById(R.id.addMoneyAmount)).setText("40");
        wallet.findViewById(R.id.addMoneyPayNowButton).performClick();
        Screens.settle();

        // No approval is queued, so the gateway declines this payment.
        payByCard(wallet, false);
        assertTrue(dialogTexts().contains("Order Failed: Payment declined"));
        // A declined card leaves the starting 5 untouched.
        assertEquals(5.0, server.balance("declined@example.com"), 0.001);
        assertTrue(wallet.findViewById(R.id.addMoneyAmount).isShown());

        // The second attempt reuses the "40" still in the field and does not retype it.
        wallet.findViewById(R.id.addMoneyPayNowButton).performClick();
        Screens.settle();
        payByCard(wallet, true);
        // 5 + 40 = 45 once the card is approved.
        assertEquals(45.0, server.balance("declined@example.com"), 0.001);
        assertEquals("45.00", UserSession.getInstance(wallet).getBalance());
    }

    @Test
    public void amountsAndOrdersAreInTheCurrencyOfTheUsersCountry() throws Exception {
        // The recipient must exist on the server before the pay screen can look her up.
        server.addUser("pia@example.com", "+639171110013", PASSWORD, "Pia");
        BaseScreen home = openHome("peso@example.com", "+639171110012", 100);
        assertEquals("PHP", ((TextView) home.findViewById(R.id.walletCurrencyTextView)).getText().toString());
        home.findViewById(R.id.addButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.addmoneyEditText)).setText("50");
        dialog.findViewById(R.id.continuebutton).performClick();
        Screens.settle();
        // The card screen is started with the wallet's currency as an extra.
        assertEquals("PHP", shadowOf(home).getNextStartedActivity().getStringExtra("param_currency"));

        home.findViewById(R.id.payMoneyButton).performClick();
        Activity pay = Screens.next(home);
        fillAndContinue(pay, "+639171110013", "25");
        // Sending 25 shows a total of 26.00 with the peso sign, so the fee is 1.
        assertTrue(shows(pay, "₱ 26.00"));
        pay.findViewById(R.id.continueButton).performClick();
        enterPin(pay, "123456");
        assertTrue(shows(Screens.next(pay), "PHP"));

        // A second home for a +44 number must show pounds.
        home = openHome("pound@example.com", "+447700900123", 5);
        assertEquals("GBP", ((TextView) home.findViewById(R.id.walletCurrencyTextView)).getText().toString());
    }

    @Test
    public void sendMoneyWithPinMovesTheAmountAndFee() throws Exception {
        server.addUser("rita@example.com", "+639171110005", PASSWORD, "Rita");
        BaseScreen home = openHome("send@example.com", "+639171110004", 100);
        home.findViewById(R.id.payMoneyButton).performClick();
        Activity pay = Screens.next(home);
        fillAndContinue(pay, "+639171110005", "25");
        // The confirmation step names the recipient and shows the amount plus the fee of 1.
        assertTrue(shows(pay, "Rita", "26.00"));

        pay.findViewById(R.id.continueButton).performClick();
        enterPin(pay, "123456");
        Activity receipt = Screens.next(pay);

        assertTrue(receipt instanceof SuccessScreen);
        assertTrue(shows(receipt, "Rita", "26.00"));
        // The sender pays 25 + 1 fee, so 100 becomes 74; the recipient gets only the 25.
        assertEquals(74.0, server.balance("send@example.com"), 0.001);
        assertEquals(25.0, server.balance("rita@example.com"), 0.001);
    }

    @Test
    public void wrongPinSendsNothing() throws Exception {
        server.addUser("sam@example.com", "+639171110007", PASSWORD, "Sam");
        openHome("wrongpin@example.com", "+639171110006", 100);
        // opened as a beneficiary's row opens it, with the number to pay
        Activity pay = Screens.open(PayMoneyScreen.class, new Intent().putExtra("screenName", "PayMoney").putExtra("phone_number", "+639171110007"));
        ((EditText) pay.findViewById(R.id.amountEditText)).setText("25");
        // The first Continue looks up the number, and the second one opens the PIN prompt.
        pay.findViewById(R.id.continueButton).performClick();
        Screens.settle();
        pay.findViewById(R.id.continueButton).performClick();

        // The PIN screen stays open on a wrong PIN, and neither balance moves.
        Activity pin = enterPin(pay, "111111");

        assertTrue(shows(pay, "Sam"));
        assertFalse(pin.isFinishing());
        assertEquals(100.0, server.balance("wrongpin@example.com"), 0.001);
        assertEquals(0.0, server.balance("sam@example.com"), 0.001);
    }

    @Test
    public void requestedMoneyIsPaidWithPinOrDeclinedByThePayer() throws Exception {
        server.addUser("payer@example.com", "+639171110009", PASSWORD, "Paula");
        BaseScreen home = openHome("asker@example.com", "+639171110008", 0);
        home.findViewById(R.id.requestMoneyButton).performClick();
        Activity ask = Screens.next(home);
        fillAndContinue(ask, "+639171110009", "40");
        ask.findViewById(R.id.continueButton).performClick();
        Screens.settle();
        // The request is created on the server as the logged-in asker.
        assertTrue(Screens.next(ask) instanceof SuccessScreen);
        PaymentRequest second = new PaymentRequest();
        second.setPhoneNumber("+639171110009");
        second.setAmount("15");
        // A second request for 15 is sent straight through the API and waits for its callback, so
        // the payer has two rows.
        MoneyTest.<RequestResponse>call(cb -> Api.sendPaymentRequest(second, cb));

        // The payer was added earlier, so no phone number is given; home is reopened with a
        // starting balance of 100.
        home = openHome("payer@example.com", null, 100);
        home.findViewById(R.id.moreButton).performClick();
        Screens.settle();
        home.findViewById(R.id.moneyRequestLayout).performClick();
        Activity list = Screens.next(home);
        ViewGroup rows = list.findViewById(R.id.moneyRequestListView);
        // Row 0 is declined and row 1 is accepted; the balances below show that the accepted row
        // is the 40 request, so the newer 15 request is listed first.
        rows.getChildAt(0).findViewById(R.id.declineButton).performClick();
        Screens.settle();
        rows.getChildAt(1).findViewById(R.id.acceptButton).performClick();
        enterPin(list, "123456");

        // 100 - 40 = 60 for the payer and 0 + 40 = 40 for the asker; paying a request carries no
        // fee.
        assertEquals(60.0, server.balance("payer@example.com"), 0.001);
        assertEquals(40.0, server.balance("asker@example.com"), 0.001);
        assertEquals("rejected", ((TextView) rows.getChildAt(0).findViewById(R.id.statusTextView)).getText().toString());
        assertEquals("accepted", ((TextView) rows.getChildAt(1).findViewById(R.id.statusTextView)).getText().toString());
    }

    @Test
    public void withdrawWithPinTakesTheAmountAndCreditsTheBankLessTheFee() throws Exception {
        openHome("withdraw@example.com", "+639171110010", 200);
        BankAccountRequest account = new BankAccountRequest();
        account.setAccountHolderName("Ana Cruz");
        account.setBankName("BDO Unibank");
        account.setAccountNumber("001122334455");
        // Adds the bank account through the API so that the withdraw section has an account to
        // list.
        MoneyTest.<MessageResponse>call(cb -> Api.postBankAccount(account, cb));
        NewWalletScreen wallet = Screens.open(NewWalletScreen.class, new Intent());
        // Opens the withdraw section, which must list the saved bank and account number.
        wallet.findViewById(R.id.withdrawLinearLayout2).performClick();
        assertTrue(shows(wallet, "BDO Unibank", "001122334455"));
        ((EditText) wallet.findViewById(R.id.enteredAmount)).setText("100");
        assertTrue(wallet.findViewById(R.id.withdrawPayNowButton).isShown());
        wallet.findViewById(R.id.withdrawPayNowButton).performClick();
        // Withdrawing 100 credits the bank with 95.00, which is 100 less a fee of 5.
        assertTrue(shows(wallet, "Credit to bank", "95.00"));

        assertTrue(wallet.findViewById(R.id.confirmButton).isShown());
        wallet.findViewById(R.id.confirmButton).performClick();
        enterPin(wallet, "123456");

        // The wallet loses the full 100 (200 - 100), and the fee comes out of the bank credit.
        assertEquals(100.0, server.balance("withdraw@example.com"), 0.001);
        assertEquals("100.00", UserSession.getInstance(wallet).getBalance());
        // After the PIN succeeds the confirm step is hidden.
        assertFalse(wallet.findViewById(R.id.confirmButton).isShown());
    }

    @Test
    public void bankAccountIsAddedFromTheBankListAfterItsChecks() throws Exception {
        openHome("bank@example.com", "+639171110011", 0);
        Activity accounts = Screens.open(BankAccountsScreen.class, new Intent());
        accounts.findViewById(R.id.bankaccountAddButton).performClick();
        Activity add = Screens.next(accounts);
        assertTrue(add instanceof AddNewBankAccountScreen);
        add.findViewById(R.id.edt_bank).performClick();
        ViewGroup banks = ShadowDialog.getLatestDialog().findViewById(R.id.list_select_items);
        // Picks the third bank in the list; the assertion at the end expects it to be Bank of the
        // Philippine Islands.
        banks.getChildAt(2).performClick();
        ((EditText) add.findViewById(R.id.edt_acc_no)).setText("998877");
        ((EditText) add.findViewById(R.id.edt_confirm_acc_no)).setText("998878");
        ((EditText) add.findViewById(R.id.edt_acc_holder_name)).setText("Ana Cruz");
        add.findViewById(R.id.addButton).performClick();
        // The confirm number differs by one digit, so the field gets an error and the screen stays
        // open.
        assertNotNull(((EditText) add.findViewById(R.id.edt_confirm_acc_no)).getError());
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.edt_confirm_acc_no)).setText("998877");
        add.findViewById(R.id.addButton).performClick();
        Screens.settle();
        // Hands the add screen's result back so the accounts list reloads with the new account.
        returnResult(accounts, add);

        assertTrue(Screens.texts(accounts.findViewById(R.id.bankAccountListView))
                .containsAll(List.of("Bank of the Philippine Islands", "998877", "Ana Cruz")));
    }

    // ---------------------------------------------------------------- helpers

    /** Types the number and the amount on the pay or request screen and presses Continue. */
    private static void fillAndContinue(Activity screen, String phone, String amount) throws Exception {
        ((EditText) screen.findViewById(R.id.phoneNumberEditText)).setText(phone);
        ((EditText) screen.findViewById(R.id.amountEditText)).setText(amount);
        // Settling lets the number lookup and any next screen complete before the caller asserts.
        screen.findViewById(R.id.continueButton).performClick();
        Screens.settle();
    }

    /** Pays on the card screen the caller opened, with a card the gateway approves or declines. */
    private static void payByCard(Activity caller, boolean approved) throws Exception {
        // The card screen must already have been started by the caller's last click.
        Activity payment = Screens.next(caller);
        ViewGroup form = payment.findViewById(R.id.card_form);
        ((EditText) form.getChildAt(0)).setText("4111111111111111");
        ((EditText) form.getChildAt(1)).setText("12/40");
        ((EditText) form.getChildAt(2)).setText("123");
        ((EditText) form.getChildAt(3)).setText("Ana Cruz");
        // Queues approval for the next gateway charge only; without it the charge is declined.
        if (approved) {
            PaymentGatewayClient.approveNext();
        }
        payment.findViewById(R.id.button_pay).performClick();
        // The gateway answers asynchronously, so this waits until the card screen finishes itself.
        TestServer.await(payment::isFinishing);
        // Delivers the card screen's result to the caller, as onActivityResult would.
        returnResult(caller, payment);
    }

    /** The texts of every dialog shown so far. */
    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // Collects every dialog that has been shown, so failure messages from earlier dialogs are
        // caught as well.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The decor view covers the whole dialog, title and buttons included.
            texts.addAll(Screens.texts(dialog.getWindow().getDecorView()));
        }
        return texts;
    }
}
