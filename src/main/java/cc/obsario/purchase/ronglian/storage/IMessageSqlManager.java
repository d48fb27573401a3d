/*
 * Stores chat messages in the TABLE_IM_MESSAGE table of the database from db() and rebuilds them
 * as SDK message objects. insertIMessage flattens a message into columns. It stores enum fields as
 * their ordinals and body fields by body type. It then broadcasts the session and message id
 * inside the app, so an open chat can reload just that row with queryIMessage. Read state lives in
 * read_time, where 0 means unread. updateMsgReadCount and the unread count both depend on that
 * value. The column order in SELECT is what toMessage reads by index.
 */
package cc.obsario.purchase.ronglian.storage;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cc.obsario.purchase.App;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.ECMessageBody;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVideoMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Local storage of chat messages: sent and received, and whether received ones are read.
 */
public class IMessageSqlManager extends AbstractSQLManager {
    /**
     * Broadcast sent after a message is saved, with the chat (EXTRA_SESSION) and message id
     * (EXTRA_MSG_ID).
     */
    public static final String ACTION_IMESSAGE = "cc.obsario.purchase.ronglian.IMESSAGE";
    public static final String EXTRA_SESSION = "session";
    public static final String EXTRA_MSG_ID = "msg_id";

    /**
     * toMessage reads these columns by position, from 0 for msgid to 15 for read_time. Adding or
     * reordering a column here means shifting every index there. Column 1 (sid) is selected but
     * never read back.
     */
    private static final String SELECT = "SELECT msgid, sid, sender, receiver, nickname, type, direction, state, text,"
            + " localpath, remotepath, filename, duration, userdata, servertime, read_time FROM " + TABLE_IM_MESSAGE;

    /**
     * Only static methods are used, so no instance is ever made.
     */
    private IMessageSqlManager() {
    }

