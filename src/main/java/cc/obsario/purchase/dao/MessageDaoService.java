/*
 * Stores push messages in greenDAO tables, one DAO per message kind, and filters every query by
 * the logged-in user's id. Inserts go straight to the DAO, and lists are paged newest first by
 * primary key. Read marks are raw UPDATE statements built by appendWhere, after which the table's
 * entity cache is dropped. The message center is built from categories(), which is rebuilt on
 * every call, and this list drives the summary rows, unread counts and deletes. The single
 * instance takes its DAOs from App's DaoSession on first use, so the session must exist by then.
 */
package cc.obsario.purchase.dao;

import android.database.Cursor;

import cc.obsario.purchase.App;
import cc.obsario.purchase.model.DaoSession;
import cc.obsario.purchase.model.Message;
import cc.obsario.purchase.model.MessageAptitudeExpires;
import cc.obsario.purchase.model.MessageAptitudeExpiresDao;
import cc.obsario.purchase.model.MessageBargainor;
import cc.obsario.purchase.model.MessageBargainorDao;
import cc.obsario.purchase.model.MessageBuyerPurchase;
import cc.obsario.purchase.model.MessageBuyerPurchaseDao;
import cc.obsario.purchase.model.MessageDeliver;
import cc.obsario.purchase.model.MessageDeliverDao;
import cc.obsario.purchase.model.MessageEC;
import cc.obsario.purchase.model.MessageECDao;
import cc.obsario.purchase.model.MessageECSupplier;
import cc.obsario.purchase.model.MessageECSupplierDao;
import cc.obsario.purchase.model.MessageInquiry;
import cc.obsario.purchase.model.MessageInquiryDao;
import cc.obsario.purchase.model.MessageMail;
import cc.obsario.purchase.model.MessageMailDao;
import cc.obsario.purchase.model.MessageNewProduct;
import cc.obsario.purchase.model.MessageNewProductDao;
import cc.obsario.purchase.model.MessageOrder;
import cc.obsario.purchase.model.MessageOrderDao;
import cc.obsario.purchase.model.MessageSystem;
import cc.obsario.purchase.model.MessageSystemDao;
import cc.obsario.purchase.model.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Local storage of push messages: one table per message kind, rows belong to the current user.
 * Paged lists, read marks, unread counts and the message center categories.
 */
public class MessageDaoService {
    /**
     * Joined with Category.activity to form a full class name. For example,
     * "MessageSystemActivity" becomes "cc.obsario.purchase.activity.MessageSystemActivity".
     */
    private static final String ACTIVITY = "cc.obsario.purchase.activity.";

    private MessageSystemDao mSystemDao;
    private MessageInquiryDao mInquiryDao;
    private MessageBuyerPurchaseDao mBuyerPurchaseDao;
    private MessageNewProductDao mNewProductDao;
    private MessageOrderDao mOrderDao;
    private MessageAptitudeExpiresDao mAptitudeDao;
    private MessageMailDao mMailDao;
    private MessageECDao mECDao;
    private MessageECSupplierDao mECSupplierDao;
    private MessageBargainorDao mBargainorDao;
    private MessageDeliverDao mDeliverDao;

    /**
     * volatile so the double-checked lock in getInstance never publishes a half-built instance.
     */
    private static volatile MessageDaoService mInstance;

    private MessageDaoService() {
        DaoSession session = App.getInstance().getDaoSession();
        mSystemDao = session.getMessageSystemDao();
        mInquiryDao = session.getMessageInquiryDao();
        mBuyerPurchaseDao = session.getMessageBuyerPurchaseDao();
        mNewProductDao = session.getMessageNewProductDao();
        mOrderDao = session.getMessageOrderDao();
        mAptitudeDao = session.getMessageAptitudeExpiresDao();
        mMailDao = session.getMessageMailDao();
        mECDao = session.getMessageECDao();
        mECSupplierDao = session.getMessageECSupplierDao();
        mBargainorDao = session.getMessageBargainorDao();
        mDeliverDao = session.getMessageDeliverDao();
    }

