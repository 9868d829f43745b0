/*
 * Carries a numeric status and a text message. The one-argument constructor leaves statusCode
 * null, because it is a boxed Integer.
 */
package app.data.model;

public class StatusMessage {
    public Integer statusCode;
    public String message;

    public StatusMessage() {}

    //Initializations with status
    public StatusMessage(Integer statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    //Initializations without status
    public StatusMessage(String message) {
        this.message = message;
    }
}
