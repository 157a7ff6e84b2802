/*
 * Stand-in for the Easemob IM SDK's TextMessageBody (com.easemob.chat, not served by any registry): the text of a
 * TXT message.
 */
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class TextMessageBody extends MessageBody {

    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    EMMessage.Type type() {
        return EMMessage.Type.TXT;
    }

    @Override
    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", "txt");
        json.put("msg", message);
        return json;
    }
}
