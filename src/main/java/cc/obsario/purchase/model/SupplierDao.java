/*
 * Maps Supplier objects to rows of the SQLite table SUPPLIER for greenDAO, which calls these hooks
 * from its generic insert, update, load and query code. Writes go through bindValues, reads
 * through readKey and readEntity, and after an insert the new row id is copied back into the
 * entity. The column order is fixed in several places that must agree: the Properties ordinals,
 * the column list in createTable, and the positions used when binding and reading (statement index
 * = ordinal + 1, cursor column = offset + ordinal). Adding or reordering a column means changing
 * all of them together.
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
 * DAO for table "SUPPLIER".
 */
public class SupplierDao extends AbstractDao<Supplier, Long> {

    /**
     * Table name for greenDAO; createTable and dropTable spell the name out again in their SQL, so
     * a rename has to touch those too.
     */
    public static final String TABLENAME = "SUPPLIER";

    /**
     * Properties of entity Supplier.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name; only Id is the key, stored in _id, and the ordinals 0 to 8 are the cursor
         * positions readEntity adds to its offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property SupplierName = new Property(2, String.class, "supplierName", false, "SUPPLIER_NAME");
        public final static Property SupplierCode = new Property(3, String.class, "supplierCode", false, "SUPPLIER_CODE");
        public final static Property SupplierContact = new Property(4, String.class, "supplierContact", false, "SUPPLIER_CONTACT");
        public final static Property SupplierContactPhone = new Property(5, String.class, "supplierContactPhone", false, "SUPPLIER_CONTACT_PHONE");
        public final static Property SupplierContactEmail = new Property(6, String.class, "supplierContactEmail", false, "SUPPLIER_CONTACT_EMAIL");
        public final static Property InvitationStatus = new Property(7, String.class, "invitationStatus", false, "INVITATION_STATUS");
        public final static Property MInitial = new Property(8, String.class, "mInitial", false, "M_INITIAL");
    }


    public SupplierDao(DaoConfig config) {
        super(config);
    }

    public SupplierDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "SUPPLIER" (...),
        // so running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with no id bound lets SQLite pick
        // the next row id; USER_ID is the only other column that rejects NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SUPPLIER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"SUPPLIER_NAME\" TEXT," + // 2: supplierName
                "\"SUPPLIER_CODE\" TEXT," + // 3: supplierCode
                "\"SUPPLIER_CONTACT\" TEXT," + // 4: supplierContact
                "\"SUPPLIER_CONTACT_PHONE\" TEXT," + // 5: supplierContactPhone
                "\"SUPPLIER_CONTACT_EMAIL\" TEXT," + // 6: supplierContactEmail
                "\"INVITATION_STATUS\" TEXT," + // 7: invitationStatus
                "\"M_INITIAL\" TEXT);"); // 8: mInitial
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this is DROP TABLE "SUPPLIER", which fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUPPLIER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Supplier entity) {
        // Cleared first because a statement may be reused: null fields below are skipped rather
        // than bound, so each must start as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, i.e. NULL, which makes SQLite assign a new key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String supplierName = entity.getSupplierName();
        if (supplierName != null) {
            stmt.bindString(3, supplierName);
        }

        String supplierCode = entity.getSupplierCode();
        if (supplierCode != null) {
            stmt.bindString(4, supplierCode);
        }

        String supplierContact = entity.getSupplierContact();
        if (supplierContact != null) {
            stmt.bindString(5, supplierContact);
        }

        String supplierContactPhone = entity.getSupplierContactPhone();
        if (supplierContactPhone != null) {
            stmt.bindString(6, supplierContactPhone);
        }

        String supplierContactEmail = entity.getSupplierContactEmail();
        if (supplierContactEmail != null) {
            stmt.bindString(7, supplierContactEmail);
        }

        String invitationStatus = entity.getInvitationStatus();
        if (invitationStatus != null) {
            stmt.bindString(8, invitationStatus);
        }

        String mInitial = entity.getMInitial();
        if (mInitial != null) {
            // Index 9 pairs with ordinal 8; every index in this method is the Property ordinal
            // plus one.
            stmt.bindString(9, mInitial);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Supplier entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String supplierName = entity.getSupplierName();
        if (supplierName != null) {
            stmt.bindString(3, supplierName);
        }

        String supplierCode = entity.getSupplierCode();
        if (supplierCode != null) {
            stmt.bindString(4, supplierCode);
        }

        String supplierContact = entity.getSupplierContact();
        if (supplierContact != null) {
            stmt.bindString(5, supplierContact);
        }

        String supplierContactPhone = entity.getSupplierContactPhone();
        if (supplierContactPhone != null) {
            stmt.bindString(6, supplierContactPhone);
        }

        String supplierContactEmail = entity.getSupplierContactEmail();
        if (supplierContactEmail != null) {
            stmt.bindString(7, supplierContactEmail);
        }

        String invitationStatus = entity.getInvitationStatus();
        if (invitationStatus != null) {
            stmt.bindString(8, invitationStatus);
        }

        String mInitial = entity.getMInitial();
        if (mInitial != null) {
            stmt.bindString(9, mInitial);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, at offset + 0; a NULL there yields a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Supplier readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query on
        // SUPPLIER; with offset 3, id comes from column 3 and mInitial from column 11. Nullable
        // columns are tested with isNull so NULL becomes a null field, while userId is read
        // directly because its column is NOT NULL.
        Supplier entity = new Supplier( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // supplierName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // supplierCode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // supplierContact
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // supplierContactPhone
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // supplierContactEmail
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // invitationStatus
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // mInitial
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Supplier entity, int offset) {
        // Refills an existing Supplier in place with the same offsets and null handling as the
        // readEntity above; every field is overwritten, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setSupplierName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSupplierCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSupplierContact(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSupplierContactPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSupplierContactEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInvitationStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMInitial(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Supplier entity, long rowId) {
        // Because _id is the INTEGER PRIMARY KEY, the new rowId is the key itself, so it is
        // written into the entity and returned.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Supplier entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Supplier entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Supplier has a setter for every column, so its fields can be overwritten in place, as
        // the three-argument readEntity does.
        return true;
    }

}
