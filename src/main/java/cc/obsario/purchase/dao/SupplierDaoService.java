/*
 * Caches each user's suppliers in the SUPPLIER table through one lazily created shared instance.
 * Reads always filter by user id and can also filter by invitation status and by a name substring.
 * updateSuppliers replaces all of a user's rows. updateSupplier patches contact fields of one
 * supplier, chosen by user and supplier code, with raw SQL and then clears the DAO's entity cache.
 */
package cc.obsario.purchase.dao;

import android.text.TextUtils;

import cc.obsario.purchase.App;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.model.SupplierDao;

import java.util.ArrayList;
import java.util.List;

public class SupplierDaoService {
    private SupplierDao mSupplierDao;
    private static volatile SupplierDaoService mInstance;

    public SupplierDaoService() {
        mSupplierDao = App.getInstance().getDaoSession().getSupplierDao();
    }

    public static SupplierDaoService getInstance() {
        if (null == mInstance) {
            synchronized (SupplierDaoService.class) {
                if (null == mInstance) {
                    mInstance = new SupplierDaoService();
                }
            }
        }
        return mInstance;
    }

    /**
     * Picks one of four queries. A null or empty status or name drops that filter, and a name such
     * as "ab" becomes LIKE '%ab%', so it matches anywhere in the supplier name.
     */
    public List<Supplier> getCacheSuppliers(int userId, String invitationStatus, String supplierName) {

        if (TextUtils.isEmpty(supplierName)) {
            if (TextUtils.isEmpty(invitationStatus)) {
                return mSupplierDao.queryBuilder()
                        .where(SupplierDao.Properties.UserId.eq(userId)).list();
            } else {
                return mSupplierDao.queryBuilder()
                        .where(SupplierDao.Properties.UserId.eq(userId),
                                SupplierDao.Properties.InvitationStatus.eq(invitationStatus)).list();
            }
        } else {
            if (TextUtils.isEmpty(invitationStatus)) {
                return mSupplierDao.queryBuilder()
                        .where(SupplierDao.Properties.UserId.eq(userId),
                                SupplierDao.Properties.SupplierName.like("%" + supplierName + "%")).list();
            } else {
                return mSupplierDao.queryBuilder()
                        .where(SupplierDao.Properties.UserId.eq(userId),
                                SupplierDao.Properties.InvitationStatus.eq(invitationStatus),
                                SupplierDao.Properties.SupplierName.like("%" + supplierName + "%")).list();
            }
        }

    }

    public void updateSuppliers(ArrayList<Supplier> list, int userId) {
        // Only this user's rows are deleted before the insert, so other users' cached suppliers
        // survive. userId is an int, so it is put straight into the SQL text.
        mSupplierDao.getDatabase().execSQL("delete from SUPPLIER where " + SupplierDao.Properties.UserId.columnName + " = " + userId);
        mSupplierDao.insertInTx(list);
    }

    /**
     * Builds the SET clause from the non-empty fields only, in a fixed order: contact, phone,
     * email. Each value is added to args in the same order as its ? mark.
     */
    public void updateSupplier(Supplier supplier, int userId) {//根据供应商code修改
        StringBuilder sb = new StringBuilder();
        List<Object> args = new ArrayList<>();
        sb.append("update SUPPLIER set ");

        if (!TextUtils.isEmpty(supplier.getSupplierContact())) {
            sb.append(SupplierDao.Properties.SupplierContact.columnName + " = ?,");
            args.add(supplier.getSupplierContact());
        }

        // Contact and phone fragments end in a comma, so the clause can grow one field at a time.
        if (!TextUtils.isEmpty(supplier.getSupplierContactPhone())) {
            sb.append(SupplierDao.Properties.SupplierContactPhone.columnName + "= ?,");
            args.add(supplier.getSupplierContactPhone());
        }

        String sql;
        // Email is appended last and has no comma, so nothing needs trimming in this branch.
        if (!TextUtils.isEmpty(supplier.getSupplierContactEmail())) {
            args.add(supplier.getSupplierContactEmail());
            sql = sb.append(SupplierDao.Properties.SupplierContactEmail.columnName + "= ?")
                    .append(" where " + SupplierDao.Properties.UserId.columnName + "=" + userId + " and " + SupplierDao.Properties.SupplierCode.columnName + "= ?")
                    .toString();
        } else {
            // Drops the trailing comma. For example, contact and phone set with no email gives
            // "set C = ?,P= ?" followed by the where clause.
            sql = sb.substring(0, sb.length() - 1) + " where " + SupplierDao.Properties.UserId.columnName + "=" + userId + " and " + SupplierDao.Properties.SupplierCode.columnName + "= ?";
        }
        // The supplier code fills the final ? in the where clause, so it must be added after every
        // SET value.
        args.add(supplier.getSupplierCode());


        mSupplierDao.getDatabase().execSQL(sql, args.toArray());
        // The table was changed directly: the cached entities are dropped so later queries read it.
        mSupplierDao.detachAll();
    }

    public void deleteSupplier(Supplier supplier, int userId) {
        // Deletes the given entity by its key through the DAO.
        mSupplierDao.deleteInTx(supplier);
    }

    public List<Supplier> getSupplierByStatus(String invitationStatus, int userId) {
        return mSupplierDao.queryBuilder()
                .where(SupplierDao.Properties.InvitationStatus.eq(invitationStatus),SupplierDao.Properties.UserId.eq(userId)).list();
    }

    /**
     * A null or empty status lists the user's suppliers whose names contain key, whatever their
     * status. Otherwise the status must match as well.
     */
    public List<Supplier> getSupplierByKey(String invitationStatus, int userId, String key) {
        if (TextUtils.isEmpty(invitationStatus))
            return mSupplierDao.queryBuilder()
                    .where(SupplierDao.Properties.UserId.eq(userId),
                            SupplierDao.Properties.SupplierName.like("%" + key + "%")).list();
        else
            return mSupplierDao.queryBuilder()
                    .where(SupplierDao.Properties.UserId.eq(userId),
                            SupplierDao.Properties.InvitationStatus.eq(invitationStatus),
                            SupplierDao.Properties.SupplierName.like("%" + key + "%")).list();
    }

    public List<Supplier> getSupplierByKey(int userId, String key) {
        return mSupplierDao.queryBuilder()
                .where(SupplierDao.Properties.UserId.eq(userId),
                        SupplierDao.Properties.SupplierName.like("%" + key + "%")).list();
    }


    /**
     * Returns a list even though Id is matched with equality, so it is empty when no supplier has
     * that id.
     */
    public List<Supplier> getSupplierById(Long id){
        return mSupplierDao.queryBuilder()
                .where(SupplierDao.Properties.Id.eq(id)).list();
    }
}
