/*
 * Immutable message-center row: the constructor fixes every value, and the other methods only read
 * them. The target screen is stored as a class name and resolved by reflection only when
 * getActivityClass is called, so a wrong name shows up there as null rather than at construction.
 */
package cc.obsario.purchase.model;

import java.util.Date;

/**
 * One row of the message center: title, icon, summary and time of the latest message, unread
 * count, and the list screen for one message type.
 */
public class Message {
    // Message category; deleting uses it to remove the whole category.
    private String type;
    // Title and icon are resource names, looked up by name for display.
    private String titleResName;
    private String iconResName;
    private String summary;
    // Unread count.
    private int count;
    private Date date;
    // Class name of the list screen.
    private String activityName;

    public Message(String type, String titleResName, String iconResName, String summary, int count, Date date, String activityName) {
        this.type = type;
        this.titleResName = titleResName;
        this.iconResName = iconResName;
        this.summary = summary;
        this.count = count;
        this.date = date;
        this.activityName = activityName;
    }

    public String getType() {
        return type;
    }

    public String getTitleResName() {
        return titleResName;
    }

    public String getIconResName() {
        return iconResName;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Taken as counted by the caller; this class never changes it when messages are read.
     */
    public int getCount() {
        return count;
    }

    public Date getDate() {
        return date;
    }

    /**
     * The list screen, loaded by class name; null if not found.
     */
    public Class<?> getActivityClass() {
        try {
            // Only ClassNotFoundException is turned into null, so callers check for null before
            // opening the screen.
            return Class.forName(activityName);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
