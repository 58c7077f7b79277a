/*
 * Gson maps a reply's subjects array into Subject entries, each with a type, a numeric id and
 * subject text read through getters.
 */
package api.transfer.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubjectListResponse implements Serializable {

    @SerializedName("message")
    String message;

    @SerializedName("subjects")
    Subject[] subjects;

    /**
     * Returns the array itself, so changes a caller makes to it show through this object; null
     * when the key is absent.
     */
    public Subject[] getSubjects() {
        return subjects;
    }

    public static class Subject implements Serializable {

        @SerializedName("type")
        String type;

        @SerializedName("id")
        int id;

        @SerializedName("subject")
        String subject;

        public int getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public String getType() {
            return type;
        }

    }

}
