package app.security;

/**
 * Mutable holder for session, contact and address data. Nothing is validated or copied, and every
 * field stays null until its setter runs, with verified starting false.
 */
public class UserProfile {
    private String token;
    private String sessionId;
    private String phone;

    private String email;
    private String name;
    private String city;
    private String region;
    private String country;
    private String zip;
    private boolean verified;

    /**
     * The region and state fields are independent. Nothing here keeps them in step, and locale and
     * timezone are stored as free strings without parsing.
     */
    private String street;
    private String state;
    private String locale;
    private String timezone;
    private String avatar;


    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Stays false until setVerified(true) is called. No other member of this class changes it.
     */
    public boolean isVerified() {
        return verified;
    }
}
