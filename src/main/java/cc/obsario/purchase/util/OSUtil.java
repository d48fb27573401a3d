/*
 * Static UI helpers shared across screens. A static block fills a table once with bill and push
 * type codes, each mapped to a details activity, and getActivity reads from that table.
 * downloadFile builds the attachment URL and file name, checks the saved download records and the
 * file on disk, and uses a shared set of in-flight URLs to block repeat taps. It then streams
 * progress to a percent view and passes the finished file to openFile. openFile and getIcon both
 * read the extension through getExtension, and the tab, list and table helpers work directly on
 * view hierarchies and layout params.
 */
package cc.obsario.purchase.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.AddSupplierActivity;
import cc.obsario.purchase.activity.AddSupplierPriceActivity;
import cc.obsario.purchase.activity.AuditDetailActivity;
import cc.obsario.purchase.activity.AuditingDetailActivity;
import cc.obsario.purchase.activity.BasisPackageToBidActivity;
import cc.obsario.purchase.activity.BidPurchaseActivity;
import cc.obsario.purchase.activity.BusinessRollbackActivity;
import cc.obsario.purchase.activity.CalibrationDetailActivity;
import cc.obsario.purchase.activity.CalibrationReportActivity;
import cc.obsario.purchase.activity.CommentBidResultDetailActivity;
import cc.obsario.purchase.activity.ContractDetailsActivity;
import cc.obsario.purchase.activity.FrameWorkDetailActivity;
import cc.obsario.purchase.activity.InquirePriceActivity;
import cc.obsario.purchase.activity.MarkToMarkActivity;
import cc.obsario.purchase.activity.ParityTurnEnquiryActivity;
import cc.obsario.purchase.activity.PreTrialDetailActivity;
import cc.obsario.purchase.activity.PriceConsultantActivity;
import cc.obsario.purchase.activity.ProtocolPurchaseActivity;
import cc.obsario.purchase.activity.PurchaseApplyDetailActivity;
import cc.obsario.purchase.activity.PurchaseRequestActivity;
import cc.obsario.purchase.activity.ReversalActivity;
import cc.obsario.purchase.activity.ScrapBidActivity;
import cc.obsario.purchase.activity.ScrapPackageActivity;
import cc.obsario.purchase.activity.SeekSourceDetailActivity;
import cc.obsario.purchase.activity.SourceResultChangeActivity;
import cc.obsario.purchase.activity.SupplierAccreditationActivity;
import cc.obsario.purchase.activity.SupplierAuditActivity;
import cc.obsario.purchase.activity.TenderAlterationActivity;
import cc.obsario.purchase.activity.TenderDetailActivity;
import cc.obsario.purchase.activity.TenderInfoActivity;
import cc.obsario.purchase.activity.ViewTheContractActivity;
import cc.obsario.purchase.api.APIConstants;
import cc.obsario.purchase.dao.DownloadDaoService;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.model.ComparisonItem;
import cc.obsario.purchase.model.Download;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.view.DownloadPercentView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import zlc.season.rxdownload.DownloadStatus;
import zlc.season.rxdownload.RxDownload;

/**
 * Shared UI helpers: bill routing, tabs, table data, list height, attachment download and icons.
 */
public class OSUtil {
    private static final String TAG = "OSUtil";
    /**
     * Authority given to FileProvider when content URIs are built on API 24 and up. It has to
     * match the provider the app declares, or getUriForFile throws.
     */
    private static final String FILE_PROVIDER = "cc.obsario.purchase.fileprovider";

    /**
     * Bill/push type code to details page. Approval lists, to-dos, messages and pushes look up the
     * page by bill type (opened with key/string_key), to-do reminders by business type (opened with
     * Bill and param_key).
     */
    private static final Map<String, Class<?>> BILL_ACTIVITIES = new HashMap<>();

