/*
 * Connects a NewWalletScreen to its inflated layout. The constructor looks up each view in source
 * by id and stores it in the matching field of the target, and unbind sets every one of those
 * fields back to null. The constructor must run after the layout exists, and the fields hold views
 * only between binding and unbinding.
 */
package com.fenrenia.wallet.tabmore.mywallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;

/**
 * Binds the @BindView fields of NewWalletScreen; each view must exist under its id with the
 * stated type.
 */
public class NewWalletScreen_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled and later cleared; it is kept so that unbind can reach
   * them.
   */
  private NewWalletScreen target;

  /**
   * Each lookup throws if source has no view with the id or the view is not of the given class,
   * and the quoted text names the field in that error. Binding stops at the first failure, so
   * later fields stay unset.
   */
  public NewWalletScreen_ViewBinding(NewWalletScreen target, View source) {
    this.target = target;
    target.enteredAmountTextView = Utils.findRequiredViewAsType(source, R.id.enteredAmountTextView, "field 'enteredAmountTextView'", TextView.class);
    target.cerditToBankTextView = Utils.findRequiredViewAsType(source, R.id.cerditToBankTextView, "field 'cerditToBankTextView'", TextView.class);
    target.withdrawFeeTextView = Utils.findRequiredViewAsType(source, R.id.withdrawFeeTextView, "field 'withdrawFeeTextView'", TextView.class);
    target.withDrawLayout = Utils.findRequiredViewAsType(source, R.id.withDrawLayout, "field 'withDrawLayout'", RelativeLayout.class);
    target.withdrawFirstLayout = Utils.findRequiredViewAsType(source, R.id.withdrawFirstLayout, "field 'withdrawFirstLayout'", RelativeLayout.class);
    // Several fields bind ids with different names, as here, where the withdraw amount field takes
    // the view with id enteredAmount; renaming a layout id means changing the id here, not the
    // field.
    target.withdrawAmountEditText = Utils.findRequiredViewAsType(source, R.id.enteredAmount, "field 'withdrawAmountEditText'", EditText.class);
    // withdrawCurrencySymbol uses id currencySymbol2, while the currencySymbol field below binds
    // id currencySymbol.
    target.withdrawCurrencySymbol = Utils.findRequiredViewAsType(source, R.id.currencySymbol2, "field 'withdrawCurrencySymbol'", TextView.class);
    target.withdrawPayNowButton = Utils.findRequiredViewAsType(source, R.id.withdrawPayNowButton, "field 'withdrawPayNowButton'", Button.class);
    target.addMonyEnteredAmountTextView = Utils.findRequiredViewAsType(source, R.id.addMonyEnteredAmountTextView, "field 'addMonyEnteredAmountTextView'", TextView.class);
    target.addMoneyLayout = Utils.findRequiredViewAsType(source, R.id.addMoneyLayout, "field 'addMoneyLayout'", RelativeLayout.class);
    target.addMoneyFirstLayout = Utils.findRequiredViewAsType(source, R.id.addMoneyFirstLayout, "field 'addMoneyFirstLayout'", RelativeLayout.class);
    // addMoneyAmountEditText binds the view with id addMoneyAmount.
    target.addMoneyAmountEditText = Utils.findRequiredViewAsType(source, R.id.addMoneyAmount, "field 'addMoneyAmountEditText'", EditText.class);
    target.addMoneyPayNowButton = Utils.findRequiredViewAsType(source, R.id.addMoneyPayNowButton, "field 'addMoneyPayNowButton'", Button.class);
    target.popcoinsBalanceTextView = Utils.findRequiredViewAsType(source, R.id.popcoinsBalanceTextView, "field 'popcoinsBalanceTextView'", TextView.class);
    target.tabRadioGroup = Utils.findRequiredViewAsType(source, R.id.tabRadioGroup, "field 'tabRadioGroup'", RadioGroup.class);
    // Both tab fields are RadioButtons, even though their ids end in LinearLayout1 and
    // LinearLayout2; the layout must declare those ids on RadioButtons or the type check fails.
    target.addMoneyButton = Utils.findRequiredViewAsType(source, R.id.addMoneyLinearLayout1, "field 'addMoneyButton'", RadioButton.class);
    target.withdrawButton = Utils.findRequiredViewAsType(source, R.id.withdrawLinearLayout2, "field 'withdrawButton'", RadioButton.class);
    target.addMoneyScrollView = Utils.findRequiredViewAsType(source, R.id.addMoneyScrollView, "field 'addMoneyScrollView'", ScrollView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.currencySymbol = Utils.findRequiredViewAsType(source, R.id.currencySymbol, "field 'currencySymbol'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // limitAmountTextView reads the view with id minSelectBankAmount.
    target.limitAmountTextView = Utils.findRequiredViewAsType(source, R.id.minSelectBankAmount, "field 'limitAmountTextView'", TextView.class);
    // No type is checked here, so confirmButton holds a plain View and any view class with this id
    // satisfies it.
    target.confirmButton = Utils.findRequiredView(source, R.id.confirmButton, "field 'confirmButton'");
    target.bankNameTextView = Utils.findRequiredViewAsType(source, R.id.bankNameTextView, "field 'bankNameTextView'", TextView.class);
    target.selectBankAccountText = Utils.findRequiredViewAsType(source, R.id.selectBankAccountText, "field 'selectBankAccountText'", TextView.class);
    target.addNewBankTextView = Utils.findRequiredViewAsType(source, R.id.addNewBankTextView, "field 'addNewBankTextView'", TextView.class);
    target.acctNoTextView = Utils.findRequiredViewAsType(source, R.id.acctNoTextView, "field 'acctNoTextView'", TextView.class);
    // The tick image uses the snake_case id single_tick_image_view.
    target.singleTickImageView = Utils.findRequiredViewAsType(source, R.id.single_tick_image_view, "field 'singleTickImageView'", ImageView.class);
    target.bankDetailsLayout = Utils.findRequiredViewAsType(source, R.id.bankDetailsLayout, "field 'bankDetailsLayout'", RelativeLayout.class);
    // changeButton is bound as a TextView, not a Button.
    target.changeButton = Utils.findRequiredViewAsType(source, R.id.changeButton, "field 'changeButton'", TextView.class);
    // The three extra-fee fields map to ids spelled differently from the field names:
    // extrawithfeeLayout, withdrawExtraFeeAmountTextView and extrawithdrawFeeTextView.
    target.withdrawExtraFeeLayout = Utils.findRequiredViewAsType(source, R.id.extrawithfeeLayout, "field 'withdrawExtraFeeLayout'", RelativeLayout.class);
    target.extraWithdrawFeeAmountTextView = Utils.findRequiredViewAsType(source, R.id.withdrawExtraFeeAmountTextView, "field 'extraWithdrawFeeAmountTextView'", TextView.class);
    target.extraWithdrawFeeTextView = Utils.findRequiredViewAsType(source, R.id.extrawithdrawFeeTextView, "field 'extraWithdrawFeeTextView'", TextView.class);
    target.withdrawFeePerTextView = Utils.findRequiredViewAsType(source, R.id.withdrawFeePerTextView, "field 'withdrawFeePerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    target.enteredAmountTextView = null;
    target.cerditToBankTextView = null;
    target.withdrawFeeTextView = null;
    target.withDrawLayout = null;
    target.withdrawFirstLayout = null;
    target.withdrawAmountEditText = null;
    target.withdrawCurrencySymbol = null;
    target.withdrawPayNowButton = null;
    target.addMonyEnteredAmountTextView = null;
    target.addMoneyLayout = null;
    target.addMoneyFirstLayout = null;
    target.addMoneyAmountEditText = null;
    target.addMoneyPayNowButton = null;
    target.popcoinsBalanceTextView = null;
    target.tabRadioGroup = null;
    target.addMoneyButton = null;
    target.withdrawButton = null;
    target.addMoneyScrollView = null;
    target.scrollView = null;
    target.currencySymbol = null;
    target.toolbar = null;
    target.limitAmountTextView = null;
    target.confirmButton = null;
    target.bankNameTextView = null;
    target.selectBankAccountText = null;
    target.addNewBankTextView = null;
    target.acctNoTextView = null;
    target.singleTickImageView = null;
    target.bankDetailsLayout = null;
    target.changeButton = null;
    target.withdrawExtraFeeLayout = null;
    target.extraWithdrawFeeAmountTextView = null;
    target.extraWithdrawFeeTextView = null;
    target.withdrawFeePerTextView = null;
  }
}