    /**
     * The first check skips locking once the instance exists. The second check, under the lock,
     * makes sure two racing threads still create only one instance.
     */
    public static MessageDaoService getInstance() {
        if (null == mInstance) {
            synchronized (MessageDaoService.class) {
                if (null == mInstance) {
                    mInstance = new MessageDaoService();
                }
            }
        }
        return mInstance;
    }

    // Current user id, 0 when not logged in (same as when the push was saved).
    private int userId() {
        // With no user logged in, every query matches only rows whose user id is 0.
        User user = App.getInstance().getUser_2();
        return user == null ? 0 : user.getId();
    }

    // ---------- Save ----------

    public void systemInsert(MessageSystem message) {
        // Rows are stored exactly as given, and no user id is filled in here. The caller must set
        // it, or the rows never appear in the user-filtered queries below.
        mSystemDao.insert(message);
    }

    public void inquiryInsert(MessageInquiry message) {
        mInquiryDao.insert(message);
    }

    public void buyerPurchaseInsert(MessageBuyerPurchase message) {
        mBuyerPurchaseDao.insert(message);
    }

    public void newProductInsert(MessageNewProduct message) {
        mNewProductDao.insert(message);
    }

    public void orderInsert(MessageOrder message) {
        mOrderDao.insert(message);
    }

    public void aptitudeInsert(MessageAptitudeExpires message) {
        mAptitudeDao.insert(message);
    }

    public void mailInsert(MessageMail message) {
        mMailDao.insert(message);
    }

    public void eCInsert(MessageEC message) {
        mECDao.insert(message);
    }

    public void ecSupplierInsert(MessageECSupplier message) {
        mECSupplierDao.insert(message);
    }

    public void bargainorInsert(MessageBargainor message) {
        mBargainorDao.insert(message);
    }

    public void deliverInsert(MessageDeliver message) {
        mDeliverDao.insert(message);
    }

    // ---------- Paged lists: page starts at 1, newest first ----------

    private <T> List<T> page(AbstractDao<T, Long> dao, Property userIdProperty, int page, int size,
                             WhereCondition... conditions) {
        // Page 1 with size 20 gives offset 0 and limit 20, and page 3 gives offset 40. Page must
        // be at least 1. Ordering is by descending primary key, so "newest" means most recently
        // inserted, not the latest Date value.
        return dao.queryBuilder()
                .where(userIdProperty.eq(userId()), conditions)
                .orderDesc(dao.getPkProperty())
                .offset((page - 1) * size)
                .limit(size)
                .list();
    }

    public List<MessageSystem> systemList(int page, int size) {
        return page(mSystemDao, MessageSystemDao.Properties.UserId, page, size);
    }

    public List<MessageInquiry> inquiryList(int page, int size) {
        return page(mInquiryDao, MessageInquiryDao.Properties.UserId, page, size);
    }

    public List<MessageBuyerPurchase> buyerPurchaseList(int page, int size) {
        return page(mBuyerPurchaseDao, MessageBuyerPurchaseDao.Properties.UserId, page, size);
    }

    public List<MessageNewProduct> newProductList(int page, int size) {
        return page(mNewProductDao, MessageNewProductDao.Properties.UserId, page, size);
    }

    public List<MessageOrder> orderList(int page, int size) {
        return page(mOrderDao, MessageOrderDao.Properties.UserId, page, size);
    }

    public List<MessageAptitudeExpires> aptitudeList(int page, int size) {
        return page(mAptitudeDao, MessageAptitudeExpiresDao.Properties.UserId, page, size);
    }

    public List<MessageMail> mailList(int page, int size) {
        return page(mMailDao, MessageMailDao.Properties.UserId, page, size);
    }

    public List<MessageEC> ecList(int page, int size) {
        return page(mECDao, MessageECDao.Properties.UserId, page, size);
    }

    /**
     * type is the group: 2018 inquiry, 2019 tender, 2020 sourcing result, 2021 contract.
     */
    public List<MessageECSupplier> ecSupplierList(int page, int size, String type) {
        // Only rows whose type equals this string, such as "2019", are returned.
        return page(mECSupplierDao, MessageECSupplierDao.Properties.UserId, page, size,
                MessageECSupplierDao.Properties.Type.eq(type));
    }

