/*
 * Gson fills this read-only auth status from a user-check reply; every field is private and
 * reached only through the getters, with the error text flattened out of a nested object.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Auth status. A missing error object makes getErrorMessage return null.
 */
public class UserCheckResponse implements Serializable {

    @SerializedName("error")
    private AuthError error;

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    /**
     * Primitive, so an absent key reads as false.
     */
    @SerializedName("email_verified")
    private boolean emailVerified;

    @SerializedName("phone_verified")
    private boolean phoneVerified;

    /**
     * Gson builds the object through the implicit no-arg constructor, so this initializer keeps
     * the value true when the key is absent; the same holds for loginAllowed.
     */
    @SerializedName("signupAllowed")
    private boolean signupAllowed = true;

    /**
     * This key and signupAllowed are camelCase, unlike the snake_case keys above, and must match
     * exactly.
     */
    @SerializedName("loginAllowed")
    private boolean loginAllowed = true;

    public String getErrorMessage() {
        // Returns null when there is no error object or it has no message, never an empty string.
        return (error != null && error.getMessage() != null) ? error.getMessage() : null;
    }

    public String getStatus() {
        return status;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public boolean isLoginAllowed() {
        return loginAllowed;
    }

    public boolean isPhoneVerified() {
        return phoneVerified;
    }

    public boolean isSignupAllowed() {
        return signupAllowed;
    }

    private static class AuthError implements Serializable {

        @SerializedName("message")
        private String message;

        @SerializedName("field")
        private String fieldName;

        public String getMessage() {
            return message;
        }
    }
}
