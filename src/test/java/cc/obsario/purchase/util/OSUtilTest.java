/*
 * Checks the OSUtil and Util helpers that the detail screens use, under Robolectric. They turn
 * rows of maps into table cells ordered by a column map and size a ListView to all its rows. They
 * pick an attachment icon from a file's extension, render codes and yes/no flags as html image
 * spans, and download an attachment once before opening it. Each test builds its own activity or
 * data, so no state carries between tests. Only the download test needs a running Backend, and it
 * shuts that server down in finally.
 */
package cc.obsario.purchase.util;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import backend.Backend;

import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.model.ComparisonItem;
import cc.obsario.purchase.view.DownloadPercentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The table, list, attachment and html helpers that the detail screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class OSUtilTest {

    @Test
    public void tableRowsTakeTheCellsInTheOrderOfTheColumnMap() {
        // A LinkedHashMap keeps insertion order, so the expected cell order is qty, name, price,
        // which differs from the order the row's keys are put in.
        LinkedHashMap<String, String> columns = new LinkedHashMap<>();
        columns.put("qty", "数量");
        columns.put("name", "物料");
        columns.put("price", "单价");
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        HashMap<String, String> row = new HashMap<>();
        row.put("name", "钢板");
        row.put("qty", "12");
        // A key that is not in the column map is dropped, since the row still yields exactly three
        // cells.
        row.put("other", "x");
        list.add(row);
        // An empty row still yields one cell per column, as the size check on rows.get(1) shows.
        list.add(new HashMap<String, String>());

        ArrayList<ArrayList<ComparisonItem>> rows = OSUtil.getList(columns, list);
        assertEquals(2, rows.size());
        assertEquals(3, rows.get(0).size());
        assertEquals("12", rows.get(0).get(0).getName());
        assertEquals("钢板", rows.get(0).get(1).getName());
        // The price column has no value in the row, so its cell name is null rather than an empty
        // string.
        assertNull(rows.get(0).get(2).getName());
        assertFalse(rows.get(0).get(0).isHeader());
        assertEquals(3, rows.get(1).size());
        // A null list gives an empty result instead of throwing.
        assertTrue(OSUtil.getList(columns, null).isEmpty());
        assertTrue(OSUtil.getTableCell("合计", true, true).isHeader());
    }

    @Test
    public void listHeightCoversEveryRowAndDivider() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView listView = new ListView(activity);
        // Four rows have three dividers between them, so the expected height is 50 + 3×40 + 3×3 =
        // 179 pixels.
        listView.setDividerHeight(3);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = new View(parent.getContext());
                // With the uneven first row, a height taken from one measured row times four would
                // give 169 or 209, not 179, so each row's own height has to count.
                view.setMinimumHeight(position == 0 ? 50 : 40);
                return view;
            }
        });
        OSUtil.setListViewHeight(listView);
        assertEquals(50 + 3 * 40 + 3 * 3, listView.getLayoutParams().height);
    }

    @Test
    public void attachmentIconsFollowTheExtension() {
        // Matching ignores case, so the upper-case extension still maps to the pdf icon.
        assertEquals(R.drawable.icon_file_pdf, OSUtil.getIcon("合同.PDF"));
        // A host and a query string after the extension are ignored; only the extension of the
        // last path segment decides.
        assertEquals(R.drawable.icon_file_excel, OSUtil.getIcon("http://files.example/a/报价.xlsx?v=2"));
        assertEquals(R.drawable.icon_file_word, OSUtil.getIcon("/upload/2018/notice.docx"));
        assertEquals(R.drawable.icon_file_image, OSUtil.getIcon("scan.jpeg"));
        assertEquals(R.drawable.icon_file_zip, OSUtil.getIcon("标书.rar"));
        // A path with no extension, a name ending in a bare dot, and null all fall back to the
        // generic icon.
        assertEquals(R.drawable.icon_file_other, OSUtil.getIcon("/files/download?id=7"));
        assertEquals(R.drawable.icon_file_other, OSUtil.getIcon("archive."));
        assertEquals(R.drawable.icon_file_other, OSUtil.getIcon(null));
    }

    @Test
    public void htmlCodesAndFlagsBecomeIcons() {
        Html.ImageGetter getter = Util.getImageGetterInstance(RuntimeEnvironment.getApplication());
        // strToImg wraps each code in an img tag that the getter resolves. The second code has a
        // leading space and is lower case, yet it still yields icon_bs_t, so codes are trimmed and
        // lower-cased.
        Spanned types = Html.fromHtml(Util.strToImg("G") + Util.strToImg(" t"), getter, null);
        ImageSpan[] icons = types.getSpans(0, types.length(), ImageSpan.class);
        assertEquals(2, icons.length);
        assertEquals("icon_bs_g", icons[0].getSource());
        assertEquals("icon_bs_t", icons[1].getSource());
        assertNotNull(icons[0].getDrawable());
        // An empty code produces no tag at all.
        assertEquals("", Util.strToImg(""));

        // descString renders two radio icons with their labels. The value 2 checks the first icon
        // and the value 1 checks the second.
        Spanned yes = Html.fromHtml(Util.descString("2"), getter, null);
        ImageSpan[] radios = yes.getSpans(0, yes.length(), ImageSpan.class);
        assertEquals("icon_radio_checked", radios[0].getSource());
        assertEquals("icon_radio_unchecked", radios[1].getSource());
        assertTrue(yes.toString().contains("是") && yes.toString().contains("否"));
        Spanned no = Html.fromHtml(Util.descString("1"), getter, null);
        assertEquals("icon_radio_checked", no.getSpans(0, no.length(), ImageSpan.class)[1].getSource());
    }

    @Test
    public void anAttachmentIsDownloadedOnceThenOpened() throws Exception {
        Backend backend = Host.backend();
        try {
            // Each byte is its index cut to eight bits, so the 20000-byte content is not uniform,
            // and its length can be checked on the stored file.
            byte[] bytes = new byte[20000];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) i;
            }
            // The reply is registered under the attachment's path, because Backend routes requests
            // that are not posts to /index by their path.
            backend.file("/upload/2018/price.pdf", bytes);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            DownloadPercentView view = new DownloadPercentView(activity);
            Attachment attachment = new Attachment();
            attachment.setName("报价单.pdf");
            attachment.setPath("/upload/2018/price.pdf");

            OSUtil.downloadFile(attachment, view, activity, false);
            final Activity host = activity;
            // The download finishes off the test thread, so the test waits until the viewer intent
            // is queued before reading it.
            Host.until(() -> shadowOf(host).peekNextStartedActivity() != null);
            Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("application/pdf", open.getType());
            assertTrue(open.getData().toString().endsWith("price.pdf"));
            // The copy lands in the app's external Downloads directory under the path's last
            // segment, not under the attachment's display name.
            File file = new File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "price.pdf");
            assertEquals(bytes.length, file.length());
            // Once the download succeeds, the progress view reports 100 and is hidden.
            assertEquals(100, view.getPercent());
            assertEquals(View.GONE, view.getVisibility());

            // the second time the stored file is opened without asking the server again
            OSUtil.downloadFile(attachment, view, activity, false);
            // This call starts the viewer with no wait, so the stored copy is opened
            // synchronously.
            assertNotNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(1, backend.requests().size());
        } finally {
            // Shutting the server down in finally keeps a failed assertion from leaving it running
            // for later tests.
            backend.shutdown();
        }
    }
}
