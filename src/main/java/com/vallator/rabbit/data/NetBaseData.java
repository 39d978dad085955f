package com.vallator.rabbit.data;

/**
 * Envelope of every server reply: code "0" means success, message is shown otherwise.
 */
public class NetBaseData {
    private String code;
    private String message;

    /**
     * The code is text, so compare it with equals and never with ==.
     */
    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
