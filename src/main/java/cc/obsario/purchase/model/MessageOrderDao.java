/*
 * Maps MessageOrder objects to the six-column MESSAGE_ORDER SQLite table for greenDAO's
 * AbstractDao. AbstractDao calls bindValues to fill insert and update statements and readEntity to
 * rebuild objects from cursor rows. After an insert, it calls updateKeyAfterInsert to give the
 * object its new id. createTable has to run on the database first. A column's position ties
 * together Properties, the CREATE statement, the bind indexes (one higher) and the read offsets,
 * so a column change must touch all four.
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
 * DAO for table "MESSAGE_ORDER".
 */
public class MessageOrderDao extends AbstractDao<MessageOrder, Long> {

    public static final String TABLENAME = "MESSAGE_ORDER";

    /**
     * Properties of entity MessageOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. Date at 4 is read at offset plus 4 and bound
         * as parameter 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property OrderNo = new Property(2, String.class, "orderNo", false, "ORDER_NO");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Date = new Property(4, java.util.Date.class, "date", false, "DATE");
        public final static Property IsRead = new Property(5, boolean.class, "isRead", false, "IS_READ");
    }


    public MessageOrderDao(DaoConfig config) {
        super(config);
    }

    public MessageOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true skips creation when the table already exists; false makes a repeat call fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID and IS_READ are NOT NULL, and ORDER_NO, CONTENT and DATE accept NULL. An unbound
        // _id is filled by AUTOINCREMENT.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_ORDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"ORDER_NO\" TEXT," + // 2: orderNo
                "\"CONTENT\" TEXT," + // 3: content
                "\"DATE\" INTEGER," + // 4: date
                "\"IS_READ\" INTEGER NOT NULL);"); // 5: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and every stored order message. ifExists true avoids an error if the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_ORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageOrder entity) {
        // Resetting all parameters to NULL keeps a skipped null field from reusing a value bound
        // earlier on this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound so SQLite generates it.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(3, orderNo);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        // Milliseconds: a Date of 4000 ms stores 4000 and reads back as new Date(4000).
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(5, date.getTime());
        }
        // Written as 1 for true and 0 for false.
        stmt.bindLong(6, entity.getIsRead() ? 1L: 0L);
    }

    /**
     * The SQLiteStatement counterpart of the method above. It must bind the same columns at the
     * same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageOrder entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(3, orderNo);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(5, date.getTime());
        }
        stmt.bindLong(6, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this table's columns, found at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageOrder readEntity(Cursor cursor, int offset) {
        // Reads six columns from offset. With offset 0, isRead is column 5. USER_ID is read
        // without a NULL check because it is NOT NULL.
        MessageOrder entity = new MessageOrder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orderNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // date
            cursor.getShort(offset + 5) != 0 // isRead
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageOrder entity, int offset) {
        // Fills an existing object in place from the same columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setOrderNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setIsRead(cursor.getShort(offset + 5) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(MessageOrder entity, long rowId) {
        // After an insert that produced row 3, the object's getId returns 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageOrder entity) {
        // A null entity yields null rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageOrder entity) {
        // True only once an id is present.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao update stored order rows.
        return true;
    }

}
