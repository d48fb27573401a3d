/*
 * greenDAO mapping between MessageBargainor and the MESSAGE_BARGAINOR table, keyed by the Long id
 * in _id. createTable and dropTable set up the schema, writes go through the two bindValues
 * methods, and reads go through readKey and the two readEntity methods. Everything is positional:
 * Properties ordinals, CREATE TABLE column order, statement bind indexes (ordinal plus one) and
 * cursor offsets (offset plus ordinal) describe the same ten columns and must change together.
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
 * DAO for table "MESSAGE_BARGAINOR".
 */
public class MessageBargainorDao extends AbstractDao<MessageBargainor, Long> {

    public static final String TABLENAME = "MESSAGE_BARGAINOR";

    /**
     * Properties of entity MessageBargainor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 run in the table's column order, and _id is the only primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property BillId = new Property(2, String.class, "billId", false, "BILL_ID");
        public final static Property BillType = new Property(3, String.class, "billType", false, "BILL_TYPE");
        public final static Property StockType = new Property(4, String.class, "stockType", false, "STOCK_TYPE");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Date = new Property(8, java.util.Date.class, "date", false, "DATE");
        public final static Property IsRead = new Property(9, boolean.class, "isRead", false, "IS_READ");
    }


    public MessageBargainorDao(DaoConfig config) {
        super(config);
    }

    public MessageBargainorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only USER_ID and IS_READ are NOT NULL, matching the two primitive fields; the six string
        // columns and DATE accept NULL for null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_BARGAINOR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"BILL_ID\" TEXT," + // 2: billId
                "\"BILL_TYPE\" TEXT," + // 3: billType
                "\"STOCK_TYPE\" TEXT," + // 4: stockType
                "\"TYPE\" TEXT," + // 5: type
                "\"TITLE\" TEXT," + // 6: title
                "\"CONTENT\" TEXT," + // 7: content
                "\"DATE\" INTEGER," + // 8: date
                "\"IS_READ\" INTEGER NOT NULL);"); // 9: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_BARGAINOR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageBargainor entity) {
        // Old bindings are cleared first so that every null field below ends up as NULL; the
        // reused statement would otherwise keep values bound for a previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bound only when present; an insert with no id lets AUTOINCREMENT pick one.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String billId = entity.getBillId();
        // Each nullable string follows the same rule: bind it when non-null, otherwise leave the
        // parameter NULL.
        if (billId != null) {
            stmt.bindString(3, billId);
        }

        String billType = entity.getBillType();
        if (billType != null) {
            stmt.bindString(4, billType);
        }

        String stockType = entity.getStockType();
        if (stockType != null) {
            stmt.bindString(5, stockType);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            // The date goes in as epoch milliseconds; for example, a Date of 5000 ms is bound as
            // 5000.
            stmt.bindLong(9, date.getTime());
        }
        // isRead becomes 1 or 0 in the last parameter, index 10.
        stmt.bindLong(10, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageBargainor entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String billId = entity.getBillId();
        if (billId != null) {
            stmt.bindString(3, billId);
        }

        String billType = entity.getBillType();
        if (billType != null) {
            stmt.bindString(4, billType);
        }

        String stockType = entity.getStockType();
        if (stockType != null) {
            stmt.bindString(5, stockType);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(9, date.getTime());
        }
        stmt.bindLong(10, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id from the first of this entity's columns; NULL there returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageBargainor readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its ordinal. With offset 0, index 8 holds DATE, so a
        // stored 5000 becomes new Date(5000), and any nonzero short at index 9 means the message
        // was read.
        MessageBargainor entity = new MessageBargainor( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // billId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // billType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // stockType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // date
            cursor.getShort(offset + 9) != 0 // isRead
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageBargainor entity, int offset) {
        // Updates an existing object using the same offsets as the readEntity above that
        // constructs one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setBillId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBillType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStockType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDate(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setIsRead(cursor.getShort(offset + 9) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(MessageBargainor entity, long rowId) {
        // Puts the row id from the insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageBargainor entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageBargainor entity) {
        // An entity counts as having a key as soon as its id is non-null, whether or not the row
        // exists.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true enables update and refresh for this entity type.
        return true;
    }

}
