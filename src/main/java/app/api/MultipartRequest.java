/*
 * Sends a form as multipart/form-data while its parent still parses the reply as a JSON object.
 * Parts are collected with addPart. getBody writes them in insertion order, each as a delimiter
 * line, a Content-Disposition header (with a filename and content type for file parts), a blank
 * line, the raw bytes and a CRLF, then a closing delimiter. The JSON object given to the
 * constructor is not sent, since getBody replaces the parent's body.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The body is rebuilt from the parts on every call, and getBodyContentType() reports the same boundary the body
 * uses.
 */
public class MultipartRequest extends JsonObjectRequest {
    /**
     * Fixed per instance as the hex form of the creation time in milliseconds; two requests made
     * in the same millisecond share it.
     */
    private final String boundary = Long.toHexString(System.currentTimeMillis());
    private List<Part> parts = new ArrayList<>();

    public MultipartRequest(int method, String url, JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
    }

    public void addPart(Part part){
        // Null parts are ignored, so a caller may pass one without checking first.
        if (part != null) parts.add(part);
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            for (Part part : parts) {
                dos.writeBytes("--" +boundary + "\r\n");
                if (part instanceof StringPart){
                    // Write normal form field.
                    dos.writeBytes("Content-Disposition: form-data; name=\"" + part.getName() + "\"\r\n");
                    dos.writeBytes("\r\n");
                    dos.write(part.getData());
                }else if (part instanceof FilePart){
                    // Write file field
                    FilePart fp = (FilePart)part;
                    dos.writeBytes("Content-Disposition: form-data; name=\"" + part.getName() + "\"; filename=\"" + fp.getFileName() + "\"\r\n");
                    // A null content type falls back to application/octet-stream; text parts never
                    // write a type, so their empty one is not used.
                    dos.writeBytes("Content-type: " + (part.getContentType() != null ? part.getContentType() : "application/octet-stream") + "\r\n");
                    dos.writeBytes("\r\n");

                    dos.write(part.getData());
                }else {
                    continue;
                }
                dos.writeBytes("\r\n");
            }
            dos.writeBytes("--" +boundary + "--" + "\r\n");

            // The whole body, including full file contents, is held in memory before Volley writes
            // it out.
            return bos.toByteArray();
        }catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    /**
     * Holds the form field name and the content type; subclasses supply the bytes.
     */
    protected static abstract class Part {
        private String name;
        private String contentType;

        public Part(String name, String contentType) {
            this.name = name;
            this.contentType = contentType;
        }

        public abstract byte[] getData();

        public String getContentType() {
            return contentType;
        }

        public String getName() {
            return name;
        }
    }

    public static class StringPart extends Part {

        private String value;

        public StringPart(String name, String value) {
            super(name, "");
            this.value = value;
        }

        @Override
        public byte[] getData() {
            // Encoded with the platform default charset.
            return value.getBytes();
        }
    }

    public static class FilePart extends Part {
        private byte[] data;
        private String fileName;

        public FilePart(String name, String contentType, String fileName, byte[] data) {
            super(name, contentType);
            this.data = data;
            this.fileName = fileName;
        }

        @Override
        public byte[] getData() {
            // Returns the array given to the constructor, not a copy.
            return data;
        }

        public String getFileName() {
            return fileName;
        }
    }
}
