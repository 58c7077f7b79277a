/*
 * Wraps a QR data string under the "qr_data" key, set once by the constructor.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QrRequest extends FormRequest implements Serializable {

    @SerializedName("qr_data")
    String qrData;

    public QrRequest(String qrData) {
        this.qrData = qrData;
    }
}
