/*
 * Holds three string values, for the front and back of an identity document and for a video, each
 * set and read through its own accessors. These are plain JSON strings. Actual file attachments
 * would go through the inherited putFile map, which is never serialized.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DocumentUploadRequest extends FormRequest implements Serializable {
    @SerializedName("id_front")
    String idFront;

    @SerializedName("id_back")
    String idBack;

    @SerializedName("video")
    String video;


    public void setIdBack(String idBack) {
        this.idBack = idBack;
    }

    public void setIdFront(String idFront) {
        this.idFront = idFront;
    }

    public String getIdBack() {
        return idBack;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getIdFront() {
        return idFront;
    }

    public String getVideo() {
        return video;
    }
}
