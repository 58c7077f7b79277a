/*
 * Names a feed and a block type through two setters. Both stay null until set, and with no getters
 * only the serialized JSON exposes them.
 */
package app.payment.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedBlockRequest extends FormRequest implements Serializable {
    @SerializedName("feed_id")
    String feedId;
    @SerializedName("block_type")
    String blockType;


    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }
}