    public List<MessageBargainor> bargainorList(int page, int size) {
        return page(mBargainorDao, MessageBargainorDao.Properties.UserId, page, size);
    }

    /**
     * type is the push type, 13 to 16.
     */
    public List<MessageDeliver> deliverList(int page, int size, String type) {
        // The type is compared as a string, so "13" matches and 13 written with another form does
        // not.
        return page(mDeliverDao, MessageDeliverDao.Properties.UserId, page, size,
                MessageDeliverDao.Properties.Type.eq(type));
    }

    // ---------- Mark as read ----------

    // Writes the SQL for "current user AND each condition"; the values go into args.
    private void appendWhere(StringBuilder sql, List<Object> args, Property userIdProperty,
                             WhereCondition... conditions) {
        // The user condition always comes first, and every condition writes its "?" placeholders
        // and their values in the same order. For example, user 42 plus type "2018" gives "user=?
        // AND type=?" with args [42, "2018"]. The null prefix leaves column names unqualified by a
        // table alias.
        WhereCondition user = userIdProperty.eq(userId());
        user.appendTo(sql, null);
        user.appendValuesTo(args);
        for (WhereCondition condition : conditions) {
            sql.append(" AND ");
            condition.appendTo(sql, null);
            condition.appendValuesTo(args);
        }
    }

    /**
     * Marks the current user's messages that match the conditions as read. The update bypasses the
     * entities, so the table's entity cache is cleared afterwards.
     */
    private void markRead(AbstractDao<?, ?> dao, Property userIdProperty, Property isReadProperty,
                          WhereCondition... conditions) {
        // For example, a call with one extra condition builds: UPDATE "table" SET "isRead column"
        // = 1 WHERE user=? AND cond=?
        StringBuilder sql = new StringBuilder("UPDATE \"" + dao.getTablename() + "\" SET \""
                + isReadProperty.columnName + "\" = 1 WHERE ");
        List<Object> args = new ArrayList<>();
        appendWhere(sql, args, userIdProperty, conditions);
        // Values are passed as bind arguments, not pasted into the SQL text.
        dao.getDatabase().execSQL(sql.toString(), args.toArray());
        // Without this, entities already loaded would keep their old isRead flag and show as
        // unread after the database changed.
        dao.detachAll();
    }

    public void systemMarkRead() {
        markRead(mSystemDao, MessageSystemDao.Properties.UserId, MessageSystemDao.Properties.IsRead);
    }

    public void buyerInquiryMarkRead() {
        markRead(mInquiryDao, MessageInquiryDao.Properties.UserId, MessageInquiryDao.Properties.IsRead);
    }

    public void buyerPurchaseMarkRead() {
        markRead(mBuyerPurchaseDao, MessageBuyerPurchaseDao.Properties.UserId, MessageBuyerPurchaseDao.Properties.IsRead);
    }

    public void newProductMarkRead() {
        markRead(mNewProductDao, MessageNewProductDao.Properties.UserId, MessageNewProductDao.Properties.IsRead);
    }

    public void orderMarkRead() {
        markRead(mOrderDao, MessageOrderDao.Properties.UserId, MessageOrderDao.Properties.IsRead);
    }

    public void aptitudeMarkRead() {
        markRead(mAptitudeDao, MessageAptitudeExpiresDao.Properties.UserId, MessageAptitudeExpiresDao.Properties.IsRead);
    }

    public void mailMarkRead() {
        markRead(mMailDao, MessageMailDao.Properties.UserId, MessageMailDao.Properties.IsRead);
    }

    public void ecMarkRead() {
        markRead(mECDao, MessageECDao.Properties.UserId, MessageECDao.Properties.IsRead);
    }

    public void ecSupplierMarkRead(String type) {
        markRead(mECSupplierDao, MessageECSupplierDao.Properties.UserId, MessageECSupplierDao.Properties.IsRead,
                MessageECSupplierDao.Properties.Type.eq(type));
    }

    public void bargainorMarkRead() {
        markRead(mBargainorDao, MessageBargainorDao.Properties.UserId, MessageBargainorDao.Properties.IsRead);
    }

    public void deliverMarkRead(String type) {
        markRead(mDeliverDao, MessageDeliverDao.Properties.UserId, MessageDeliverDao.Properties.IsRead,
                MessageDeliverDao.Properties.Type.eq(type));
    }

