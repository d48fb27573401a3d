/*
 * Refreshes the current user's suppliers. Each handled intent builds a subscriber and starts the
 * supplier request with the user code from App, passing null for the two remaining arguments. A
 * non-empty result is sorted by Supplier's natural order and stored in the DAO under the user's
 * id.
 */
package cc.obsario.purchase.service;

import android.app.IntentService;
import android.content.Intent;

import cc.obsario.purchase.App;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.dao.SupplierDaoService;
import cc.obsario.purchase.model.Supplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import rx.Subscriber;

public class SupplierService extends IntentService {

    private Subscriber<ArrayList<Supplier>> mSubscriber;

    public SupplierService() {
        super("SupplierService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<Supplier>>() {

            @Override
            public void onNext(ArrayList<Supplier> suppliers) {
                // A null or empty result is dropped without calling the DAO, so an empty server
                // answer leaves already stored suppliers in place.
                if (suppliers != null && !suppliers.isEmpty()) {
                    // The comparator only delegates to Supplier.compareTo, so the stored order is
                    // whatever that method defines.
                    Collections.sort(suppliers, new Comparator<Supplier>() {

                        @Override
                        public int compare(Supplier supplier, Supplier supplier2) {
                            return supplier.compareTo(supplier2);
                        }
                    });
                    // The user id is read when the result arrives, not when the request was sent.
                    int user_id = App.getInstance().getUser_2().getId();
                    SupplierDaoService.getInstance().updateSuppliers(suppliers, user_id);
                }
            }
        };

        String userCode = App.getInstance().getUser_2().getCode();
        HttpManager.getInstance().mySupplier(mSubscriber,
                userCode, null, null);
    }
}
