/*
 * Maps a response whose message_body object holds a message text and a type string; getMessageBody
 * returns null if the key is absent.
 */
package ru.ixtero.model.sign.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterByPhone {

    @Expose
    @SerializedName("message_body")
    private MessageBody messageBody;

    public MessageBody getMessageBody() {
        return messageBody;
    }

    public static class MessageBody {

        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("type")
        private String type;

        public String getMessage() {
            return message;
        }

        public String getType() {
            return type;
        }
    }
}
