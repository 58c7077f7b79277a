package app.api;

import app.security.UserProfile;

/**
 * Delivers a user profile together with two separate lock flags in a single call.
 */
public interface ResultListener {

    public void onResult(UserProfile user,boolean fingerLocked,boolean backLocked);
}
