/*
 * One class serves four delivery-reminder lists. The "key" extra holds a string-resource name that
 * supplies both the title and the message type code used for listing and marking read. Tapping a
 * row marks that invoice read locally, then fetches the invoice's delivery status from the server.
 * The status decides which detail screen opens, if any, and for status 5 the user's role also
 * counts. Only one status request is kept: a new tap cancels the previous subscriber before
 * starting another.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;

import cc.obsario.purchase.App;
import cc.obsario.purchase.adapter.MessageDeliverAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.MessageDeliver;
import cc.obsario.purchase.util.ResourcesUtil;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 发货提醒列表
 */

public class MessageDeliverActivity extends BaseMessageListActivity<MessageDeliver> {

    private MessageDeliverAdapter adapter;
    /**
     * 当前页面消息类型
     */
    private String currentType;
    /**
     * Holds the resource name from the intent, not display text; getMyTitle turns it into text.
     */
    private String title;
    /**
     * 当前用户是否为采购方
     */
    private boolean isBuyer;
    /**
     * Kept so that a newer tap can unsubscribe an older request still in flight.
     */
    private Subscriber<Integer> mSubscriber;

    @Override
    protected void init() {
        // The switch below needs a non-null extra, since switching on a null String throws
        // NullPointerException. A name outside the four cases leaves currentType null.
        title = getIntent().getStringExtra("key");
        String role = App.getInstance().getUser_2().getRole();
        // isBuyer is true only for an exact match with this role string. Every other role,
        // including null, counts as supplier.
        isBuyer = "CRRCPUR_BUYER".equals(role);

        // Example: "message_title_deliver_arrived_bill" selects type "15", which getList and
        // markRead then pass to the DAO.
        switch (title) {
            case "message_title_deliver_send":
                currentType = "14";
                break;
            case "message_title_deliver_arrived_bill":
                currentType = "15";
                break;
            case "message_title_deliver_arrived_notify":
                currentType = "13";
                break;
            case "message_title_deliver_sign":
                currentType = "16";
                break;
        }
        // title and currentType are assigned before super.init because getMyTitle, getList and
        // markRead all read them.
        super.init();
    }

    @Override
    public String getMyTitle() {
        // ResourcesUtil.getStringId converts the stored name into a resource id, and getString
        // turns that id into the shown title.
        return getString(ResourcesUtil.getStringId(this, title));
    }

    @Override
    protected void setListener() {
        super.setListener();
        adapter.setOnItemClickListener(new MessageDeliverAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MessageDeliver messageDeliver) {
                // 设置已读
                MessageDaoService.getInstance().setDeliverRead(messageDeliver.getInvoiceId(), currentType);
                // The read flag is written before the network call, so it is set even if the
                // status request fails.
                requestData(messageDeliver.getInvoiceId());
            }
        });
    }

    @Override
    public ArrayList<MessageDeliver> getList(int pageIndex) {
        return (ArrayList<MessageDeliver>) MessageDaoService.getInstance().deliverList(pageIndex, 10, currentType);
    }

    @Override
    public easyRegularAdapter getAdapter() {
        adapter = new MessageDeliverAdapter();
        return adapter;
    }

    @Override
    public void markRead() {
        MessageDaoService.getInstance().deliverMarkRead(currentType);
    }

    private void requestData(final String invoiceId) {
        // Cancelling first means a quick second tap cannot open two detail screens.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }

        mSubscriber = new CommonSubscriber<Integer>(this, true, false) {
            @Override
            public void onNext(Integer status) {
                super.onNext(status);
                Class clz = null;
                boolean init = false;
                // Status 2 opens ArrivedGoodsActivity and status 6 opens the same screen; both 2
                // and 5 set init to true. Status 5 opens NotDeliverDetailActivity for a buyer and
                // SupNotDeliverGoodsActivity for anyone else, and 7 opens
                // NotDeliverDetailActivity. For example, status 6 opens ArrivedGoodsActivity with
                // param_key false.
                switch (status) {
                    case 2:
                        clz = ArrivedGoodsActivity.class;
                        init = true;
                        break;
                    case 5:
                        clz = isBuyer
                                ? NotDeliverDetailActivity.class     // 采购方
                                : SupNotDeliverGoodsActivity.class;  // 供货方
                        init = true;
                        break;
                    case 6:
                        clz = ArrivedGoodsActivity.class;
                        break;
                    case 7:
                        clz = NotDeliverDetailActivity.class;
                        break;
                }

                // Any status outside 2, 5, 6 and 7 leaves clz null, so nothing opens.
                if (clz == null) {
                    return;
                }
                Intent intent = new Intent(MessageDeliverActivity.this, clz);
                intent.putExtra("key", invoiceId);
                intent.putExtra("param_key", init);
                // The numeric status is sent under string_key alongside the invoice id and the
                // init flag.
                intent.putExtra("string_key", status);
                startActivity(intent);
            }
        };

        // The response reaches onNext above through mSubscriber.
        HttpManager.getInstance().getDeliverStatus(mSubscriber, invoiceId);
    }
}
