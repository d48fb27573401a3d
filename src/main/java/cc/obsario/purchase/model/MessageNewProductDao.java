/*
 * Maps MessageNewProduct objects to the MESSAGE_NEW_PRODUCT SQLite table for greenDAO's
 * AbstractDao. On insert or update, AbstractDao calls bindValues. On load it calls readEntity or
 * readKey with the cursor offset of the first column. After an insert, updateKeyAfterInsert stores
 * the new row id in the object. The table must exist, through createTable, before the instance
 * methods run. A column's position is shared by Properties, the CREATE statement, the bind indexes
 * (position plus one) and the read offsets, so all of them change together.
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
 * DAO for table "MESSAGE_NEW_PRODUCT".
 */
public class MessageNewProductDao extends AbstractDao<MessageNewProduct, Long> {

    public static final String TABLENAME = "MESSAGE_NEW_PRODUCT";

    /**
     * Properties of entity MessageNewProduct.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The position argument is where the column sits in the row. ProductId at 2 is read at
         * offset plus 2 and bound as parameter 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property ProductId = new Property(2, int.class, "productId", false, "PRODUCT_ID");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property ProductPictureUrl = new Property(4, String.class, "productPictureUrl", false, "PRODUCT_PICTURE_URL");
        public final static Property Date = new Property(5, java.util.Date.class, "date", false, "DATE");
        public final static Property IsRead = new Property(6, boolean.class, "isRead", false, "IS_READ");
    }


    public MessageNewProductDao(DaoConfig config) {
        super(config);
    }

    public MessageNewProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When the flag is true, an existing table is kept as is. When it is false, calling twice
        // raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID, PRODUCT_ID and IS_READ are NOT NULL to match primitive fields. CONTENT,
        // PRODUCT_PICTURE_URL and DATE can be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_NEW_PRODUCT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"PRODUCT_ID\" INTEGER NOT NULL ," + // 2: productId
                "\"CONTENT\" TEXT," + // 3: content
                "\"PRODUCT_PICTURE_URL\" TEXT," + // 4: productPictureUrl
                "\"DATE\" INTEGER," + // 5: date
                "\"IS_READ\" INTEGER NOT NULL);"); // 6: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // All rows go with the table. ifExists true only avoids the error when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_NEW_PRODUCT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageNewProduct entity) {
        // Every parameter starts as NULL. Skipping a null field below then stores NULL, never a
        // leftover from an earlier bind on this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // No id means _id stays unbound and SQLite generates one.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Both ints are always bound, with 0 for unset fields.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getProductId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        String productPictureUrl = entity.getProductPictureUrl();
        if (productPictureUrl != null) {
            stmt.bindString(5, productPictureUrl);
        }

        // Stored as milliseconds: 3000 ms goes in as 3000 and comes back as new Date(3000).
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(6, date.getTime());
        }
        // true maps to 1, false to 0.
        stmt.bindLong(7, entity.getIsRead() ? 1L: 0L);
    }

    /**
     * Same column bindings for Android's SQLiteStatement. Keep this in step with the
     * DatabaseStatement variant above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageNewProduct entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getProductId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        String productPictureUrl = entity.getProductPictureUrl();
        if (productPictureUrl != null) {
            stmt.bindString(5, productPictureUrl);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(6, date.getTime());
        }
        stmt.bindLong(7, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the first column, at offset, is read; NULL yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageNewProduct readEntity(Cursor cursor, int offset) {
        // Reads seven columns from offset. With offset 1, productId is column 3 and the date is
        // column 6. NOT NULL columns are read directly, and the others map NULL to null.
        MessageNewProduct entity = new MessageNewProduct( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.getInt(offset + 2), // productId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productPictureUrl
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // date
            cursor.getShort(offset + 6) != 0 // isRead
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageNewProduct entity, int offset) {
        // Updates an existing object's fields in place, with the same column layout as the
        // constructor version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setProductId(cursor.getInt(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductPictureUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setIsRead(cursor.getShort(offset + 6) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(MessageNewProduct entity, long rowId) {
        // Copies the generated id into the object, so an insert yielding row 15 leaves getId
        // returning 15.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageNewProduct entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageNewProduct entity) {
        // True only once an id has been assigned.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // true allows AbstractDao to update existing rows of this type.
        return true;
    }

}
