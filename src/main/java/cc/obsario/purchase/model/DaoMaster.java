/*
 * Sets up the greenDAO SQLite schema for eighteen entity DAOs at schema version 28 and hands out
 * sessions over it. The static helpers run each DAO's create or drop statement in turn. OpenHelper
 * calls the create helper on a fresh database. DevOpenHelper answers a version change by dropping
 * and recreating every table, which discards all stored rows. A DaoMaster registers each DAO class
 * against the open database so that every session it creates can look up a config per class, and
 * newDevSession chains these steps into one call.
 */
package cc.obsario.purchase.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to both the open helper and the base class; raising it makes Android run onUpgrade on
     * databases created at a lower version, and with DevOpenHelper that wipes every table.
     */
    public static final int SCHEMA_VERSION = 28;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The same eighteen DAOs appear here, in dropAllTables and in the constructor; an entity
        // added to one list has to be added to all three and to DaoSession.
        BannerDao.createTable(db, ifNotExists);
        BillTypeDao.createTable(db, ifNotExists);
        DataInfoDao.createTable(db, ifNotExists);
        DownloadDao.createTable(db, ifNotExists);
        MessageAptitudeExpiresDao.createTable(db, ifNotExists);
        MessageBargainorDao.createTable(db, ifNotExists);
        MessageBuyerPurchaseDao.createTable(db, ifNotExists);
        MessageDeliverDao.createTable(db, ifNotExists);
        MessageECDao.createTable(db, ifNotExists);
        MessageECSupplierDao.createTable(db, ifNotExists);
        MessageInquiryDao.createTable(db, ifNotExists);
        MessageMailDao.createTable(db, ifNotExists);
        MessageNewProductDao.createTable(db, ifNotExists);
        MessageOrderDao.createTable(db, ifNotExists);
        MessageSupplierPurchaseDao.createTable(db, ifNotExists);
        MessageSystemDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        SupplierDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // ifExists lets a drop skip an absent table, which is why the upgrade path passes true: a
        // database from an older schema may lack some of these tables.
        BannerDao.dropTable(db, ifExists);
        BillTypeDao.dropTable(db, ifExists);
        DataInfoDao.dropTable(db, ifExists);
        DownloadDao.dropTable(db, ifExists);
        MessageAptitudeExpiresDao.dropTable(db, ifExists);
        MessageBargainorDao.dropTable(db, ifExists);
        MessageBuyerPurchaseDao.dropTable(db, ifExists);
        MessageDeliverDao.dropTable(db, ifExists);
        MessageECDao.dropTable(db, ifExists);
        MessageECSupplierDao.dropTable(db, ifExists);
        MessageInquiryDao.dropTable(db, ifExists);
        MessageMailDao.dropTable(db, ifExists);
        MessageNewProductDao.dropTable(db, ifExists);
        MessageOrderDao.dropTable(db, ifExists);
        MessageSupplierPurchaseDao.dropTable(db, ifExists);
        MessageSystemDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        SupplierDao.dropTable(db, ifExists);
    }
    
    /**
     * Both constructors bind the helper to SCHEMA_VERSION; upgrade handling comes from a subclass,
     * as DevOpenHelper shows.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is workable here because onCreate runs on a database with no tables
            // yet, either freshly created or just emptied by onUpgrade.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping first leaves no table behind, so the create that follows with ifNotExists
            // false starts from an empty schema; every stored row is lost by this step.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and may run onCreate or the destructive
        // onUpgrade before the session exists.
        Database db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's Database interface so both entry points
        // share the constructor below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration stores a DaoConfig in daoConfigMap under the DAO class, and DaoSession
        // clones it by that class; a DAO left out here makes that lookup return null, and the
        // clone call there fails.
        registerDaoClass(BannerDao.class);
        registerDaoClass(BillTypeDao.class);
        registerDaoClass(DataInfoDao.class);
        registerDaoClass(DownloadDao.class);
        registerDaoClass(MessageAptitudeExpiresDao.class);
        registerDaoClass(MessageBargainorDao.class);
        registerDaoClass(MessageBuyerPurchaseDao.class);
        registerDaoClass(MessageDeliverDao.class);
        registerDaoClass(MessageECDao.class);
        registerDaoClass(MessageECSupplierDao.class);
        registerDaoClass(MessageInquiryDao.class);
        registerDaoClass(MessageMailDao.class);
        registerDaoClass(MessageNewProductDao.class);
        registerDaoClass(MessageOrderDao.class);
        registerDaoClass(MessageSupplierPurchaseDao.class);
        registerDaoClass(MessageSystemDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(SupplierDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The Session scope caches loaded entities per session, so repeated loads of one key
        // within a session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example IdentityScopeType.None to skip
        // entity caching.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
