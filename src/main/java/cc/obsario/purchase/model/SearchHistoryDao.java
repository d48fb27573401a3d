/*
 * Maps SearchHistory objects to rows of the SQLite table SEARCH_HISTORY through greenDAO's
 * AbstractDao. Every method depends on column position: the Properties ordinals, the CREATE TABLE
 * order, the 1-based bind indexes and the 0-based cursor offsets all follow id, userId,
 * insertTime, key, type, state. An insert binds values, SQLite assigns an id, and
 * updateKeyAfterInsert stores it back in the entity.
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
 * DAO for table "SEARCH_HISTORY".
 */
public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Properties of entity SearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag mark id as the key column, named _id; the other
         * properties follow in column order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property InsertTime = new Property(2, long.class, "insertTime", false, "INSERT_TIME");
        public final static Property Key = new Property(3, String.class, "key", false, "KEY");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property State = new Property(5, String.class, "state", false, "STATE");
    }


    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is left alone instead of the statement
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"INSERT_TIME\" INTEGER NOT NULL ," + // 2: insertTime
                "\"KEY\" TEXT," + // 3: key
                "\"TYPE\" TEXT," + // 4: type
                "\"STATE\" TEXT);"); // 5: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // Clearing first means a null field that is left unbound below is stored as NULL, rather
        // than keeping a value bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so AUTOINCREMENT assigns the next id, for example
        // 7, and updateKeyAfterInsert then copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // userId and insertTime are primitives stored in NOT NULL columns, so they are always
        // bound; the int userId is widened to long.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getInsertTime());

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(4, key);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(6, state);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        // Makes the same bindings as the DatabaseStatement overload above; the two must change
        // together, or the two statement paths would store different rows.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getInsertTime());

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(4, key);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(6, state);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at the row's offset; a NULL id comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        // The isNull checks keep missing values null, while getInt and getLong are used directly
        // for userId and insertTime because those columns are NOT NULL.
        SearchHistory entity = new SearchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.getLong(offset + 2), // insertTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // key
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // state
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        // Fills an existing entity in place, using the same column mapping as the constructor form
        // above, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setInsertTime(cursor.getLong(offset + 2));
        entity.setKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setState(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // Copies the row id that SQLite returned into the entity, so hasKey becomes true and later
        // updates or deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistory entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistory entity) {
        // A null id means the entity has not been stored yet.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls for this entity type.
        return true;
    }

}
