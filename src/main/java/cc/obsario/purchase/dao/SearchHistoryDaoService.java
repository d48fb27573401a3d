/*
 * Keeps the current user's search keywords, grouped by type and optionally by state, with the
 * newest first. Each query and delete takes the user id from App's current user, so a user must be
 * set before any call. add either refreshes the time of a keyword already listed, or trims the
 * list to nine and inserts. Together these keep at most ten entries per type and state.
 */
package cc.obsario.purchase.dao;

import cc.obsario.purchase.App;
import cc.obsario.purchase.model.SearchHistory;
import cc.obsario.purchase.model.SearchHistoryDao;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDaoService {
    private SearchHistoryDao mSearchHistoryDao;
    private static volatile SearchHistoryDaoService mInstance;

    /**
     * Private, so instances come only from getInstance and all callers share one DAO handle.
     */
    private SearchHistoryDaoService() {
        mSearchHistoryDao = App.getInstance().getDaoSession().getSearchHistoryDao();
    }

    public static SearchHistoryDaoService getInstance() {
        if (null == mInstance) {
            synchronized (SearchHistoryDaoService.class) {
                if (null == mInstance) {
                    mInstance = new SearchHistoryDaoService();
                }
            }
        }
        return mInstance;
    }

    /**
     * Covers every state of the type. Rows are ordered by insert time with the newest first, and
     * the add methods rely on this order when trimming.
     */
    public ArrayList<SearchHistory> getSearchHistories(String type) {
        int userId = App.getInstance().getUser_2().getId();
        return (ArrayList<SearchHistory>) mSearchHistoryDao
                .queryBuilder()
                .where(SearchHistoryDao.Properties.UserId.eq(userId),
                        SearchHistoryDao.Properties.Type.eq(type))
                .orderDesc(SearchHistoryDao.Properties.InsertTime)
                .build()
                .list();
    }

    public ArrayList<SearchHistory> getSearchHistories(String type, String state) {
        int userId = App.getInstance().getUser_2().getId();
        return (ArrayList<SearchHistory>) mSearchHistoryDao
                .queryBuilder()
                .where(SearchHistoryDao.Properties.UserId.eq(userId),
                        SearchHistoryDao.Properties.Type.eq(type),
                        SearchHistoryDao.Properties.State.eq(state))
                .orderDesc(SearchHistoryDao.Properties.InsertTime)
                .build()
                .list();
    }

    public void add(String key, String type, String state) {
        // Only rows with this state are compared and trimmed, so each type and state pair keeps
        // its own list of up to ten.
        List<SearchHistory> list = getSearchHistories(type, state);
        SearchHistory searchHistory = new SearchHistory
                (App.getInstance().getUser_2().getId(),
                        System.currentTimeMillis(), key, type, state);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // A keyword already in the list is not duplicated. Its time is bumped instead, which
            // moves it to the front of the next query.
            if (key.equals(list.get(i).getKey()) && type.equals(list.get(i).getType())) {
                SearchHistory temp = list.get(i);
                temp.setInsertTime(System.currentTimeMillis());
                mSearchHistoryDao.update(temp);
                return;
            }
        }
        // The list is newest first, so subList(9, size) holds the oldest rows. For example, 12
        // rows delete the last 3, leaving 9, and the insert brings the list to 10.
        if (list.size() >= 10) {
            mSearchHistoryDao.deleteInTx(list.subList(9, list.size()));
        }
        mSearchHistoryDao.insert(searchHistory);
    }

    /**
     * Same flow as the three-argument add, but the list spans every state of the type. The new row
     * is built with the constructor that takes no state.
     */
    public void add(String key, String type) {

        List<SearchHistory> list = getSearchHistories(type);
        SearchHistory searchHistory = new SearchHistory
                (App.getInstance().getUser_2().getId(), System.currentTimeMillis(), key, type);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (key.equals(list.get(i).getKey()) && type.equals(list.get(i).getType())) {
                SearchHistory temp = list.get(i);
                temp.setInsertTime(System.currentTimeMillis());
                mSearchHistoryDao.update(temp);
                return;
            }
        }
        // With 10 rows, index 9 (the oldest) is deleted, and the insert restores the count to 10.
        if (list.size() >= 10) {
            mSearchHistoryDao.deleteInTx(list.subList(9, list.size()));
        }
        mSearchHistoryDao.insert(searchHistory);
    }

    /**
     * Moving a history entry to the top only needs a fresh insert time, because lists are sorted
     * by that column.
     */
    public void updateHistoryTime(SearchHistory searchHistory) {
        searchHistory.setInsertTime(System.currentTimeMillis());
        mSearchHistoryDao.update(searchHistory);
    }

    /**
     * Deletes this user's rows of the type in every state. Entities loaded earlier stay in the DAO
     * session's identity scope because they are not detached.
     */
    public void clear(String type) {
        mSearchHistoryDao
                .queryBuilder()
                .where(SearchHistoryDao.Properties.UserId.eq(App.getInstance().getUser_2().getId()),
                        SearchHistoryDao.Properties.Type.eq(type))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Narrower than clear(type): rows of the same type with other states are kept.
     */
    public void clear(String type, String state) {
        mSearchHistoryDao
                .queryBuilder()
                .where(SearchHistoryDao.Properties.UserId.eq(App.getInstance().getUser_2().getId()),
                        SearchHistoryDao.Properties.Type.eq(type),
                        SearchHistoryDao.Properties.State.eq(state))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }
}