    static {
        // Approval bill types
        BILL_ACTIVITIES.put(APIConstants.ADDITIONAL_SUPPLIERS, AddSupplierActivity.class);
        // The puts run from top to bottom, so if two constants hold the same code, the later entry
        // decides the page.
        BILL_ACTIVITIES.put(APIConstants.ADDITIONAL_SUPPLIER_ASK_PRICE, AddSupplierPriceActivity.class);
        BILL_ACTIVITIES.put(APIConstants.BASIS_PACKAGE_TO_BID, BasisPackageToBidActivity.class);
        BILL_ACTIVITIES.put(APIConstants.SERVICE_ROLLBACK_INFO, BusinessRollbackActivity.class);
        // Codes may share a page, as these two purchase-result types do. Lookup is by exact key,
        // so a code that differs in case or spacing finds nothing.
        BILL_ACTIVITIES.put(APIConstants.URGENT_PURCHASE_RESULT, BidPurchaseActivity.class);
        BILL_ACTIVITIES.put(APIConstants.FOLLOW_BID_PURCHASE_RESULT, BidPurchaseActivity.class);
        BILL_ACTIVITIES.put(APIConstants.CALIBRATION_REPORT, CalibrationReportActivity.class);
        BILL_ACTIVITIES.put(APIConstants.SOURCE_FINDING_SCHEME, AuditingDetailActivity.class);
        BILL_ACTIVITIES.put(APIConstants.FRAMEWORK_AGREEMENT, FrameWorkDetailActivity.class);
        BILL_ACTIVITIES.put(APIConstants.AGREED_PURCHASE_RESULTS, ProtocolPurchaseActivity.class);
        BILL_ACTIVITIES.put(APIConstants.PRICE_CONSULTATION, PriceConsultantActivity.class);
        BILL_ACTIVITIES.put(APIConstants.TO_BE_MARK_TO_MARK, MarkToMarkActivity.class);
        BILL_ACTIVITIES.put(APIConstants.TO_BE_PARITY_TURN_ENQUIRY, ParityTurnEnquiryActivity.class);
        BILL_ACTIVITIES.put(APIConstants.PURCHASE_APPLY, PurchaseApplyDetailActivity.class);
        BILL_ACTIVITIES.put(APIConstants.REVERSAL, ReversalActivity.class);
        BILL_ACTIVITIES.put(APIConstants.INVALID_BIDS, ScrapBidActivity.class);
        BILL_ACTIVITIES.put(APIConstants.INVALID_PACKAGE, ScrapPackageActivity.class);
        BILL_ACTIVITIES.put(APIConstants.SOURCE_CHANGE, SourceResultChangeActivity.class);
        BILL_ACTIVITIES.put(APIConstants.SUPPLIER_AUDIT, SupplierAccreditationActivity.class);
        BILL_ACTIVITIES.put(APIConstants.TO_BE_TENDER_ALTERATION, TenderAlterationActivity.class);
        BILL_ACTIVITIES.put(APIConstants.BIDDING_DOCUMENTS, TenderDetailActivity.class);
        BILL_ACTIVITIES.put(APIConstants.TO_BE_VIEW_THE_CONTRACT, ViewTheContractActivity.class);
        BILL_ACTIVITIES.put(APIConstants.TO_BE_VIEW_THE_CONTRACT_1, ViewTheContractActivity.class);
        // To-do reminder business types
        BILL_ACTIVITIES.put(APIConstants.TO_BE_PURCHASE_REQUEST, PurchaseRequestActivity.class);
        // The same page is also registered under the approval code above, so both the approval
        // list and the reminder reach it.
        BILL_ACTIVITIES.put(APIConstants.TO_BE_SOURCE_FINDING_SCHEME, AuditingDetailActivity.class);
        BILL_ACTIVITIES.put(APIConstants.TO_BE_SUPPLIER_AUDIT, SupplierAuditActivity.class);
        BILL_ACTIVITIES.put(APIConstants.TO_BE_TENDER_FILE, TenderDetailActivity.class);
        BILL_ACTIVITIES.put(APIConstants.TO_BE_SUPPLIER_AUDIT_DETAIL, AuditDetailActivity.class);
        BILL_ACTIVITIES.put(APIConstants.TO_BE_COMMENT_BILL, CommentBidResultDetailActivity.class);
        BILL_ACTIVITIES.put(APIConstants.TO_BE_CANDIDATE, CalibrationDetailActivity.class);
        // Supplier-side tender pushes (the message list also opens them by push code)
        BILL_ACTIVITIES.put(APIConstants.PUSH_TYPE_PURCHASE_TENDER, TenderInfoActivity.class);
        BILL_ACTIVITIES.put(APIConstants.PUSH_TYPE_PURCHASE_TENDER_CHANGES, TenderInfoActivity.class);
        BILL_ACTIVITIES.put(APIConstants.PUSH_TYPE_PURCHASE_CLARIFY, TenderInfoActivity.class);
        BILL_ACTIVITIES.put(APIConstants.PUSH_TYPE_SUPPLIER_PRETRIAL, PreTrialDetailActivity.class);
        BILL_ACTIVITIES.put(APIConstants.PUSH_TYPE_SUPPLIER_BIDDING, TenderInfoActivity.class);
        BILL_ACTIVITIES.put(APIConstants.PUSH_TYPE_PURCHASE_TENDER_RESULTS, TenderInfoActivity.class);
        // Supplier-side inquiry, sourcing result and contract pushes
        BILL_ACTIVITIES.put(APIConstants.PUSH_TYPE_PURCHASE_INQUIRY, InquirePriceActivity.class);
        BILL_ACTIVITIES.put(APIConstants.PUSH_TYPE_PURCHASE_REVEAL_QUOTES, InquirePriceActivity.class);
        BILL_ACTIVITIES.put(APIConstants.PUSH_TYPE_PURCHASE_MULTIPLE_QUOTES, InquirePriceActivity.class);
        BILL_ACTIVITIES.put(APIConstants.PUSH_TYPE_PURCHASE_INQUIRE_PRICE, InquirePriceActivity.class);
        BILL_ACTIVITIES.put(APIConstants.PUSH_TYPE_PURCHASE_SOURCE_RESULTS, SeekSourceDetailActivity.class);
        BILL_ACTIVITIES.put(APIConstants.PUSH_TYPE_PURCHASE_CONTRACT, ContractDetailsActivity.class);
    }

