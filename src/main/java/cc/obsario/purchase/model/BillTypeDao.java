/*
 * Maps BillType objects to the two-column BILL_TYPE table through greenDAO's AbstractDao. Static
 * methods create and drop the table. bindValues copies an entity into a statement, and the
 * readEntity methods copy a cursor row back; both work by column position. The table has no
 * primary key, so the key methods return null or false.
 */
package cc.obsario.purchase.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BillTypeDao extends AbstractDao<BillType, Void> {

    public static final String TABLENAME = "BILL_TYPE";

    /**
     * Properties of entity BillType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal. readEntity adds it to the cursor offset, and
         * bindValues uses it plus one as the statement index: BillTypeId is column 0 and binding
         * index 1.
         */
        public final static Property BillTypeId = new Property(0, String.class, "billTypeId", false, "BILL_TYPE_ID");
        public final static Property BillTypeName = new Property(1, String.class, "billTypeName", false, "BILL_TYPE_NAME");
    }


    public BillTypeDao(DaoConfig config) {
        super(config);
    }
    
    public BillTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, a second call on an existing table does nothing instead of failing. No
        // column is declared as a key or NOT NULL, so duplicate and null rows are accepted.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BILL_TYPE\" (" + //
                "\"BILL_TYPE_ID\" TEXT," + // 0: billTypeId
                "\"BILL_TYPE_NAME\" TEXT);"); // 1: billTypeName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BILL_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BillType entity) {
        // Because bindings are cleared first, a null field stays unbound and is stored as NULL
        // rather than keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        String billTypeId = entity.getBillTypeId();
        if (billTypeId != null) {
            stmt.bindString(1, billTypeId);
        }
 
        String billTypeName = entity.getBillTypeName();
        if (billTypeName != null) {
            stmt.bindString(2, billTypeName);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, for a raw SQLiteStatement; the
     * two must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BillType entity) {
        stmt.clearBindings();
 
        String billTypeId = entity.getBillTypeId();
        if (billTypeId != null) {
            stmt.bindString(1, billTypeId);
        }
 
        String billTypeName = entity.getBillTypeName();
        if (billTypeName != null) {
            stmt.bindString(2, billTypeName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no primary key, so there is no key to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public BillType readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset: with offset 2, billTypeId comes from column 2 and
        // billTypeName from column 3. A SQL NULL becomes a null field.
        BillType entity = new BillType( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // billTypeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // billTypeName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BillType entity, int offset) {
        entity.setBillTypeId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBillTypeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(BillType entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(BillType entity) {
        // There is no key, so every entity yields null here.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BillType entity) {
        // Always false, since rows of this table carry no key.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
