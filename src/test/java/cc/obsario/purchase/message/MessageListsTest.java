/*
 * Checks each message category's list screen for a supplier user. A test stores one message
 * through MessageDaoService, opens the category's screen with its title resource name, reads the
 * rendered row and taps it. The intent that the tap starts is then checked for its target screen
 * and for the extras built from the message's fields. The DAO is checked for whether the message
 * was marked read. open and tapFirstRow reuse MessageCentreTest.list to force layout, and the
 * aptitude tests go one screen further, into the countdown detail.
 */
package cc.obsario.purchase.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.AptitudeExpiresDetailActivity;
import cc.obsario.purchase.activity.BusinessRollbackActivity;
import cc.obsario.purchase.activity.ImageBrowserActivity;
import cc.obsario.purchase.activity.InquirySheetDetailActivity;
import cc.obsario.purchase.activity.MessageBuyerPurchaseActivity;
import cc.obsario.purchase.activity.MessageInquiryActivity;
import cc.obsario.purchase.activity.PurchaseViewQuotesActivity;
import cc.obsario.purchase.activity.MailDetailActivity;
import cc.obsario.purchase.activity.MessageBargainorActivity;
import cc.obsario.purchase.activity.MessageDeliverActivity;
import cc.obsario.purchase.activity.MessageECActivity;
import cc.obsario.purchase.activity.MessageECTenderActivity;
import cc.obsario.purchase.activity.MessageECInquiriesActivity;
import cc.obsario.purchase.activity.InquirePriceActivity;
import cc.obsario.purchase.activity.MessageOrderConfirmActivity;
import cc.obsario.purchase.activity.OrderDetailActivity;
import cc.obsario.purchase.activity.TenderInfoActivity;
import cc.obsario.purchase.activity.MessageMailActivity;
import cc.obsario.purchase.activity.PurchaseRequestActivity;
import cc.obsario.purchase.activity.SupNotDeliverGoodsActivity;
import cc.obsario.purchase.activity.MessageAptitudeExpiresActivity;
import cc.obsario.purchase.activity.MessageNewProductActivity;
import cc.obsario.purchase.activity.ProductDetailActivity;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.model.MessageAptitudeExpires;
import cc.obsario.purchase.model.MessageBargainor;
import cc.obsario.purchase.model.MessageBuyerPurchase;
import cc.obsario.purchase.model.MessageDeliver;
import cc.obsario.purchase.model.MessageEC;
import cc.obsario.purchase.model.MessageECSupplier;
import cc.obsario.purchase.model.MessageInquiry;
import cc.obsario.purchase.model.MessageMail;
import cc.obsario.purchase.model.MessageNewProduct;
import cc.obsario.purchase.model.MessageOrder;
import cc.obsario.purchase.model.PurchaseProduct;
import cc.obsario.purchase.model.ShopQualification;
import cc.obsario.purchase.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each category's list: its stored rows and the item a row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        User user = new User();
        user.setId(7);
        user.setUsername("supplier01");
        user.setRole("CRRCPUR_SUPPLIER");
        // The order and deliver tests expect supplier outcomes from this role: the 销售订单 title, an
        // int key of 0, and SupNotDeliverGoodsActivity.
        App.getInstance().setUser(user);
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /** The list screen opened from its message centre row (key = title resource name). */
    private static <A extends android.app.Activity> A open(Class<A> screen, String titleResName) {
        // The title resource name travels under "key". The order, deliver and mail tests show that
        // the screen's text begins with the resolved title.
        A activity = Robolectric.buildActivity(screen, new Intent().putExtra("key", titleResName)).setup().get();
        // Lays out the list so that rows exist before any tap.
        MessageCentreTest.list(activity);
        return activity;
    }

    private static Intent tapFirstRow(android.app.Activity activity) {
        RecyclerView rv = MessageCentreTest.list(activity);
        // Taps the whole item view of row 0, where the centre tapped content_layout. The returned
        // intent is null if the tap started nothing.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Every reminder refers to qualification 31 and one picture URL; only the date and expireDay
     * vary. The date set to now with expireDay 3 shows 2 days left. With expireDay 0, the date
     * alone decides between the hour countdown and expired.
     */
    private static MessageAptitudeExpires aptitude(long date, int expireDay) {
        MessageAptitudeExpires m = new MessageAptitudeExpires();
        m.setUserId(7);
        m.setQualificationId(31);
        m.setName("安全生产许可证");
        m.setQualificationPictureUrl("http://img.example/q31.png");
        m.setExpireDay(expireDay);
        m.setDate(new Date(date));
        return m;
    }

    @Test
    public void newProductRowOpensTheProduct() {
        MessageNewProduct m = new MessageNewProduct();
        m.setUserId(7);
        // Product id 42 becomes the int key of ProductDetailActivity.
        m.setProductId(42);
        m.setContent("新品：不锈钢螺栓");
        m.setDate(new Date());
        MessageDaoService.getInstance().newProductInsert(m);

        MessageNewProductActivity activity = open(MessageNewProductActivity.class, "message_title_new_product");
        assertTrue(Host.text(activity).contains("新品：不锈钢螺栓"));
        Intent product = tapFirstRow(activity);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(42, product.getIntExtra("key", -1));
        // After the tap nothing is unread, and this is the only message stored.
        assertFalse(MessageDaoService.getInstance().hasUnreadMessage());
    }

    @Test
    public void inquiryAndPurchaseRowsOpenTheSheetAndTheProductsQuotes() {
        MessageInquiry inquiry = new MessageInquiry();
        inquiry.setUserId(7);
        inquiry.setInquiryNumber("XJ-2024-01");
        inquiry.setContent("供应商已报价");
        inquiry.setDate(new Date());
        // Two categories in one test: the inquiry row passes its number as a string, while the
        // purchase row builds a PurchaseProduct parcel.
        MessageDaoService.getInstance().inquiryInsert(inquiry);
        MessageBuyerPurchase purchase = new MessageBuyerPurchase();
        purchase.setUserId(7);
        purchase.setPurchaseId(3);
        purchase.setProductId(12);
        purchase.setPurchaseNumber("CG-77");
        purchase.setContent("收到新报价");
        purchase.setDate(new Date());
        MessageDaoService.getInstance().buyerPurchaseInsert(purchase);

        MessageInquiryActivity inquiries = open(MessageInquiryActivity.class, "message_title_buyer_inquiry");
        // Rows show the number after the 询价单号： label.
        assertTrue(Host.text(inquiries).contains("询价单号：XJ-2024-01"));
        Intent sheet = tapFirstRow(inquiries);
        assertEquals(InquirySheetDetailActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals("XJ-2024-01", sheet.getStringExtra("key"));

        MessageBuyerPurchaseActivity purchases = open(MessageBuyerPurchaseActivity.class, "message_title_buyer_purchase");
        assertTrue(Host.text(purchases).contains("采购单号：CG-77"));
        Intent quotes = tapFirstRow(purchases);
        assertEquals(PurchaseViewQuotesActivity.class.getName(), quotes.getComponent().getClassName());
        // The parcel's id is the message's productId 12, not its purchaseId. The purchaseId 3 goes
        // in its own field.
        PurchaseProduct product = quotes.getParcelableExtra("key");
        assertEquals(12, product.getId());
        assertEquals(3, product.getPurchaseId());
    }

    @Test
    public void orderRowIsMarkedReadAndOpensTheOrderForTheRole() {
        MessageOrder m = new MessageOrder();
        m.setUserId(7);
        m.setOrderNo("PO-5");
        m.setContent("订单待发货");
        m.setDate(new Date());
        MessageDaoService.getInstance().orderInsert(m);

        MessageOrderConfirmActivity activity = open(MessageOrderConfirmActivity.class, "message_title_supplier_order");
        String text = Host.text(activity);
        // The text starts with the title resolved from the resource name, here the supplier's
        // order title.
        assertTrue(text, text.startsWith("销售订单\n") && text.contains("订单号：PO-5"));
        Intent order = tapFirstRow(activity);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("PO-5", order.getStringExtra("string_key"));
        // For this supplier user the int extra key is 0, next to the order number under
        // string_key.
        assertEquals(0, order.getIntExtra("key", -1));
        assertFalse(MessageDaoService.getInstance().hasUnreadMessage());
    }

    @Test
    public void deliverRowAsksTheStatusThenOpensTheScreenForItAndTheRole() throws Exception {
        MessageDeliver m = new MessageDeliver();
        m.setUserId(7);
        m.setType("14");
        m.setInvoiceId("INV-9");
        m.setOrderNo("PO-100");
        // The content has HTML tags. The row shows it as plain text, so 请尽快<b>发货</b> reads 请尽快发货.
        m.setContent("请尽快<b>发货</b>");
        m.setDate(new Date());
        MessageDaoService.getInstance().deliverInsert(m);
        // The screen is chosen only after the backend answers the status request, and 5 is the
        // answer.
        backend.answer("getInvoiceStatus", 5);

        MessageDeliverActivity activity = open(MessageDeliverActivity.class, "message_title_deliver_send");
        String text = Host.text(activity);
        assertTrue(text, text.startsWith("发货提醒\n") && text.contains("PO-100") && text.contains("请尽快发货"));
        MessageCentreTest.list(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap sends getInvoiceStatus and starts the next screen only when the answer arrives.
        // peekNextStartedActivity is used for polling because it leaves the intent in place for
        // getNextStartedActivity.
        Host.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("INV-9", backend.last("getInvoiceStatus").fields.get("invoiceId"));
        // status 5, for the supplier: to delivery
        assertEquals(SupNotDeliverGoodsActivity.class.getName(), next.getComponent().getClassName());
        // The invoice id goes under key, the status 5 as an int under string_key, and param_key is
        // true.
        assertEquals("INV-9", next.getStringExtra("key"));
        assertEquals(5, next.getIntExtra("string_key", -1));
        assertTrue(next.getBooleanExtra("param_key", false));
    }

    @Test
    public void mailRowOpensTheMailOfItsReceiver() {
        MessageMail m = new MessageMail();
        m.setUserId(7);
        m.setNoticeId(88);
        // receiverId is stored as the int 5 but arrives as the string "5" under string_key.
        m.setReceiverId(5);
        m.setSender("张工");
        m.setMailContent("<p>图纸已更新</p>");
        m.setDate(new Date());
        MessageDaoService.getInstance().mailInsert(m);

        MessageMailActivity activity = open(MessageMailActivity.class, "message_title_supplier_mail");
        String text = Host.text(activity);
        assertTrue(text, text.startsWith("供应商邮件\n") && text.contains("发件人：张工") && text.contains("图纸已更新"));
        Intent mail = tapFirstRow(activity);
        assertEquals(MailDetailActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals(88, mail.getIntExtra("key", -1));
        assertEquals("5", mail.getStringExtra("string_key"));
        // key_ext is false, the value that in MailSendTest makes the detail request ask for source
        // "inbox".
        assertFalse(mail.getBooleanExtra("key_ext", true));
    }

    @Test
    public void billRowsOpenTheirScreenThroughTheRouter() {
        MessageEC ec = new MessageEC();
        ec.setUserId(7);
        ec.setBillId("E-1");
        ec.setBillType("20");
        ec.setTitle("业务回退待审批");
        ec.setDate(new Date());
        MessageDaoService.getInstance().eCInsert(ec);
        // A bargainor row of bill type 0033 with stock type 1. Its list is opened last, after the
        // other three.
        MessageBargainor bargainor = new MessageBargainor();
        bargainor.setUserId(7);
        bargainor.setBillId("R-2");
        bargainor.setBillType("0033");
        bargainor.setStockType("1");
        bargainor.setType("001");
        bargainor.setTitle("采购申请已通过");
        bargainor.setDate(new Date());
        MessageDaoService.getInstance().bargainorInsert(bargainor);

        // bill type 20 opens as 1 (a rollback), passing on its own type
        Intent bill = tapFirstRow(open(MessageECActivity.class, "message_title_todo_list"));
        assertEquals(BusinessRollbackActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("E-1", bill.getStringExtra("key"));
        assertEquals("20", bill.getStringExtra("string_key"));

        // a tender reminder: a bill of push type 0029 (changeable) carries 2
        MessageECSupplier tender = new MessageECSupplier();
        // The tender reminder is stored and its list opened before the inquiry reminder exists, so
        // row 0 there can only be T-3.
        tender.setUserId(7);
        tender.setBillId("T-3");
        tender.setBillType("0029");
        tender.setType("2019");
        tender.setTitle("定向邀请询价提醒");
        tender.setDate(new Date());
        MessageDaoService.getInstance().ecSupplierInsert(tender);
        Intent tenderInfo = tapFirstRow(open(MessageECTenderActivity.class, "message_title_tender"));
        assertEquals(TenderInfoActivity.class.getName(), tenderInfo.getComponent().getClassName());
        assertEquals("T-3", tenderInfo.getStringExtra("key"));
        assertEquals(2, tenderInfo.getIntExtra("string_key_ext", -1));

        // an inquiry reminder: push type 0021 opens the inquiry details
        MessageECSupplier inquiry = new MessageECSupplier();
        inquiry.setUserId(7);
        inquiry.setBillId("Q-4");
        inquiry.setBillType("0021");
        inquiry.setType("2018");
        inquiry.setTitle("询价单生成通知");
        inquiry.setDate(new Date());
        MessageDaoService.getInstance().ecSupplierInsert(inquiry);
        // Both reminders are MessageECSupplier rows, and this list's first row is Q-4, the one
        // with push type 0021.
        Intent inquire = tapFirstRow(open(MessageECInquiriesActivity.class, "message_title_inquire"));
        assertEquals(InquirePriceActivity.class.getName(), inquire.getComponent().getClassName());
        assertEquals("Q-4", inquire.getStringExtra("key"));

        Intent request = tapFirstRow(open(MessageBargainorActivity.class, "message_title_bargainor_list"));
        assertEquals(PurchaseRequestActivity.class.getName(), request.getComponent().getClassName());
        // The request screen receives a Bill parcel carrying the message's bill id R-2 and stock
        // type 1, with param_key true.
        Bill parcel = request.getParcelableExtra("key");
        assertEquals("R-2", parcel.getBillId());
        assertEquals("1", parcel.getStockType());
        assertTrue(request.getBooleanExtra("param_key", false));
        // No message is unread after the four lists were opened and their first rows tapped.
        assertFalse(MessageDaoService.getInstance().hasUnreadMessage());
    }

    @Test
    public void aptitudeReminderCountsDownAndEnlargesItsPicture() {
        // The date set to now with expireDay 3 gives the 2 days left asserted on the detail
        // screen.
        MessageDaoService.getInstance().aptitudeInsert(aptitude(System.currentTimeMillis(), 3));
        MessageAptitudeExpiresActivity activity = open(MessageAptitudeExpiresActivity.class, "message_title_aptitude_expires");
        Intent detail = tapFirstRow(activity);
        assertEquals(AptitudeExpiresDetailActivity.class.getName(), detail.getComponent().getClassName());

        AptitudeExpiresDetailActivity screen = Robolectric.buildActivity(AptitudeExpiresDetailActivity.class, detail).setup().get();
        String text = Host.text(screen);
        assertTrue(text, text.contains("安全生产许可证") && text.contains("距离到期还有2天"));
        // Tapping the picture opens ImageBrowserActivity with a one-element ShopQualification list
        // that holds the reminder's picture URL.
        screen.findViewById(R.id.picture).performClick();
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageBrowserActivity.class.getName(), browser.getComponent().getClassName());
        ArrayList<ShopQualification> pictures = browser.getParcelableArrayListExtra("key");
        assertEquals("http://img.example/q31.png", pictures.get(0).getPicture());
    }

    @Test
    public void lastHourShowsHoursAndSecondsAndAPastDateShowsExpired() {
        // opened from a push (string_key): the reminder is marked read
        MessageAptitudeExpires m = aptitude(System.currentTimeMillis() + 3600 * 1000L + 30 * 1000L, 0);
        // 3600 * 1000 + 30 * 1000 = 3,630,000 ms from now, which is one hour and thirty seconds,
        // with expireDay 0.
        MessageDaoService.getInstance().aptitudeInsert(m);
        // The message itself travels as a parcelable under key, so this detail screen is built
        // without any list.
        Intent push = new Intent().putExtra("key", m).putExtra("string_key", true);
        AptitudeExpiresDetailActivity screen = Robolectric.buildActivity(AptitudeExpiresDetailActivity.class, push).setup().get();
        // The countdown is the third line of the screen text. \\d+ accepts whatever seconds remain
        // by the time it renders, since time passes between building the message and showing it.
        String countdown = Host.text(screen).split("\n")[2];
        assertTrue(countdown, countdown.matches("距离到期还有1小时\\d+秒"));
        assertFalse(MessageDaoService.getInstance().hasUnreadMessage());

        // A date one second in the past with expireDay 0 shows 已过期 (expired) in place of a
        // countdown. This message is not stored and carries no string_key.
        Intent past = new Intent().putExtra("key", aptitude(System.currentTimeMillis() - 1000, 0));
        AptitudeExpiresDetailActivity expired = Robolectric.buildActivity(AptitudeExpiresDetailActivity.class, past).setup().get();
        assertEquals("已过期", Host.text(expired).split("\n")[2]);
    }
}
