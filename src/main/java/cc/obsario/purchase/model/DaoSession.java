/*
 * Builds one unit of work over the shared database. For each of the eighteen entity types it takes
 * the DaoConfig that DaoMaster registered, clones it, gives the clone an identity scope of the
 * requested type, builds the DAO on that clone and registers the DAO under its entity class.
 * Because each session owns its clones, entity caches are not shared between sessions, and clear()
 * empties only this session's caches. The DAOs are created once in the constructor and the getters
 * return them unchanged for the life of the session. Sessions come from DaoMaster.newSession,
 * which passes in the database, the scope type and the config map.
 */
package cc.obsario.purchase.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config clones; each one carries this session's identity scope, which the
     * matching DAO reads from and clear() empties.
     */
    private final DaoConfig bannerDaoConfig;
    private final DaoConfig billTypeDaoConfig;
    private final DaoConfig dataInfoDaoConfig;
    private final DaoConfig downloadDaoConfig;
    private final DaoConfig messageAptitudeExpiresDaoConfig;
    private final DaoConfig messageBargainorDaoConfig;
    private final DaoConfig messageBuyerPurchaseDaoConfig;
    private final DaoConfig messageDeliverDaoConfig;
    private final DaoConfig messageECDaoConfig;
    private final DaoConfig messageECSupplierDaoConfig;
    private final DaoConfig messageInquiryDaoConfig;
    private final DaoConfig messageMailDaoConfig;
    private final DaoConfig messageNewProductDaoConfig;
    private final DaoConfig messageOrderDaoConfig;
    private final DaoConfig messageSupplierPurchaseDaoConfig;
    private final DaoConfig messageSystemDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig supplierDaoConfig;

    /**
     * DAOs bound to the clones above and to this session, built once in the constructor and never
     * replaced.
     */
    private final BannerDao bannerDao;
    private final BillTypeDao billTypeDao;
    private final DataInfoDao dataInfoDao;
    private final DownloadDao downloadDao;
    private final MessageAptitudeExpiresDao messageAptitudeExpiresDao;
    private final MessageBargainorDao messageBargainorDao;
    private final MessageBuyerPurchaseDao messageBuyerPurchaseDao;
    private final MessageDeliverDao messageDeliverDao;
    private final MessageECDao messageECDao;
    private final MessageECSupplierDao messageECSupplierDao;
    private final MessageInquiryDao messageInquiryDao;
    private final MessageMailDao messageMailDao;
    private final MessageNewProductDao messageNewProductDao;
    private final MessageOrderDao messageOrderDao;
    private final MessageSupplierPurchaseDao messageSupplierPurchaseDao;
    private final MessageSystemDao messageSystemDao;
    private final SearchHistoryDao searchHistoryDao;
    private final SupplierDao supplierDao;

    /**
     * type comes from DaoMaster.newSession and sets how each cloned config caches entities;
     * daoConfigMap must hold an entry for every DAO class looked up below.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps the database and the entity-to-DAO map that registerDao fills.
        super(db);

        // Cloning leaves the master's config untouched, so initIdentityScope sets up a cache for
        // this session alone; initializing the shared config directly would let sessions from the
        // same master overwrite each other's scope.
        bannerDaoConfig = daoConfigMap.get(BannerDao.class).clone();
        bannerDaoConfig.initIdentityScope(type);

        billTypeDaoConfig = daoConfigMap.get(BillTypeDao.class).clone();
        billTypeDaoConfig.initIdentityScope(type);

        dataInfoDaoConfig = daoConfigMap.get(DataInfoDao.class).clone();
        dataInfoDaoConfig.initIdentityScope(type);

        downloadDaoConfig = daoConfigMap.get(DownloadDao.class).clone();
        downloadDaoConfig.initIdentityScope(type);

        messageAptitudeExpiresDaoConfig = daoConfigMap.get(MessageAptitudeExpiresDao.class).clone();
        messageAptitudeExpiresDaoConfig.initIdentityScope(type);

        messageBargainorDaoConfig = daoConfigMap.get(MessageBargainorDao.class).clone();
        messageBargainorDaoConfig.initIdentityScope(type);

        messageBuyerPurchaseDaoConfig = daoConfigMap.get(MessageBuyerPurchaseDao.class).clone();
        messageBuyerPurchaseDaoConfig.initIdentityScope(type);

        messageDeliverDaoConfig = daoConfigMap.get(MessageDeliverDao.class).clone();
        messageDeliverDaoConfig.initIdentityScope(type);

        messageECDaoConfig = daoConfigMap.get(MessageECDao.class).clone();
        messageECDaoConfig.initIdentityScope(type);

        messageECSupplierDaoConfig = daoConfigMap.get(MessageECSupplierDao.class).clone();
        messageECSupplierDaoConfig.initIdentityScope(type);

        messageInquiryDaoConfig = daoConfigMap.get(MessageInquiryDao.class).clone();
        messageInquiryDaoConfig.initIdentityScope(type);

        messageMailDaoConfig = daoConfigMap.get(MessageMailDao.class).clone();
        messageMailDaoConfig.initIdentityScope(type);

        messageNewProductDaoConfig = daoConfigMap.get(MessageNewProductDao.class).clone();
        messageNewProductDaoConfig.initIdentityScope(type);

        messageOrderDaoConfig = daoConfigMap.get(MessageOrderDao.class).clone();
        messageOrderDaoConfig.initIdentityScope(type);

        messageSupplierPurchaseDaoConfig = daoConfigMap.get(MessageSupplierPurchaseDao.class).clone();
        messageSupplierPurchaseDaoConfig.initIdentityScope(type);

        messageSystemDaoConfig = daoConfigMap.get(MessageSystemDao.class).clone();
        messageSystemDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        supplierDaoConfig = daoConfigMap.get(SupplierDao.class).clone();
        supplierDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is cloned and scoped, since each constructor
        // takes its config; passing this gives each DAO a reference back to its session.
        bannerDao = new BannerDao(bannerDaoConfig, this);
        billTypeDao = new BillTypeDao(billTypeDaoConfig, this);
        dataInfoDao = new DataInfoDao(dataInfoDaoConfig, this);
        downloadDao = new DownloadDao(downloadDaoConfig, this);
        messageAptitudeExpiresDao = new MessageAptitudeExpiresDao(messageAptitudeExpiresDaoConfig, this);
        messageBargainorDao = new MessageBargainorDao(messageBargainorDaoConfig, this);
        messageBuyerPurchaseDao = new MessageBuyerPurchaseDao(messageBuyerPurchaseDaoConfig, this);
        messageDeliverDao = new MessageDeliverDao(messageDeliverDaoConfig, this);
        messageECDao = new MessageECDao(messageECDaoConfig, this);
        messageECSupplierDao = new MessageECSupplierDao(messageECSupplierDaoConfig, this);
        messageInquiryDao = new MessageInquiryDao(messageInquiryDaoConfig, this);
        messageMailDao = new MessageMailDao(messageMailDaoConfig, this);
        messageNewProductDao = new MessageNewProductDao(messageNewProductDaoConfig, this);
        messageOrderDao = new MessageOrderDao(messageOrderDaoConfig, this);
        messageSupplierPurchaseDao = new MessageSupplierPurchaseDao(messageSupplierPurchaseDaoConfig, this);
        messageSystemDao = new MessageSystemDao(messageSystemDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        supplierDao = new SupplierDao(supplierDaoConfig, this);

        // Maps each entity class to its DAO so that the generic session methods, such as insert,
        // update, delete and load, can find the DAO that handles an entity given only the entity
        // or its class.
        registerDao(Banner.class, bannerDao);
        registerDao(BillType.class, billTypeDao);
        registerDao(DataInfo.class, dataInfoDao);
        registerDao(Download.class, downloadDao);
        registerDao(MessageAptitudeExpires.class, messageAptitudeExpiresDao);
        registerDao(MessageBargainor.class, messageBargainorDao);
        registerDao(MessageBuyerPurchase.class, messageBuyerPurchaseDao);
        registerDao(MessageDeliver.class, messageDeliverDao);
        registerDao(MessageEC.class, messageECDao);
        registerDao(MessageECSupplier.class, messageECSupplierDao);
        registerDao(MessageInquiry.class, messageInquiryDao);
        registerDao(MessageMail.class, messageMailDao);
        registerDao(MessageNewProduct.class, messageNewProductDao);
        registerDao(MessageOrder.class, messageOrderDao);
        registerDao(MessageSupplierPurchase.class, messageSupplierPurchaseDao);
        registerDao(MessageSystem.class, messageSystemDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        // Registration keys are entity classes, not DAO classes, and each of the eighteen entity
        // classes is registered once.
        registerDao(Supplier.class, supplierDao);
    }
    
    /**
     * Empties the entity cache of every DAO in this session, so later loads read rows from the
     * database instead of returning cached objects; the configs and DAOs stay in place and the
     * session remains usable.
     */
    public void clear() {
        bannerDaoConfig.clearIdentityScope();
        billTypeDaoConfig.clearIdentityScope();
        dataInfoDaoConfig.clearIdentityScope();
        downloadDaoConfig.clearIdentityScope();
        messageAptitudeExpiresDaoConfig.clearIdentityScope();
        messageBargainorDaoConfig.clearIdentityScope();
        messageBuyerPurchaseDaoConfig.clearIdentityScope();
        messageDeliverDaoConfig.clearIdentityScope();
        messageECDaoConfig.clearIdentityScope();
        messageECSupplierDaoConfig.clearIdentityScope();
        messageInquiryDaoConfig.clearIdentityScope();
        messageMailDaoConfig.clearIdentityScope();
        messageNewProductDaoConfig.clearIdentityScope();
        messageOrderDaoConfig.clearIdentityScope();
        messageSupplierPurchaseDaoConfig.clearIdentityScope();
        messageSystemDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        supplierDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance made in the constructor, so a caller may hold a DAO for as
     * long as it holds the session.
     */
    public BannerDao getBannerDao() {
        return bannerDao;
    }

    public BillTypeDao getBillTypeDao() {
        return billTypeDao;
    }

    public DataInfoDao getDataInfoDao() {
        return dataInfoDao;
    }

    public DownloadDao getDownloadDao() {
        return downloadDao;
    }

    public MessageAptitudeExpiresDao getMessageAptitudeExpiresDao() {
        return messageAptitudeExpiresDao;
    }

    public MessageBargainorDao getMessageBargainorDao() {
        return messageBargainorDao;
    }

    public MessageBuyerPurchaseDao getMessageBuyerPurchaseDao() {
        return messageBuyerPurchaseDao;
    }

    public MessageDeliverDao getMessageDeliverDao() {
        return messageDeliverDao;
    }

    public MessageECDao getMessageECDao() {
        return messageECDao;
    }

    public MessageECSupplierDao getMessageECSupplierDao() {
        return messageECSupplierDao;
    }

    public MessageInquiryDao getMessageInquiryDao() {
        return messageInquiryDao;
    }

    public MessageMailDao getMessageMailDao() {
        return messageMailDao;
    }

    public MessageNewProductDao getMessageNewProductDao() {
        return messageNewProductDao;
    }

    public MessageOrderDao getMessageOrderDao() {
        return messageOrderDao;
    }

    public MessageSupplierPurchaseDao getMessageSupplierPurchaseDao() {
        return messageSupplierPurchaseDao;
    }

    public MessageSystemDao getMessageSystemDao() {
        return messageSystemDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    /**
     * Last of the accessors; an entity added to DaoMaster also needs a config and DAO field here,
     * its clone, scope and construction steps, a registerDao call, a clear() line and a getter
     * like this one.
     */
    public SupplierDao getSupplierDao() {
        return supplierDao;
    }

}
