/*
 * Refreshes the stored bill types. Each handled intent builds a fresh subscriber and passes it to
 * HttpManager2's bill type request; when a BillTypeList arrives, its inner list is handed to the
 * bill type DAO.
 */
package cc.obsario.purchase.service;

import android.app.IntentService;
import android.content.Intent;

import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.dao.BillTypeDaoService;
import cc.obsario.purchase.model.BillTypeList;

import rx.Subscriber;

public class BillTypeService extends IntentService {

    private Subscriber<BillTypeList> mSubscriber;

    public BillTypeService() {
        super("BillTypeService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<BillTypeList>() {
            @Override
            public void onNext(BillTypeList list) {
                // A null response or a null inner list leaves stored bill types untouched, while
                // an empty list is still passed on to updateList.
                if (list != null && list.getList() != null) {
                    BillTypeDaoService.getInstance().updateList(list.getList());
                }
            }
        };

        HttpManager2.getInstance().getBillType(mSubscriber);
    }
}
