/*
 * Records which files a user has downloaded, keyed by username, path, file name and size, through
 * one lazily created shared instance. insertOrUpdate asks isExist whether a matching record is
 * already there and inserts only when none is found. An existing record is never changed.
 */
package cc.obsario.purchase.dao;

import cc.obsario.purchase.App;
import cc.obsario.purchase.model.Download;
import cc.obsario.purchase.model.DownloadDao;

/**
 * 用来记录下载信息。用来区分文件是否已经下载过
 */
public class DownloadDaoService {
    private DownloadDao mDataDao;
    private static volatile DownloadDaoService mInstance;

    public DownloadDaoService() {
        mDataDao = App.getInstance().getDaoSession().getDownloadDao();
    }

    public static DownloadDaoService getInstance() {
        if (null == mInstance) {
            synchronized (DataDaoService.class) {
                if (null == mInstance) {
                    mInstance = new DownloadDaoService();
                }
            }
        }
        return mInstance;
    }

    public void insertOrUpdate(Download download) {
        // All four values must match. For example, the same name and path with a size of 2048
        // instead of 1024 counts as a new download and gets its own row.
        boolean exists = isExist(download.getUsername(), download.getPath(), download.getFileName(), download.getFileSize());
        if (!exists) {
            mDataDao.insert(download);
        }
    }

    public boolean isExist(String username, String path, String filename, long fileSize) {
        Download download = mDataDao.queryBuilder()
                .where(DownloadDao.Properties.Username.eq(username),
                        DownloadDao.Properties.Path.eq(path),
                        DownloadDao.Properties.FileName.eq(filename),
                        DownloadDao.Properties.FileSize.eq(fileSize))
                .build()
                .unique();
        // unique() returns null when no row matches, which maps to false here.
        return download != null;
    }
}
