/*
 * A plain mutable record of seven string fields, each with a getter and setter that store or
 * return it unchanged. It is not Serializable and carries no Gson annotations, so any JSON mapping
 * would go by the field names themselves.
 */
package api.payment.model;

public class FieldHolder {
    String code;

    String note;

    public String getNote() {
        return note;
    }

    /**
     * The parameter is named notes but is stored in note, which getNote returns.
     */
    public void setNote(String notes) {
        this.note = notes;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    /**
     * Fields sit between their accessors, and their declaration order does not change how the
     * class behaves.
     */
    String kind;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    String token;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    String title;

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    String reference;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    String extra;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    String detail;
}
