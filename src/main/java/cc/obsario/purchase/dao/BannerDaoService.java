/*
 * Greenrdao-backed cache of banners, reached through one lazily created shared instance. Reads
 * return every stored row, and an update replaces the whole table with the given list.
 */
package cc.obsario.purchase.dao;

import cc.obsario.purchase.App;
import cc.obsario.purchase.model.Banner;
import cc.obsario.purchase.model.BannerDao;

import java.util.ArrayList;
import java.util.List;

//为数据库缓存加上必要封装
public class BannerDaoService {
    private BannerDao mBannerDao;
    private static volatile BannerDaoService mInstance;

    public BannerDaoService() {
        mBannerDao = App.getInstance().getDaoSession().getBannerDao();
    }

    /**
     * Double-checked locking: the volatile field lets threads skip the lock once the instance
     * exists, and the second null check stops two threads that both passed the first check from
     * each building one.
     */
    public static BannerDaoService getInstance() {
        if (null == mInstance) {
            synchronized (BannerDaoService.class) {
                if (null == mInstance) {
                    mInstance = new BannerDaoService();
                }
            }
        }
        return mInstance;
    }

    public ArrayList<Banner> getCacheBanners(){

        return (ArrayList<Banner>) mBannerDao.loadAll();
    }

    public void updateBanners(List<Banner> banners){
        // All old rows go first, so a banner absent from the new list is gone afterwards rather
        // than left behind.
        mBannerDao.deleteAll();
        mBannerDao.insertInTx(banners);
    }
}
