/*
 * Gson maps a list of money requests. Each MoneyRequest names both the requester and the sender by
 * id, name, email and phone, and nests a Requester and a SenderDetail with role, user name and
 * profile image. All fields are public and read directly, and amounts and ids are strings.
 */
package api.transfer.response;

import java.io.Serializable;
import java.util.ArrayList;

public class RequestListResponse implements Serializable {

    /**
     * Stays null, not empty, when the reply has no data key, so check it before iterating.
     */
    @com.google.gson.annotations.SerializedName("data")
    public ArrayList<MoneyRequest> data = null;

    public static class MoneyRequest implements Serializable {

        @com.google.gson.annotations.SerializedName("id")
        public String id;

        @com.google.gson.annotations.SerializedName("request_no")
        public String requestNo;

        @com.google.gson.annotations.SerializedName("transaction_id")
        public String transactionId;

        @com.google.gson.annotations.SerializedName("requester_id")
        public String requesterId;

        @com.google.gson.annotations.SerializedName("sender_id")
        public String senderId;

        /**
         * requestAmount with requestCurrency, and sendAmount with sendCurrency, come from separate
         * keys; nothing here relates the two pairs or converts between currencies.
         */
        @com.google.gson.annotations.SerializedName("request_amount")
        public String requestAmount;

        @com.google.gson.annotations.SerializedName("request_currency")
        public String requestCurrency;

        @com.google.gson.annotations.SerializedName("requester_name")
        public String requesterName;

        @com.google.gson.annotations.SerializedName("requester_email")
        public String requesterEmail;

        /**
         * The JSON key is requester_phonenumber, all lower case after the underscore, while the
         * field uses camel case.
         */
        @com.google.gson.annotations.SerializedName("requester_phonenumber")
        public String requesterPhoneNumber;

        @com.google.gson.annotations.SerializedName("sender_name")
        public String senderName;

        @com.google.gson.annotations.SerializedName("sender_email")
        public String senderEmail;

        @com.google.gson.annotations.SerializedName("sender_phonenumber")
        public String senderPhoneNumber;

        @com.google.gson.annotations.SerializedName("send_amount")
        public String sendAmount;

        @com.google.gson.annotations.SerializedName("send_currency")
        public String sendCurrency;

        @com.google.gson.annotations.SerializedName("description")
        public String description;

        @com.google.gson.annotations.SerializedName("status")
        public String status;

        @com.google.gson.annotations.SerializedName("created")
        public String created;

        /**
         * Null when the key is absent; its userName comes from a separate key than requesterName
         * above, and the two are not reconciled here.
         */
        @com.google.gson.annotations.SerializedName("requester")
        public Requester requester;

        @com.google.gson.annotations.SerializedName("sender_detail")
        public SenderDetail senderDetail;

    }

    /**
     * Requester and SenderDetail read the same three keys but are distinct types, so one cannot be
     * passed where the other is expected.
     */
    public static class Requester implements Serializable {

        @com.google.gson.annotations.SerializedName("role_id")
        public String roleId;

        @com.google.gson.annotations.SerializedName("user_name")
        public String userName;

        @com.google.gson.annotations.SerializedName("profile_image")
        public String profileImage;

    }

    public static class SenderDetail implements Serializable {

        @com.google.gson.annotations.SerializedName("role_id")
        public String roleId;

        @com.google.gson.annotations.SerializedName("user_name")
        public String userName;

        @com.google.gson.annotations.SerializedName("profile_image")
        public String profileImage;

    }

}