    // Mark one item (all messages of the same bill) as read.

    public void setInquiryMarkRead(String inquiryNumber) {
        // Marks every row for this user with the same inquiry number, not just one row.
        markRead(mInquiryDao, MessageInquiryDao.Properties.UserId, MessageInquiryDao.Properties.IsRead,
                MessageInquiryDao.Properties.InquiryNumber.eq(inquiryNumber));
    }

    public void setProductRead(int productId) {
        markRead(mNewProductDao, MessageNewProductDao.Properties.UserId, MessageNewProductDao.Properties.IsRead,
                MessageNewProductDao.Properties.ProductId.eq(productId));
    }

    public void setMailRead(int noticeId) {
        markRead(mMailDao, MessageMailDao.Properties.UserId, MessageMailDao.Properties.IsRead,
                MessageMailDao.Properties.NoticeId.eq(noticeId));
    }

    public void setOrderRead(String orderNo) {
        markRead(mOrderDao, MessageOrderDao.Properties.UserId, MessageOrderDao.Properties.IsRead,
                MessageOrderDao.Properties.OrderNo.eq(orderNo));
    }

    public void setECRead(String billId) {
        markRead(mECDao, MessageECDao.Properties.UserId, MessageECDao.Properties.IsRead,
                MessageECDao.Properties.BillId.eq(billId));
    }

    public void setECSupplierRead(String billId) {
        markRead(mECSupplierDao, MessageECSupplierDao.Properties.UserId, MessageECSupplierDao.Properties.IsRead,
                MessageECSupplierDao.Properties.BillId.eq(billId));
    }

    public void setAptitudeRead(int qualificationId) {
        markRead(mAptitudeDao, MessageAptitudeExpiresDao.Properties.UserId, MessageAptitudeExpiresDao.Properties.IsRead,
                MessageAptitudeExpiresDao.Properties.QualificationId.eq(qualificationId));
    }

    public void setBargainorRead(String billId) {
        markRead(mBargainorDao, MessageBargainorDao.Properties.UserId, MessageBargainorDao.Properties.IsRead,
                MessageBargainorDao.Properties.BillId.eq(billId));
    }

    public void setDeliverRead(String invoiceId, String type) {
        // A row is marked read only if both the invoice id and the push type match.
        markRead(mDeliverDao, MessageDeliverDao.Properties.UserId, MessageDeliverDao.Properties.IsRead,
                MessageDeliverDao.Properties.InvoiceId.eq(invoiceId), MessageDeliverDao.Properties.Type.eq(type));
    }

    // ---------- Message center ----------

    /**
     * One message center category: a table (or one type in a table), its title, icon, summary
     * column and list screen.
     */
    private static class Category {
        /**
         * Key written into each Message and matched by deleteMsg. All values in categories() are
         * distinct.
         */
        final String type;
        final String titleResName;
        final String iconResName;
        final String activity;
        /**
         * Several categories can share one DAO and differ only by conditions.
         */
        final AbstractDao<?, ?> dao;
        final Property userId;
        final Property isRead;
        final Property date;
        final Property summary;
        /**
         * Extra filters added after the user condition. The array is empty for categories that
         * cover a whole table.
         */
        final WhereCondition[] conditions;

        Category(String type, String titleResName, String iconResName, String activity, AbstractDao<?, ?> dao,
                 Property userId, Property isRead, Property date, Property summary, WhereCondition... conditions) {
            this.type = type;
            this.titleResName = titleResName;
            this.iconResName = iconResName;
            this.activity = activity;
            this.dao = dao;
            this.userId = userId;
            this.isRead = isRead;
            this.date = date;
            this.summary = summary;
            this.conditions = conditions;
        }
    }

