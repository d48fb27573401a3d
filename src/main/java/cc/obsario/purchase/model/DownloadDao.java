/*
 * Maps Download objects to the DOWNLOAD SQLite table through greenDAO's AbstractDao. Four things
 * must agree: the Properties ordinals, the column order in createTable, the parameter indexes in
 * bindValues (ordinal plus one) and the cursor offsets in readEntity. Adding a column therefore
 * means changing all four together. On insert the id may be left NULL so SQLite assigns it, and
 * updateKeyAfterInsert copies that row id back into the entity.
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
 * DAO for table "DOWNLOAD".
 */
public class DownloadDao extends AbstractDao<Download, Long> {

    public static final String TABLENAME = "DOWNLOAD";

    /**
     * Properties of entity Download.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is marked as the primary key. It maps to the _id column, while the other
         * properties use upper-case column names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property FileName = new Property(3, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileSize = new Property(4, long.class, "fileSize", false, "FILE_SIZE");
    }


    public DownloadDao(DaoConfig config) {
        super(config);
    }

    public DownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keywords apart when concatenated; true gives CREATE TABLE
        // IF NOT EXISTS "DOWNLOAD".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERNAME\" TEXT," + // 1: username
                "\"PATH\" TEXT," + // 2: path
                "\"FILE_NAME\" TEXT," + // 3: fileName
                "\"FILE_SIZE\" INTEGER NOT NULL);"); // 4: fileSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Download entity) {
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is then stored as NULL, not as a value left over from an earlier row.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets the INTEGER PRIMARY KEY AUTOINCREMENT
        // column take a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
        // fileSize is a primitive and its column is NOT NULL, so it is bound unconditionally. For
        // example, Download(null, "u", "dir/a.pdf", "a.pdf", 2048) binds NULL, u, dir/a.pdf, a.pdf
        // and 2048.
        stmt.bindLong(5, entity.getFileSize());
    }

    /**
     * Same bindings as the DatabaseStatement overload, but against Android's SQLiteStatement; the
     * two must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Download entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(4, fileName);
        }
        stmt.bindLong(5, entity.getFileSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and column offset + 0
        // holds the key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Download readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 to offset + 4 in constructor order. Only FILE_SIZE is read
        // without a null check, because the table forbids NULL there.
        Download entity = new Download( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fileName
            cursor.getLong(offset + 4) // fileSize
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Download entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFileName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileSize(cursor.getLong(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(Download entity, long rowId) {
        // Copies the row id that SQLite assigned back into the entity, so later updates and
        // deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Download entity) {
        // Returns null for a null entity, whereas hasKey below dereferences its argument and so
        // needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Download entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
