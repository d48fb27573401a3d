/*
 * Maps MessageMail objects to the eight-column MESSAGE_MAIL SQLite table for greenDAO's
 * AbstractDao. AbstractDao binds an object's fields into statements through bindValues and
 * rebuilds objects from cursor rows through readEntity. After an insert it calls
 * updateKeyAfterInsert so the object learns its generated id. Run createTable on the database
 * before any other use. A column's position must agree across Properties, the CREATE statement,
 * the bind indexes (one higher) and the read offsets, so a new or reordered column must be changed
 * in all of them.
 */
package cc.obsario.purchase.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_MAIL".
 */
public class MessageMailDao extends AbstractDao<MessageMail, Long> {

    public static final String TABLENAME = "MESSAGE_MAIL";

    /**
     * Properties of entity MessageMail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The leading number is the column position. It equals the read offset from the start of
         * the row and is one less than the bind index, so IsRead at 7 is bound as parameter 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property NoticeId = new Property(2, int.class, "noticeId", false, "NOTICE_ID");
        public final static Property ReceiverId = new Property(3, int.class, "receiverId", false, "RECEIVER_ID");
        public final static Property Sender = new Property(4, String.class, "sender", false, "SENDER");
        public final static Property MailContent = new Property(5, String.class, "mailContent", false, "MAIL_CONTENT");
        public final static Property Date = new Property(6, java.util.Date.class, "date", false, "DATE");
        public final static Property IsRead = new Property(7, boolean.class, "isRead", false, "IS_READ");
    }


    public MessageMailDao(DaoConfig config) {
        super(config);
    }

    public MessageMailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true turns a repeat call into a no-op. false makes a repeat call fail because the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three int fields and IS_READ are NOT NULL because their Java types cannot hold null.
        // SENDER, MAIL_CONTENT and DATE accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_MAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"NOTICE_ID\" INTEGER NOT NULL ," + // 2: noticeId
                "\"RECEIVER_ID\" INTEGER NOT NULL ," + // 3: receiverId
                "\"SENDER\" TEXT," + // 4: sender
                "\"MAIL_CONTENT\" TEXT," + // 5: mailContent
                "\"DATE\" INTEGER," + // 6: date
                "\"IS_READ\" INTEGER NOT NULL);"); // 7: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true avoids an error when the table is missing. Either way, all stored mail
        // rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_MAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageMail entity) {
        // Clearing first sets every parameter to NULL. A null sender, content or date below then
        // stores NULL rather than a value bound earlier on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving _id unbound when id is null lets AUTOINCREMENT pick it.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The ints widen to long for binding; a field never set binds 0.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getNoticeId());
        stmt.bindLong(4, entity.getReceiverId());

        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(5, sender);
        }

        String mailContent = entity.getMailContent();
        if (mailContent != null) {
            stmt.bindString(6, mailContent);
        }

        // Millisecond value: a Date of 2500 ms is stored as 2500 and read back as new Date(2500).
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(7, date.getTime());
        }
        // Booleans become 1 or 0.
        stmt.bindLong(8, entity.getIsRead() ? 1L: 0L);
    }

    /**
     * Mirrors the DatabaseStatement variant for Android's SQLiteStatement. The two must stay
     * identical in columns and indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageMail entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getNoticeId());
        stmt.bindLong(4, entity.getReceiverId());

        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(5, sender);
        }

        String mailContent = entity.getMailContent();
        if (mailContent != null) {
            stmt.bindString(6, mailContent);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(7, date.getTime());
        }
        stmt.bindLong(8, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this table's columns, which start at offset in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageMail readEntity(Cursor cursor, int offset) {
        // Reads eight columns from offset onward. With offset 0, IS_READ is column 7. The int
        // columns are read with getInt without a NULL check, since the table declares them NOT
        // NULL.
        MessageMail entity = new MessageMail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.getInt(offset + 2), // noticeId
            cursor.getInt(offset + 3), // receiverId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sender
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mailContent
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // date
            cursor.getShort(offset + 7) != 0 // isRead
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageMail entity, int offset) {
        // Refills an existing object instead of allocating one, column for column like the
        // constructor version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setNoticeId(cursor.getInt(offset + 2));
        entity.setReceiverId(cursor.getInt(offset + 3));
        entity.setSender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMailContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setIsRead(cursor.getShort(offset + 7) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(MessageMail entity, long rowId) {
        // Writes the inserted row's id into the object. Row id 7 makes getId return 7 and is also
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageMail entity) {
        // Null in, null out.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageMail entity) {
        // True only once an id exists, set directly or after an insert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // true permits AbstractDao to update stored MessageMail rows.
        return true;
    }

}
