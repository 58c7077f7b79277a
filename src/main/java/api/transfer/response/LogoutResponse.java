package api.transfer.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the logout reply's message in a package-private field with no accessor.
 */
public class LogoutResponse implements Serializable {

    @SerializedName("message")
    String message;

}