    /**
     * URLs being downloaded, so a second click during a download does not start it again.
     */
    private static final Set<String> DOWNLOADING = new HashSet<>();

    private OSUtil() {
    }

    /**
     * Details page for a bill type code, or null for a type that is not registered.
     */
    public static Class<?> getActivity(String code) {
        // Returns null both for a null code and for an unregistered one, so callers must check the
        // result before building an intent.
        return code == null ? null : BILL_ACTIVITIES.get(code);
    }

    /**
     * Adds vertical divider lines between tabs.
     */
    public static void setTableVerticalLine(TabLayout tabLayout) {
        // The first child of a TabLayout is its tab strip. The instanceof check skips the change,
        // rather than failing, when that child is some other view.
        View strip = tabLayout.getChildAt(0);
        if (strip instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) strip;
            // Dividers are drawn only between tabs, never before the first tab or after the last.
            layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            layout.setDividerDrawable(ContextCompat.getDrawable(tabLayout.getContext(), R.drawable.tab_vertical_line));
            // Divider padding trims each line at top and bottom, so the dividers are shorter than
            // the tabs.
            layout.setDividerPadding(DisplayUtil.dp2px(tabLayout.getContext(), 12));
        }
    }

    /**
     * Makes the indicator as wide as the tab text, with margin (dp) on each side of every tab.
     */
    public static void reflex(final TabLayout tabLayout, final int margin) {
        // Posting defers the work until the layout has run, when the tab views exist and their
        // text views usually have a width.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                View strip = tabLayout.getChildAt(0);
                if (!(strip instanceof LinearLayout)) {
                    return;
                }
                LinearLayout tabStrip = (LinearLayout) strip;
                // The same px value is applied to both sides of every tab, so neighbouring tabs
                // end up two margins apart.
                int px = DisplayUtil.dp2px(tabLayout.getContext(), margin);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    TextView textView = getTabTextView(tabView);
                    if (textView == null) {
                        continue;
                    }
                    // Padding is cleared so that the width set below is taken up by the text
                    // alone.
                    tabView.setPadding(0, 0, 0, 0);
                    int width = textView.getWidth();
                    // A zero width means the text has not been laid out yet. measure(0, 0) passes
                    // two UNSPECIFIED specs, so the view reports its natural width.
                    if (width == 0) {
                        textView.measure(0, 0);
                        width = textView.getMeasuredWidth();
                    }
                    // The cast holds because tab views are children of a LinearLayout, whose
                    // children carry LinearLayout.LayoutParams.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.leftMargin = px;
                    params.rightMargin = px;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }

    /**
     * Reads the tab view's private mTextView field by reflection. If the field is missing or is
     * not a TextView, the error is logged and null makes reflex skip that tab.
     */
    private static TextView getTabTextView(View tabView) {
        try {
            Field field = tabView.getClass().getDeclaredField("mTextView");
            field.setAccessible(true);
            return (TextView) field.get(tabView);
        } catch (NoSuchFieldException | IllegalAccessException | ClassCastException e) {
            MyLog.e(TAG, "reflex: " + e.getMessage());
            return null;
        }
    }

    /**
     * Table rows: each row takes values in the order of the column name map, one cell per column.
     */
    public static ArrayList<ArrayList<ComparisonItem>> getList(Map<String, String> columName,
                                                              List<? extends Map<String, String>> list) {
        // Returns an empty list, never null, when either input is null.
        ArrayList<ArrayList<ComparisonItem>> rows = new ArrayList<>();
        if (columName == null || list == null) {
            return rows;
        }
        for (Map<String, String> map : list) {
            // Column order follows the key iteration order of columName: a LinkedHashMap keeps the
            // columns as inserted, while a HashMap gives no fixed order. For example, columns
            // {name, price} with rows [{name=A, price=3}, {name=B}] give [[A, 3], [B, null]].
            ArrayList<ComparisonItem> row = new ArrayList<>(columName.size());
            for (String key : columName.keySet()) {
                // A null row or a missing key still yields a cell, with a null name, so every row
                // holds exactly one cell per column.
                row.add(getTableCell(map == null ? null : map.get(key), false, false));
            }
            rows.add(row);
        }
        return rows;
    }

    /**
     * Builds one cell. getList passes false for same and header on every body cell, so header
     * cells come only from callers that pass true.
     */
    public static ComparisonItem getTableCell(String name, boolean same, boolean header) {
        ComparisonItem item = new ComparisonItem();
        item.setName(name);
        item.setSame(same);
        item.setHeader(header);
        return item;
    }

    /**
     * Scrolls the list so that item position is first.
     */
    public static void moveToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int position) {
        // Visible positions are adapter positions, while getChildAt indexes the attached children.
        // When the item is on screen, position minus first is its child index.
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        // NO_POSITION, meaning an empty or not yet laid out list, goes straight to the fallback
        // jump at the end.
        if (first != RecyclerView.NO_POSITION && position >= first && position <= last) {
            View child = recyclerView.getChildAt(position - first);
            if (child != null) {
                if (manager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    recyclerView.scrollBy(child.getLeft(), 0);
                } else {
                    // Scrolling by the child's top offset brings that child to the top edge. For
                    // example, with first visible 5 and position 8, child index 3 has a top of
                    // 420px, so the list scrolls 420px.
                    recyclerView.scrollBy(0, child.getTop());
                }
                return;
            }
        }
        // For an off-screen item, or when the child is missing, the manager jumps to the item with
        // offset 0, which also puts it at the start.
        manager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Sizes a ListView inside a ScrollView to the height of all its rows.
     */
    public static void setListViewHeight(ListView listView) {
        // Without an adapter there is nothing to measure, so the current height is kept.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Rows are measured at the list's real width when it is known, so wrapping text gets its
        // true height. Before layout the width is 0, and rows are measured without a width limit.
        int widthSpec = listView.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // No recycled view is passed, so each row is created fresh just to be measured.
            View item = adapter.getView(i, null, listView);
            // Rows without params get match-parent width and wrap-content height, as they would
            // have inside the list.
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null) {
            // A list not yet added to a parent has no params, so new ones are made with
            // match-parent width.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        // The height is all rows, plus one divider between each pair of rows, plus the vertical
        // padding. Three 100px rows with 2px dividers and 8px padding on each side give 300 + 4 +
        // 16 = 320px. Math.max keeps an empty list from subtracting a divider.
        params.height = height + listView.getDividerHeight() * Math.max(count - 1, 0)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }

    /**
     * Downloads an attachment to the app's download folder, shows progress on view, and opens it
     * when done. Opens it right away if the same user already downloaded the same URL with the same
     * name and size. isEc true means an e-commerce attachment: a relative path is joined to the
     * e-commerce server and the file name is the attachment name; otherwise it is joined to the
     * business server and the file name is the last part of the path.
     */
    public static void downloadFile(Attachment attachment, final DownloadPercentView view, Context context,
                                    boolean isEc) {
        // The application context serves the toasts, the folder lookup and the error path. The
        // caller's context is kept separately for starting the viewer.
        final Context appContext = context.getApplicationContext();
        String path = attachment.getPath();
        // A missing path ends here with a toast, before any URL or record is built.
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showShort(appContext, R.string.download_no_address);
            return;
        }
        // Paths that StringUtil.isHttp accepts are used as they are; any other path is joined to
        // the server that isEc selects.
        final String url = StringUtil.isHttp(path) ? path : joinUrl(serverOf(isEc), path);
        // The query is stripped before the name is taken, so a query string never ends up in the
        // saved file name.
        String name = isEc ? baseName(attachment.getName()) : FileUtil.getFileName(stripQuery(path));
        // When no name comes out, for example an e-commerce attachment with a null name, the last
        // segment of the full URL is tried instead.
        if (TextUtils.isEmpty(name)) {
            name = FileUtil.getFileName(stripQuery(url));
        }
        final String fileName = name;
        final File dir = getDownloadDir(appContext);
        final File file = new File(dir, fileName);
        // Records are keyed by the stored user, so a different user on the same device downloads
        // the file again even when it is already present.
        final String username = getUsername();
        // A saved copy counts only if the file is on disk and a record matches the user, URL, name
        // and current file length. A file of a different length misses the check and is downloaded
        // again.
        if (file.exists() && DownloadDaoService.getInstance().isExist(username, url, fileName, file.length())) {
            openFile(context, file);
            return;
        }
        // Set.add returns false when the URL is already in flight, so a second tap returns
        // silently. The URL leaves the set in onCompleted or onError.
        if (!DOWNLOADING.add(url)) {
            return;
        }
        // Keeps the caller's context for openFile, which adds FLAG_ACTIVITY_NEW_TASK only when
        // that context is not an Activity.
        final Context starter = context;
        // The transfer runs on the io scheduler, and every callback is delivered on the main
        // thread because each one touches the percent view.
        RxDownload.getInstance().download(url, fileName, dir.getPath())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DownloadStatus>() {
                    @Override
                    public void onStart() {
                        // Resets the bar to 0 and shows it before any progress arrives.
                        view.setPercent(0);
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(DownloadStatus status) {
                        // Progress is skipped while the total is 0 or unknown, which avoids
                        // dividing by zero. Multiplying before dividing keeps whole-percent
                        // precision: 3000 of 12000 bytes gives 3000 * 100 / 12000 = 25.
                        if (status.getTotalSize() > 0) {
                            view.setPercent((int) (status.getDownloadSize() * 100 / status.getTotalSize()));
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The URL is released first, so a later tap can reach the saved copy or
                        // start again.
                        DOWNLOADING.remove(url);
                        view.setPercent(100);
                        view.setVisibility(View.GONE);
                        // The record stores the length of the file as written, which is the value
                        // the cache check compares against next time.
                        DownloadDaoService.getInstance().insertOrUpdate(
                                new Download(null, username, url, fileName, file.length()));
                        openFile(starter, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DOWNLOADING.remove(url);
                        MyLog.e(TAG, "download " + url + ": " + e.getMessage());
                        view.setVisibility(View.GONE);
                        // The partial file is deleted so that it cannot later be taken for a
                        // finished download.
                        file.delete();
                        ToastUtil.showShort(appContext, R.string.download_failed);
                    }
                });
    }

    private static String getUsername() {
        User user = App.getInstance().getUser_2();
        return user == null ? "" : user.getUsername();
    }

    /**
     * Server for relative attachment paths: server.audit for e-commerce, server.host otherwise (the
     * same settings as HttpManager2 and HttpManager).
     */
    private static String serverOf(boolean isEc) {
        // A system property overrides the built-in host, and the second argument applies when the
        // property is unset.
        return isEc ? System.getProperty("server.audit", "http://ec.purchase.example")
                : System.getProperty("server.host", "https://api.purchase.example");
    }

    /**
     * Joins the two parts with exactly one slash between them: "x/" + "/a.pdf" and "x" + "a.pdf"
     * both give "x/a.pdf".
     */
    private static String joinUrl(String base, String path) {
        boolean slashBase = base.endsWith("/");
        boolean slashPath = path.startsWith("/");
        if (slashBase && slashPath) {
            return base + path.substring(1);
        }
        return slashBase || slashPath ? base + path : base + "/" + path;
    }

    /**
     * Last part of a name after any path separator, or null if nothing usable is left.
     */
    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        // Cuts after whichever comes later, the last forward slash or the last backslash. With
        // neither, lastIndexOf gives -1 and the whole name is kept, so "dir\sub/a.doc" gives
        // "a.doc".
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        // Rejecting "." and ".." keeps the File from naming the download folder itself or its
        // parent. A name ending in a slash gives an empty string, and the caller then falls back
        // to the URL.
        return ".".equals(base) || "..".equals(base) ? null : base;
    }

    private static String stripQuery(String path) {
        // Everything from the first '?' onward is dropped; a path without a query comes back
        // unchanged.
        int index = path.indexOf('?');
        return index < 0 ? path : path.substring(0, index);
    }

    private static File getDownloadDir(Context context) {
        // The app-specific external downloads folder is null when external storage is unavailable,
        // so internal storage is the fallback. The folder is created on demand, including any
        // missing parents.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Opens the file with an installed app that handles its type.
     */
    private static void openFile(Context context, File file) {
        String extension = getExtension(file.getName());
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no installed app handles the type, the user gets a toast instead of a crash.
            ToastUtil.showShort(context, R.string.download_no_app);
        }
    }

    /**
     * File icon for the extension of a file name or URL.
     */
    public static int getIcon(String name) {
        // Matching is on the lower-cased extension, so "A.PDF" gets the PDF icon, while names with
        // no extension get the generic icon.
        String extension = getExtension(name);
        if (extension == null) {
            return R.drawable.icon_file_other;
        }
        switch (extension) {
            case "doc":
            case "docx":
            case "wps":
                return R.drawable.icon_file_word;
            case "xls":
            case "xlsx":
            case "et":
            case "csv":
                return R.drawable.icon_file_excel;
            case "ppt":
            case "pptx":
            case "dps":
                return R.drawable.icon_file_ppt;
            case "pdf":
                return R.drawable.icon_file_pdf;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return R.drawable.icon_file_image;
            case "zip":
            case "rar":
            case "7z":
                return R.drawable.icon_file_zip;
            case "txt":
                return R.drawable.icon_file_txt;
            default:
                return R.drawable.icon_file_other;
        }
    }

    /**
     * Lower-case extension without the dot, or null if there is none.
     */
    private static String getExtension(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // The query is removed before the dot is searched for, so "a/report.pdf?v=2" yields "pdf".
        // A name ending in a dot, such as "report.", gives null.
        String fileName = FileUtil.getFileName(stripQuery(name));
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return null;
        }
        return fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * The type sent when uploading quote/clarification attachments: the attachment category code
     * ("6" for clarification, the category id for quote attachments).
     */
    public static String getFileType(String type) {
        // Trims surrounding spaces, and null becomes an empty string rather than failing.
        return type == null ? "" : type.trim();
    }

    /**
     * Treats an image src in html as a drawable name, shown at the size of a line of text. Null if
     * there is no such drawable.
     */
    public static Html.ImageGetter getImageGetterInstance(final Context context) {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The src is treated as a drawable name in this app. An id of 0 means no such
                // drawable, and getDrawable then returns null.
                int id = ResourcesUtil.getDrawableId(context, source);
                if (id == 0) {
                    return null;
                }
                Drawable drawable = ContextCompat.getDrawable(context, id);
                if (drawable != null) {
                    // Bounds have to be set, or the drawable keeps zero bounds and draws at zero
                    // size; 16dp square is roughly one line of text high.
                    int size = DisplayUtil.dp2px(context, 16);
                    drawable.setBounds(0, 0, size, size);
                }
                return drawable;
            }
        };
    }

    /**
     * Installed version code, or 0 if it cannot be read.
     */
    public static int getLocalVersion(Context context) {
        try {
            // Reads versionCode for this app's own package, and a lookup failure yields 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
