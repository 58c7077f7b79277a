package app.api;

import app.security.UserProfile;

/**
 * Delivers the profile, whether the fetch succeeded and whether new values were activated.
 */
public interface ResultListener {

    public void onResult(UserProfile profile,boolean fetched,boolean activated);
}
