/*
 * Carries a bank account's holder name, account number, bank name, bank address and a bank code
 * split into prefix and suffix, each under the JSON key given by its Gson annotation. Every field
 * stays null until its setter runs. There is no value constructor and no getter, so the data
 * leaves the object only through serialization.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankAccountRequest extends FormRequest implements Serializable {
    @SerializedName("bank_code_suffix")
    String bankCodeSuffix;
    @SerializedName("bank_address")
    String bankAddress;
    @SerializedName("account_holder_name")
    String accountHolderName;
    @SerializedName("bank_name")
    String bankName;
    @SerializedName("account_number")
    String accountNumber;
    /**
     * The code is kept as two separate keys; nothing here joins the two parts or checks them
     * against each other.
     */
    @SerializedName("bank_code_prefix")
    String bankCodePrefix;


    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public void setBankCodePrefix(String bankCodePrefix) {
        this.bankCodePrefix = bankCodePrefix;
    }

    public void setBankCodeSuffix(String bankCodeSuffix) {
        this.bankCodeSuffix = bankCodeSuffix;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
