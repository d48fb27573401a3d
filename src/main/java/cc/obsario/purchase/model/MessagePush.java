/*
 * Carries a push message as four independent strings (data, message, title, type) with plain
 * getters and setters; nothing is checked or derived, so every field stays null until its setter
 * is called.
 */
package cc.obsario.purchase.model;

/**
 * Push message: type tells the kind of message, data is its content (JSON).
 */
public class MessagePush {
    private String data;
    private String message;
    private String title;
    private String type;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
