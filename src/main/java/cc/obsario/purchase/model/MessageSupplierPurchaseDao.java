/*
 * Maps MessageSupplierPurchase entities to the MESSAGE_SUPPLIER_PURCHASE SQLite table for
 * greenDAO's AbstractDao. createTable and dropTable manage the schema, bindValues writes an
 * entity's fields into statement parameters 1 to 9, and readKey and readEntity turn cursor columns
 * back into keys and entities. Column positions are shared by Properties, the CREATE statement,
 * the bind indexes and the cursor offsets, so all four must change together. After an insert,
 * updateKeyAfterInsert writes the generated row id back into the entity.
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
 * DAO for table "MESSAGE_SUPPLIER_PURCHASE".
 */
public class MessageSupplierPurchaseDao extends AbstractDao<MessageSupplierPurchase, Long> {

    public static final String TABLENAME = "MESSAGE_SUPPLIER_PURCHASE";

    /**
     * Properties of entity MessageSupplierPurchase.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, the position readEntity adds to its offset: Id
         * is column 0 and IsRead is column 8. The last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property BuyerId = new Property(2, int.class, "buyerId", false, "BUYER_ID");
        public final static Property PurchaseNumber = new Property(3, String.class, "purchaseNumber", false, "PURCHASE_NUMBER");
        public final static Property PurchaseQuoteId = new Property(4, int.class, "purchaseQuoteId", false, "PURCHASE_QUOTE_ID");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property ProductPictureUrl = new Property(6, String.class, "productPictureUrl", false, "PRODUCT_PICTURE_URL");
        public final static Property Date = new Property(7, java.util.Date.class, "date", false, "DATE");
        public final static Property IsRead = new Property(8, boolean.class, "isRead", false, "IS_READ");
    }


    public MessageSupplierPurchaseDao(DaoConfig config) {
        super(config);
    }

    public MessageSupplierPurchaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive int and boolean fields get NOT NULL columns because they always have a value,
        // while String, Date and the Long id may be null; the boolean is kept as an INTEGER and
        // the date as INTEGER milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_SUPPLIER_PURCHASE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"BUYER_ID\" INTEGER NOT NULL ," + // 2: buyerId
                "\"PURCHASE_NUMBER\" TEXT," + // 3: purchaseNumber
                "\"PURCHASE_QUOTE_ID\" INTEGER NOT NULL ," + // 4: purchaseQuoteId
                "\"CONTENT\" TEXT," + // 5: content
                "\"PRODUCT_PICTURE_URL\" TEXT," + // 6: productPictureUrl
                "\"DATE\" INTEGER," + // 7: date
                "\"IS_READ\" INTEGER NOT NULL);"); // 8: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_SUPPLIER_PURCHASE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageSupplierPurchase entity) {
        // Clearing first matters because the statement is reused: a null field skips its bind, and
        // without clearing, that parameter would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets the AUTOINCREMENT key assign a new row id
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getBuyerId());

        String purchaseNumber = entity.getPurchaseNumber();
        if (purchaseNumber != null) {
            stmt.bindString(4, purchaseNumber);
        }
        stmt.bindLong(5, entity.getPurchaseQuoteId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String productPictureUrl = entity.getProductPictureUrl();
        if (productPictureUrl != null) {
            stmt.bindString(7, productPictureUrl);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Stored as milliseconds since the epoch; readEntity rebuilds the Date from the same
            // long.
            stmt.bindLong(8, date.getTime());
        }
        // true is stored as 1 and false as 0, matching the non-zero test in readEntity.
        stmt.bindLong(9, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageSupplierPurchase entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getBuyerId());

        String purchaseNumber = entity.getPurchaseNumber();
        if (purchaseNumber != null) {
            stmt.bindString(4, purchaseNumber);
        }
        stmt.bindLong(5, entity.getPurchaseQuoteId());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }

        String productPictureUrl = entity.getProductPictureUrl();
        if (productPictureUrl != null) {
            stmt.bindString(7, productPictureUrl);
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(8, date.getTime());
        }
        stmt.bindLong(9, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's block, hence offset + 0; a NULL column
        // yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageSupplierPurchase readEntity(Cursor cursor, int offset) {
        // All columns are read relative to offset. With offset 4, for example, the id comes from
        // column 4 and isRead from column 12. Nullable columns are checked with isNull first,
        // while the NOT NULL int columns are read directly.
        MessageSupplierPurchase entity = new MessageSupplierPurchase( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.getInt(offset + 2), // buyerId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // purchaseNumber
            cursor.getInt(offset + 4), // purchaseQuoteId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // productPictureUrl
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // date
            cursor.getShort(offset + 8) != 0 // isRead
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageSupplierPurchase entity, int offset) {
        // Fills an existing instance from the same column positions as the constructing overload,
        // so both readEntity methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setBuyerId(cursor.getInt(offset + 2));
        entity.setPurchaseNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPurchaseQuoteId(cursor.getInt(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProductPictureUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDate(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setIsRead(cursor.getShort(offset + 8) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(MessageSupplierPurchase entity, long rowId) {
        // Writes the row id SQLite assigned into the entity, so later getKey and hasKey calls see
        // it as stored.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageSupplierPurchase entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageSupplierPurchase entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
