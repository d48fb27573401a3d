/*
 * Maps MessageDeliver beans to and from the MESSAGE_DELIVER SQLite table through greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads and keys entities.
 * createTable and dropTable manage the schema, the two bindValues methods write a bean into a
 * prepared statement, and the readEntity methods turn a cursor row back into a bean. All of them
 * depend on one column order: the Properties ordinals, the CREATE TABLE column list, the bind
 * indices (ordinal plus one) and the cursor offsets must change together. After an insert,
 * updateKeyAfterInsert copies the new row id into the bean.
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
 * DAO for table "MESSAGE_DELIVER".
 */
public class MessageDeliverDao extends AbstractDao<MessageDeliver, Long> {

    /**
     * Must match the table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "MESSAGE_DELIVER";

    /**
     * Properties of entity MessageDeliver.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key, which AbstractDao uses as the entity key; its
         * column is named _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property InvoiceId = new Property(2, String.class, "invoiceId", false, "INVOICE_ID");
        public final static Property OrderNo = new Property(3, String.class, "orderNo", false, "ORDER_NO");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        /**
         * Typed as Date but held in an INTEGER column as epoch milliseconds, as bindValues and
         * readEntity convert it.
         */
        public final static Property Date = new Property(6, java.util.Date.class, "date", false, "DATE");
        public final static Property IsRead = new Property(7, boolean.class, "isRead", false, "IS_READ");
    }


    public MessageDeliverDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used when the DAO belongs to a DaoSession, which is handed on to AbstractDao.
     */
    public MessageDeliverDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing if the table already exists; with
        // false, execSQL fails when it does.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT gives a row inserted with a NULL id a fresh id that is never reused from
        // deleted rows. USER_ID and IS_READ are NOT NULL because their bean fields are primitives
        // and always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_DELIVER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"INVOICE_ID\" TEXT," + // 2: invoiceId
                "\"ORDER_NO\" TEXT," + // 3: orderNo
                "\"TYPE\" TEXT," + // 4: type
                "\"CONTENT\" TEXT," + // 5: content
                "\"DATE\" INTEGER," + // 6: date
                "\"IS_READ\" INTEGER NOT NULL);"); // 7: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table with every stored notice; with ifExists false, execSQL fails if the
        // table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_DELIVER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageDeliver entity) {
        // Statements are reused for many entities, so this reset ensures that a field skipped
        // below as null binds as NULL rather than as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving parameter 1 unbound makes it NULL, so an insert lets SQLite assign the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check because an int always has a value.
        stmt.bindLong(2, entity.getUserId());

        String invoiceId = entity.getInvoiceId();
        if (invoiceId != null) {
            stmt.bindString(3, invoiceId);
        }

        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(4, orderNo);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        // Bound as milliseconds; for example, new Date(1000) binds 1000.
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(7, date.getTime());
        }
        // true binds 1 and false binds 0, which readEntity reads back with a != 0 test.
        stmt.bindLong(8, entity.getIsRead() ? 1L: 0L);
    }

    /**
     * Binds exactly as the DatabaseStatement variant does, for callers holding a raw Android
     * SQLiteStatement; any change to one must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageDeliver entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String invoiceId = entity.getInvoiceId();
        if (invoiceId != null) {
            stmt.bindString(3, invoiceId);
        }

        String orderNo = entity.getOrderNo();
        if (orderNo != null) {
            stmt.bindString(4, orderNo);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(7, date.getTime());
        }
        stmt.bindLong(8, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of the _id column; a NULL there yields a null key rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageDeliver readEntity(Cursor cursor, int offset) {
        // Reads the column at offset plus each property's ordinal. For example, with offset 3,
        // userId is column 4 and isRead is column 10. Nullable columns become null; USER_ID and
        // IS_READ are read straight into primitives.
        MessageDeliver entity = new MessageDeliver( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // invoiceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orderNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // date
            cursor.getShort(offset + 7) != 0 // isRead
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageDeliver entity, int offset) {
        // Overwrites every field of an existing bean from the row, so none of its earlier values
        // survive; NULL text and date columns become null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setInvoiceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        // Any non-zero value reads as true, so the 1 written by bindValues comes back as true.
        entity.setIsRead(cursor.getShort(offset + 7) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(MessageDeliver entity, long rowId) {
        // Writes the new row id into the bean, so later updates and deletes address the same row,
        // and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageDeliver entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageDeliver entity) {
        // True once an id is present, whether the caller set it or updateKeyAfterInsert did after
        // an insert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao the bean has setters it may call, which updateKeyAfterInsert and the
        // in-place readEntity rely on.
        return true;
    }

}
