/*
 * Binds AddNewBankAccountScreen's view fields. The constructor finds each view by id in the given
 * root and assigns it to the matching field of the target. ButterKnife's required lookups fail at
 * once if an id is missing or has the wrong type. No listeners are attached here; the screen sets
 * them up itself in onCreate after binding.
 */
package com.fenrenia.wallet.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrenia.wallet.R;
import com.fenrenia.wallet.customviews.SelectMaterialEditText;

public class AddNewBankAccountScreen_ViewBinding implements Unbinder {
    public AddNewBankAccountScreen_ViewBinding(AddNewBankAccountScreen target, View view) {
        target.backIconImageView = Utils.findRequiredViewAsType(view, R.id.backIconImageView, "field 'backIconImageView'", ImageView.class);
        target.edtCountry = Utils.findRequiredViewAsType(view, R.id.edt_country, "field 'edtCountry'", TextView.class);
        target.edtBank = Utils.findRequiredViewAsType(view, R.id.edt_bank, "field 'edtBank'", SelectMaterialEditText.class);
        target.edtBankName = Utils.findRequiredViewAsType(view, R.id.edt_bank_name, "field 'edtBankName'", EditText.class);
        target.edtPrefix = Utils.findRequiredViewAsType(view, R.id.edt_prefix, "field 'edtPrefix'", EditText.class);
        target.edtSuffix = Utils.findRequiredViewAsType(view, R.id.edt_suffix, "field 'edtSuffix'", EditText.class);
        target.edtAccNo = Utils.findRequiredViewAsType(view, R.id.edt_acc_no, "field 'edtAccNo'", EditText.class);
        target.edtConfirmAccNo = Utils.findRequiredViewAsType(view, R.id.edt_confirm_acc_no, "field 'edtConfirmAccNo'", EditText.class);
        target.edtAccHolderName = Utils.findRequiredViewAsType(view, R.id.edt_acc_holder_name, "field 'edtAccHolderName'", EditText.class);
        target.edtAccBankAddress = Utils.findRequiredViewAsType(view, R.id.edt_acc_bank_address, "field 'edtAccBankAddress'", EditText.class);
        // These three are bound as plain View, so any widget type is accepted for these ids.
        target.addButton = Utils.findRequiredView(view, R.id.addButton, "field 'addButton'");
        target.sectionOtherBank = Utils.findRequiredView(view, R.id.section_other_bank, "field 'sectionOtherBank'");
        target.sectionBank = Utils.findRequiredView(view, R.id.section_bank, "field 'sectionBank'");
    }

    /**
     * Empty, so the target keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
