/*
 * Maps a response that may hold an error object, a message object or both, each with its own
 * message text; the message object also carries the X-USER-KEY value.
 */
package ru.ixtero.model.sign.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivateDevice {

    @Expose
    @SerializedName("error")
    private Error error;
    @Expose
    @SerializedName("message")
    private Message message;

    public Error getError() {
        return error;
    }

    public Message getMessage() {
        return message;
    }

    public static class Error {

        @Expose
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }

    public static class Message {

        @Expose
        @SerializedName("message")
        private String message;
        /**
         * The JSON key contains hyphens, so SerializedName maps it onto a legal Java field name.
         */
        @Expose
        @SerializedName("X-USER-KEY")
        private String xUserKey;

        public String getMessage() {
            return message;
        }

        public String getXUSERKEY() {
            return xUserKey;
        }
    }
}
