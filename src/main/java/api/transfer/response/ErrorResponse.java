package api.transfer.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the error message in a package-private field with no accessor.
 */
public class ErrorResponse implements Serializable {

    @SerializedName("message")
    String message;

}
