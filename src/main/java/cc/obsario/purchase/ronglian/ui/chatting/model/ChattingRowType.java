/*
 * Lists every row kind with a code string and a numeric id, and the rows return ordinal() rather
 * than the id as their view type. Reordering the constants therefore changes every view type.
 */
package cc.obsario.purchase.ronglian.ui.chatting.model;

/**
 * Row kinds. The value is "C" + message type + "T" (sent) or "R" (received); the id is the row's
 * key in HistoryListAdapter.
 */
public enum ChattingRowType {
    IMAGE_ROW_RECEIVED("C4R", 1),
    IMAGE_ROW_TO("C4T", 2),
    FILE_ROW_RECEIVED("C6R", 3),
    FILE_ROW_TO("C6T", 4),
    VOICE_ROW_RECEIVED("C2R", 5),
    VOICE_ROW_TO("C2T", 6),
    DESCRIPTION_ROW_RECEIVED("C1R", 7),
    DESCRIPTION_ROW_TO("C1T", 8),
    CHATTING_SYSTEM("C110T", 9),
    CALL_ROW_RECEIVED("C8R", 10),
    CALL_ROW_TO("C8T", 11),
    RICH_TEXT_ROW_TO("C9T", 12),
    RICH_TEXT_ROW_RECEIVED("C9R", 13),
    /**
     * Ids jump from 13 to 20 here, but ordinals stay contiguous, so these two are 13 and 14.
     */
    ORDER_ROW_TO("C10T", 20),
    ORDER_ROW_RECEIVED("C10R", 21);

    private final String value;
    private final int id;

    ChattingRowType(String value, int id) {
        this.value = value;
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    /**
     * The kind for a value, or null if there is none.
     */
    public static ChattingRowType fromValue(String value) {
        // Linear scan. For example, "C8R" gives CALL_ROW_RECEIVED, while an unknown code or null
        // gives null, since equals(null) is false.
        for (ChattingRowType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
