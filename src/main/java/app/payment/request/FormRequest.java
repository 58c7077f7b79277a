/*
 * Base for every request type in this package, giving each one an optional map of named files kept
 * apart from the JSON body. The map is created by the first putFile or addFile call and is never
 * serialized.
 */
package app.payment.request;

import com.google.gson.annotations.Expose;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class FormRequest implements Serializable {
    /**
     * Map of Key vs File
     */
    @Expose(serialize = false, deserialize = false)
    private transient Map<String, File> files;

    /**
     * Returns null until a file has been added, and afterwards returns the live map itself rather
     * than a copy.
     */
    public Map<String, File> getFiles() {
        return files;
    }

    public void addFile(String key, File file) {
        putFile(key, file);
    }

    /**
     * Calling this again with the same key replaces the earlier file.
     */
    public void putFile(String key, File file) {
        if (files == null) {
            files = new HashMap<String, File>();
        }
        files.put(key, file);
    }

    /**
     * Returns null here; no request type in this package overrides it.
     */
    public Map<String, String> getTextFields() {
        return null;
    }


}
