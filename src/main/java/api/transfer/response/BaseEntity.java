/*
 * Holds the id, status and created keys that TransactionDetail and WithdrawalItem inherit by
 * extending it.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("status")
    public String status;

    @SerializedName("created")
    public String created;
}
