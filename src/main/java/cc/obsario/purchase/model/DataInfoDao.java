/*
 * Maps DataInfo objects to the DATA_INFO SQLite table through greenDAO. createTable and dropTable
 * issue the schema SQL, the two bindValues overloads copy an entity into statement parameters, and
 * readKey and readEntity build or refill entities from cursor rows. All of them share one column
 * order: id, billId, username, type and content at cursor positions 0 to 4 and bind parameters 1
 * to 5. A column that is added or moved must change every method together. updateKeyAfterInsert
 * writes the insert's row id back to the entity.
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
 * DAO for table "DATA_INFO".
 */
public class DataInfoDao extends AbstractDao<DataInfo, Long> {

    public static final String TABLENAME = "DATA_INFO";

    /**
     * Properties of entity DataInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position. Only Id is flagged as the primary
         * key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BillId = new Property(1, String.class, "billId", false, "BILL_ID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
    }


    public DataInfoDao(DaoConfig config) {
        super(config);
    }

    public DataInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so creating a table that already exists is a no-op
        // instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BILL_ID\" TEXT," + // 1: billId
                "\"USERNAME\" TEXT," + // 2: username
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"CONTENT\" TEXT);"); // 4: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataInfo entity) {
        // Clearing first means a null string field stays unbound and is stored as NULL, instead of
        // a value left on this reused statement by the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the AUTOINCREMENT primary key assigns the next row
        // id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String billId = entity.getBillId();
        if (billId != null) {
            stmt.bindString(2, billId);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
        // type is a primitive int, so it is bound with no null check, and an unset value is stored
        // as 0.
        stmt.bindLong(4, entity.getType());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DataInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String billId = entity.getBillId();
        if (billId != null) {
            stmt.bindString(2, billId);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
        stmt.bindLong(4, entity.getType());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DataInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 0 the id comes
        // from column 0 and content from column 4.
        DataInfo entity = new DataInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // billId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // username
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // content
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DataInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBillId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // type has no isNull check because its column is declared NOT NULL.
        entity.setType(cursor.getInt(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(DataInfo entity, long rowId) {
        // Stores the row id SQLite assigned, so the entity can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataInfo entity) {
        // getKey accepts a null entity and returns null, while hasKey calls entity.getId()
        // directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataInfo entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