    // Categories are in message center order. Order and mail titles depend on the role.
    private List<Category> categories() {
        User user = App.getInstance().getUser_2();
        // A null user or any other role gets the supplier titles for orders and mail.
        boolean isBuyer = user != null && "CRRCPUR_BUYER".equals(user.getRole());
        List<Category> list = new ArrayList<>();
        list.add(new Category("1", "message_title_system", "ic_message_system", "MessageSystemActivity", mSystemDao,
                MessageSystemDao.Properties.UserId, MessageSystemDao.Properties.IsRead,
                MessageSystemDao.Properties.Date, MessageSystemDao.Properties.Content));
        list.add(new Category("2", "message_title_buyer_inquiry", "ic_message_inquiry", "MessageInquiryActivity", mInquiryDao,
                MessageInquiryDao.Properties.UserId, MessageInquiryDao.Properties.IsRead,
                MessageInquiryDao.Properties.Date, MessageInquiryDao.Properties.Content));
        list.add(new Category("3", "message_title_buyer_purchase", "ic_message_purchase", "MessageBuyerPurchaseActivity", mBuyerPurchaseDao,
                MessageBuyerPurchaseDao.Properties.UserId, MessageBuyerPurchaseDao.Properties.IsRead,
                MessageBuyerPurchaseDao.Properties.Date, MessageBuyerPurchaseDao.Properties.Content));
        list.add(new Category("4", "message_title_new_product", "ic_message_product", "MessageNewProductActivity", mNewProductDao,
                MessageNewProductDao.Properties.UserId, MessageNewProductDao.Properties.IsRead,
                MessageNewProductDao.Properties.Date, MessageNewProductDao.Properties.Content));
        list.add(new Category("7", isBuyer ? "message_title_purchase_order" : "message_title_supplier_order",
                "ic_message_order", "MessageOrderConfirmActivity", mOrderDao,
                MessageOrderDao.Properties.UserId, MessageOrderDao.Properties.IsRead,
                MessageOrderDao.Properties.Date, MessageOrderDao.Properties.Content));
        list.add(new Category("9", "message_title_aptitude_expires", "ic_message_aptitude", "MessageAptitudeExpiresActivity", mAptitudeDao,
                MessageAptitudeExpiresDao.Properties.UserId, MessageAptitudeExpiresDao.Properties.IsRead,
                MessageAptitudeExpiresDao.Properties.Date, MessageAptitudeExpiresDao.Properties.Name));
        list.add(new Category("11", isBuyer ? "message_title_purchase_mail" : "message_title_supplier_mail",
                "ic_message_mail", "MessageMailActivity", mMailDao,
                MessageMailDao.Properties.UserId, MessageMailDao.Properties.IsRead,
                MessageMailDao.Properties.Date, MessageMailDao.Properties.MailContent));
        list.add(new Category("0000", "message_title_todo_list", "ic_message_todo", "MessageECActivity", mECDao,
                MessageECDao.Properties.UserId, MessageECDao.Properties.IsRead,
                MessageECDao.Properties.Date, MessageECDao.Properties.Content));
        // The four groups live in one table, and each becomes its own category filtered by its
        // Type value.
        String[][] groups = {
                {"2018", "message_title_inquire", "ic_message_inquire", "MessageECInquiriesActivity"},
                {"2019", "message_title_tender", "ic_message_tender", "MessageECTenderActivity"},
                {"2020", "message_title_source_result", "ic_message_source", "MessageECSourceActivity"},
                {"2021", "message_title_purchase_contract", "ic_message_contract", "MessageECContractActivity"}};
        for (String[] group : groups) {
            list.add(new Category(group[0], group[1], group[2], group[3], mECSupplierDao,
                    MessageECSupplierDao.Properties.UserId, MessageECSupplierDao.Properties.IsRead,
                    MessageECSupplierDao.Properties.Date, MessageECSupplierDao.Properties.Title,
                    MessageECSupplierDao.Properties.Type.eq(group[0])));
        }
        list.add(new Category("0033", "message_title_bargainor_list", "ic_message_bargainor", "MessageBargainorActivity", mBargainorDao,
                MessageBargainorDao.Properties.UserId, MessageBargainorDao.Properties.IsRead,
                MessageBargainorDao.Properties.Date, MessageBargainorDao.Properties.Title));
        // The four delivery notice kinds share one list screen, which tells the type by the title
        // resource name.
        String[][] delivers = {
                {"13", "message_title_deliver_arrived_notify"},
                {"14", "message_title_deliver_send"},
                {"15", "message_title_deliver_arrived_bill"},
                {"16", "message_title_deliver_sign"}};
        for (String[] deliver : delivers) {
            list.add(new Category(deliver[0], deliver[1], "ic_message_deliver", "MessageDeliverActivity", mDeliverDao,
                    MessageDeliverDao.Properties.UserId, MessageDeliverDao.Properties.IsRead,
                    MessageDeliverDao.Properties.Date, MessageDeliverDao.Properties.Content,
                    MessageDeliverDao.Properties.Type.eq(deliver[0])));
        }
        // There are 17 categories in total: 8 whole-table ones, 4 groups, the bargainor category
        // and 4 delivery kinds.
        return list;
    }

