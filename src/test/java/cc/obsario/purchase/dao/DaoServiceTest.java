/*
 * Exercises the singleton DAO services on local storage: messages grouped per category with unread
 * counts, search history capped per type, and quotation drafts keyed by bill, username and type.
 * Message queries are scoped by the user in App. setUp therefore prepares the stores first and
 * then logs in user 7. Tests switch users with login to see the scoping.
 */
package cc.obsario.purchase.dao;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.model.DataInfo;
import cc.obsario.purchase.model.Message;
import cc.obsario.purchase.model.MessageDeliver;
import cc.obsario.purchase.model.MessageECSupplier;
import cc.obsario.purchase.model.MessageSystem;
import cc.obsario.purchase.model.SearchHistory;
import cc.obsario.purchase.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The local store on greenDAO: pushed messages, their unread counts and read marks, the message
 * centre's rows, search history and quotation drafts.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoServiceTest {

    @Before
    public void setUp() throws Exception {
        Host.freshStores();
        login(7);
    }

    /**
     * Only id, username and role are set. The username "user" + id matches the draft owner used
     * below.
     */
    private static void login(int id) {
        User user = new User();
        user.setId(id);
        user.setUsername("user" + id);
        user.setRole("CRRCPUR_BUYER");
        App.getInstance().setUser(user);
    }

    /**
     * Encodes each category row as type:count, so the order and the unread counts compare as one
     * string.
     */
    private static List<String> types(List<Message> rows) {
        List<String> types = new ArrayList<>();
        for (Message row : rows) {
            types.add(row.getType() + ":" + row.getCount());
        }
        return types;
    }

    @Test
    public void categoriesBelongToTheUserAndAreReadAndDeletedApart() {
        MessageDaoService store = MessageDaoService.getInstance();
        // A system message for user 8 is stored first, and it must not appear in user 7's list.
        MessageSystem other = new MessageSystem();
        other.setUserId(8);
        other.setContent("别人的消息");
        store.systemInsert(other);
        for (String type : new String[]{"2018", "2019"}) {
            MessageECSupplier message = new MessageECSupplier();
            message.setUserId(7);
            message.setBillId("bill" + type);
            message.setType(type);
            store.ecSupplierInsert(message);
        }
        for (String invoice : new String[]{"I1", "I2"}) {
            MessageDeliver message = new MessageDeliver();
            message.setUserId(7);
            message.setInvoiceId(invoice);
            message.setType("13");
            store.deliverInsert(message);
        }

        // User 7 gets one row per category. Each supplier type has count 1, and the two deliveries
        // of type 13 add up to 2.
        assertEquals("[2018:1, 2019:1, 13:2]", types(store.getMessageList()).toString());
        // Newest first, pages from 1.
        assertEquals("I1", store.deliverList(2, 1, "13").get(0).getInvoiceId());

        // Marking type 2019 read drops its count to 0, and reading invoice I1 drops type 13 from 2
        // to 1, so the total unread is 1 + 0 + 1 = 2.
        store.ecSupplierMarkRead("2019");
        store.setDeliverRead("I1", "13");
        assertEquals("[2018:1, 2019:0, 13:1]", types(store.getMessageList()).toString());
        assertEquals(2, store.hasUnreadMessageCount());

        // Deleting by type removes the whole 2018 row, not just its count.
        store.deleteMsg("2018");
        assertEquals("[2019:0, 13:1]", types(store.getMessageList()).toString());

        // User 8 sees only its system message, listed as type 1. clear then empties that user's
        // rows, while user 7's two rows remain.
        login(8);
        assertEquals("[1:1]", types(store.getMessageList()).toString());
        store.clear();
        assertTrue(store.getMessageList().isEmpty());
        login(7);
        assertEquals(2, store.getMessageList().size());
    }

    @Test
    public void searchHistoryKeepsTheTenNewestPerTypeAndMovesARepeatToTheTop() throws Exception {
        SearchHistoryDaoService histories = SearchHistoryDaoService.getInstance();
        histories.add("mail", "mail_search");
        // The 2 ms pause gives each entry its own time, so the newest-first order is defined.
        for (int i = 0; i < 12; i++) {
            histories.add("key" + i, "home_search");
            Thread.sleep(2);
        }
        // Twelve adds are capped at ten: key11 comes first, key2 last, and key0 and key1 are gone.
        // The mail_search entry is counted separately.
        ArrayList<SearchHistory> list = histories.getSearchHistories("home_search");
        assertEquals(10, list.size());
        assertEquals("key11", list.get(0).getKey());
        assertEquals("key2", list.get(9).getKey());
        assertEquals(1, histories.getSearchHistories("mail_search").size());

        // Adding an existing key keeps the size at ten and moves that key to the top instead of
        // adding a copy.
        histories.add("key5", "home_search");
        list = histories.getSearchHistories("home_search");
        assertEquals(10, list.size());
        assertEquals("key5", list.get(0).getKey());
    }

    @Test
    public void quotationDraftIsReplacedAndDeleted() {
        DataDaoService drafts = DataDaoService.getInstance();
        // Three saves with the same bill, username and type replace each other, so only the last
        // content is read back.
        for (String content : new String[]{"", "第一稿", "第二稿"}) {
            DataInfo draft = new DataInfo();
            draft.setBillId("B1");
            draft.setUsername("user7");
            draft.setType(1);
            draft.setContent(content);
            drafts.insertOrUpdate(draft);
        }
        assertEquals("第二稿", drafts.getData("B1", "user7", 1));
        // A different type finds nothing. deleteData takes only bill and type, with no username.
        assertNull(drafts.getData("B1", "user7", 2));

        drafts.deleteData("B1", 1);
        assertNull(drafts.getData("B1", "user7", 1));
    }
}