    /**
     * Saves (or updates) a message and notifies the open chat.
     */
    public static long insertIMessage(ECMessage msg) {
        ContentValues values = new ContentValues();
        values.put("msgid", msg.getMsgId());
        values.put("sid", msg.getSessionId());
        values.put("sender", msg.getForm());
        values.put("receiver", msg.getTo());
        values.put("nickname", msg.getNickName());
        // Enums are stored as ordinals and mapped back with values()[n] in toMessage. If the order
        // of the SDK enum constants changes, stored rows are read as different values.
        values.put("type", msg.getType().ordinal());
        values.put("direction", msg.getDirection().ordinal());
        values.put("state", msg.getMsgStatus().ordinal());
        values.put("userdata", msg.getUserData());
        values.put("servertime", msg.getMsgTime());
        // Messages we sent never count as unread.
        values.put("read_time", msg.getDirection() == ECMessage.Direction.RECEIVE && !msg.isRead() ? 0 : msg.getMsgTime());
        ECMessageBody body = msg.getBody();
        // File-based bodies all take the second branch, because the voice, image, video and file
        // bodies are handled as ECFileMessageBody. Only voice adds a duration. Any other body type
        // leaves the content columns unset.
        if (body instanceof ECTextMessageBody) {
            values.put("text", ((ECTextMessageBody) body).getMessage());
        } else if (body instanceof ECFileMessageBody) {
            ECFileMessageBody file = (ECFileMessageBody) body;
            values.put("localpath", file.getLocalUrl());
            values.put("remotepath", file.getRemoteUrl());
            values.put("filename", file.getFileName());
            if (body instanceof ECVoiceMessageBody) {
                values.put("duration", ((ECVoiceMessageBody) body).getDuration());
            }
        }
        // On a constraint conflict the old row is replaced as a whole, so saving a message again
        // updates it instead of failing. Columns not put this time go back to their defaults. The
        // call returns the new row id, or -1 on error.
        long row = db().insertWithOnConflict(TABLE_IM_MESSAGE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        App app = App.getInstance();
        // setPackage limits delivery to this app's own receivers. The broadcast is sent whatever
        // the insert returned.
        app.sendBroadcast(new Intent(ACTION_IMESSAGE).setPackage(app.getPackageName())
                .putExtra(EXTRA_SESSION, msg.getSessionId()).putExtra(EXTRA_MSG_ID, msg.getMsgId()));
        return row;
    }

    /**
     * Messages of one chat, oldest first.
     */
    public static List<ECMessage> queryIMessageList(String sessionId) {
        List<ECMessage> list = new ArrayList<>();
        // A null session is bound as "", because Android rejects null bind arguments. The _id
        // tie-break keeps insertion order for messages with equal server times.
        try (Cursor cursor = db().rawQuery(SELECT + " WHERE sid = ? ORDER BY servertime, _id", new String[]{sessionId == null ? "" : sessionId})) {
            while (cursor.moveToNext()) {
                list.add(toMessage(cursor));
            }
        }
        return list;
    }

    public static ECMessage queryIMessage(String msgId) {
        // If several rows share the id, only the first one returned is used.
        try (Cursor cursor = db().rawQuery(SELECT + " WHERE msgid = ?", new String[]{msgId})) {
            return cursor.moveToFirst() ? toMessage(cursor) : null;
        }
    }

    /**
     * Time the message was marked read; 0 if unread or not found.
     */
    public static long isReadMsg(String msgId) {
        try (Cursor cursor = db().rawQuery("SELECT read_time FROM " + TABLE_IM_MESSAGE + " WHERE msgid = ?",
                new String[]{msgId})) {
            // Returns 0 both for a missing row and for an unread one, so callers cannot tell them
            // apart.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    /**
     * Marks a received message as read, lowering the unread count.
     */
    public static void updateMsgReadCount(String msgId) {
        ContentValues values = new ContentValues();
        values.put("read_time", System.currentTimeMillis());
        // The read_time = 0 condition keeps the first read time. Calling this again, or for a
        // message already stored as read, changes nothing, and an unknown id matches no row.
        db().update(TABLE_IM_MESSAGE, values, "msgid = ? AND read_time = 0", new String[]{msgId});
    }

    /**
     * Number of unread messages across all chats.
     */
    public static int qureyAllSessionUnreadCount() {
        // Counts every row whose read_time is 0. Because insertIMessage gives sent messages their
        // time, these are the received unread ones.
        try (Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM " + TABLE_IM_MESSAGE + " WHERE read_time = 0", null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /**
     * The type is read first because createECMessage needs it to build the right message. Every
     * other field is taken by its index in SELECT.
     */
    private static ECMessage toMessage(Cursor c) {
        ECMessage.Type type = ECMessage.Type.values()[c.getInt(5)];
        ECMessage msg = ECMessage.createECMessage(type);
        msg.setMsgId(c.getString(0));
        msg.setFrom(c.getString(2));
        msg.setTo(c.getString(3));
        msg.setNickName(c.getString(4));
        msg.setDirection(ECMessage.Direction.values()[c.getInt(6)]);
        msg.setMsgStatus(ECMessage.MessageStatus.values()[c.getInt(7)]);
        msg.setUserData(c.getString(13));
        msg.setMsgTime(c.getLong(14));
        // Any non-zero read_time means read, whatever time it holds.
        msg.setIsRead(c.getLong(15) != 0);
        String local = c.getString(9);
        ECFileMessageBody file = null;
        // TXT gets its body right away. The file kinds only create an empty body here, and the
        // shared file fields are filled below. Other types are left with no body set.
        switch (type) {
            case TXT:
                msg.setBody(new ECTextMessageBody(c.getString(8)));
                break;
            case VOICE:
                // The voice body is built from the local path, wrapped as a File when present and
                // null otherwise, plus the duration from column 12.
                file = new ECVoiceMessageBody(local == null ? null : new File(local), c.getInt(12));
                break;
            case IMAGE:
                file = new ECImageMessageBody();
                break;
            case VIDEO:
                file = new ECVideoMessageBody();
                break;
            case FILE:
                file = new ECFileMessageBody();
                break;
            default:
                break;
        }
        // Local path, remote path and file name are set after the switch, so all file kinds, voice
        // included, get them the same way.
        if (file != null) {
            file.setLocalUrl(local);
            file.setRemoteUrl(c.getString(10));
            file.setFileName(c.getString(11));
            msg.setBody(file);
        }
        return msg;
    }
}