    // Unread count of this category for the current user.
    private int unreadCount(Category category) {
        // isRead=false goes first and the category's own filters follow. For delivery type "14"
        // the array is [isRead=false, type="14"].
        WhereCondition[] conditions = new WhereCondition[category.conditions.length + 1];
        conditions[0] = category.isRead.eq(false);
        System.arraycopy(category.conditions, 0, conditions, 1, category.conditions.length);
        // The count is a long narrowed to int.
        return (int) category.dao.queryBuilder()
                .where(category.userId.eq(userId()), conditions)
                .count();
    }

    /**
     * One row per category that has messages: summary and time of the newest one, unread count.
     */
    public List<Message> getMessageList() {
        List<Message> messages = new ArrayList<>();
        for (Category category : categories()) {
            // Selects the summary and date columns of the row with the highest primary key, which
            // is the newest message in this category for the current user.
            StringBuilder sql = new StringBuilder("SELECT \"" + category.summary.columnName + "\", \""
                    + category.date.columnName + "\" FROM \"" + category.dao.getTablename() + "\" WHERE ");
            List<Object> values = new ArrayList<>();
            appendWhere(sql, values, category.userId, category.conditions);
            sql.append(" ORDER BY \"").append(category.dao.getPkProperty().columnName).append("\" DESC LIMIT 1");
            // rawQuery only takes string arguments, so each bound value is turned into text. For
            // example, user id 42 becomes "42".
            String[] args = new String[values.size()];
            for (int i = 0; i < args.length; i++) {
                args[i] = String.valueOf(values.get(i));
            }
            Cursor cursor = category.dao.getDatabase().rawQuery(sql.toString(), args);
            try {
                // A category with no rows yields no cursor row and is skipped, so the list only
                // contains categories that have messages.
                if (cursor.moveToFirst()) {
                    // The date column is read as epoch milliseconds, and a null date stays null in
                    // the Message.
                    Date date = cursor.isNull(1) ? null : new Date(cursor.getLong(1));
                    // Each row that is kept costs one more query, the unread count.
                    messages.add(new Message(category.type, category.titleResName, category.iconResName,
                            cursor.getString(0), unreadCount(category), date, ACTIVITY + category.activity));
                }
            } finally {
                // The cursor is closed even if building the Message throws.
                cursor.close();
            }
        }
        return messages;
    }

    public boolean hasUnreadMessage() {
        return hasUnreadMessageCount() > 0;
    }

    /**
     * Sum of unread counts over all categories for the current user.
     */
    public int hasUnreadMessageCount() {
        // Runs one count query per category, 17 in all, each time it is called.
        int count = 0;
        for (Category category : categories()) {
            count += unreadCount(category);
        }
        return count;
    }

    // Deletes all of the current user's messages in this category.
    private void delete(Category category) {
        // Rows are deleted in SQL, but entities already loaded stay in the DAO's cache.
        category.dao.queryBuilder()
                .where(category.userId.eq(userId()), category.conditions)
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Deletes one kind of message; type is Message.getType().
     */
    public void deleteMsg(String type) {
        // Category types are all distinct, so at most one category is deleted. An unknown type
        // deletes nothing.
        for (Category category : categories()) {
            if (category.type.equals(type)) {
                delete(category);
            }
        }
    }

    /**
     * Deletes all messages of the current user.
     */
    public void clear() {
        // In the shared tables, only rows whose Type matches a listed category are removed, so
        // rows with other type values stay.
        for (Category category : categories()) {
            delete(category);
        }
    }
}
