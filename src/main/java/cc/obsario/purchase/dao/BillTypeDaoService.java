/*
 * Cache of bill types in the local database, reached through one lazily created shared instance.
 * getList returns every stored row, and updateList swaps the whole table for the given list.
 */
package cc.obsario.purchase.dao;

import cc.obsario.purchase.App;
import cc.obsario.purchase.model.BillType;
import cc.obsario.purchase.model.BillTypeDao;

import java.util.ArrayList;

public class BillTypeDaoService {
    private BillTypeDao mBillTypeDao;

    private static volatile BillTypeDaoService mInstance;


    public BillTypeDaoService() {
        mBillTypeDao = App.getInstance().getDaoSession().getBillTypeDao();
    }

    /**
     * Same double-checked locking as the other services: a volatile field plus a second null check
     * inside the class lock, so only one instance is built.
     */
    public static BillTypeDaoService getInstance() {
        if (null == mInstance) {
            synchronized (BillTypeDaoService.class) {
                if (null == mInstance) {
                    mInstance = new BillTypeDaoService();
                }
            }
        }
        return mInstance;
    }

    public ArrayList<BillType> getList() {
        return (ArrayList<BillType>) mBillTypeDao.loadAll();
    }

    public void updateList(ArrayList<BillType> list) {
        // Everything is deleted before the insert, so the table ends up holding exactly the passed
        // list.
        mBillTypeDao.deleteAll();
        mBillTypeDao.insertInTx(list);
    }
}
