/*
 * Stores one text content value per bill id, type and username in the DATA_INFO table, through one
 * lazily created shared instance. getData reads the content back by all three keys. insertOrUpdate
 * checks for an existing row, clears old rows through deleteData's raw SQL and then inserts the
 * new one.
 */
package cc.obsario.purchase.dao;

import android.text.TextUtils;

import cc.obsario.purchase.App;
import cc.obsario.purchase.model.DataInfo;
import cc.obsario.purchase.model.DataInfoDao;

public class DataDaoService {
    private DataInfoDao mDataDao;

    private static volatile DataDaoService mInstance;

    public DataDaoService() {
        mDataDao = App.getInstance().getDaoSession().getDataInfoDao();
    }

    public static DataDaoService getInstance() {
        if (null == mInstance) {
            synchronized (DataDaoService.class) {
                if (null == mInstance) {
                    mInstance = new DataDaoService();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns null when no row matches all three keys. greenDAO's unique() also throws if several
     * rows match, which insertOrUpdate avoids by deleting matches before each insert.
     */
    public String getData(String billId, String username, int type) {
        DataInfo dataInfo = mDataDao.queryBuilder()
                .where(DataInfoDao.Properties.BillId.eq(billId),
                        DataInfoDao.Properties.Type.eq(type),
                        DataInfoDao.Properties.Username.eq(username))
                .build()
                .unique();
        if (dataInfo != null) {
            return dataInfo.getContent();
        }
        return null;
    }

    /**
     * Old rows are removed when a row for this bill, type and username exists. The delete matches bill id
     * and type only, so such rows go for every username.
     */
    public void insertOrUpdate(DataInfo data) {
        // Counts rows with the same bill, type and username; only a positive count triggers the
        // delete.
        long count = mDataDao.queryBuilder()
                .where(DataInfoDao.Properties.BillId.eq(data.getBillId()),
                        DataInfoDao.Properties.Type.eq(data.getType()),
                        DataInfoDao.Properties.Username.eq(data.getUsername()))
                .count();
        if (count > 0) {
            deleteData(data.getBillId(), data.getType());
        }
        // Runs whether or not a delete happened, so the first save for a key simply adds the row.
        mDataDao.insert(data);
    }

    public void deleteData(String billId, int type) {
        // Bill id and type are passed as bound arguments for the ? marks; only the column names
        // come from the generated DAO properties.
        mDataDao.getDatabase().execSQL(
                "delete from DATA_INFO where " + DataInfoDao.Properties.BillId.columnName + " = ? and "
                        + DataInfoDao.Properties.Type.columnName + " = ?", new Object[]{billId, type});
    }
}
