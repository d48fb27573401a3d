/*
 * Robolectric tests that drive the attachment screens end to end against a scripted Backend: files
 * picked from external storage, images picked from a fake media store, and camera pages built into
 * a PDF. Each test writes real files under the emulated external storage or the app's files dir,
 * scripts the backend's reply, and then taps through the activities and the upload sheet. Results
 * travel back by activity result intents or through the sheet's listener into the received list.
 * setUp must run first because it resets the shared selection map and the static image list, and
 * registers the fake provider.
 */
package cc.obsario.purchase.file;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import cc.obsario.purchase.App;
import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.BaseActivity;
import cc.obsario.purchase.activity.FileSelectActivity;
import cc.obsario.purchase.activity.SelectImageActivity;
import cc.obsario.purchase.camera.CameraActivity;
import cc.obsario.purchase.camera.PreviewPdfActivity;
import cc.obsario.purchase.camera.helper.ItemTouchHelperAdapter;
import cc.obsario.purchase.fragment.UploadFileBottomDialogFragment;
import cc.obsario.purchase.model.Attachment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.itextpdf.text.pdf.PdfReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static cc.obsario.purchase.Host.find;
import static cc.obsario.purchase.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Attachments: the file picker, the gallery, the upload sheet, and photographed pages made into a PDF.
 */
@RunWith(RobolectricTestRunner.class)
public class FileTest {
    /**
     * A fresh scripted backend from Host.backend() for each test; it answers requests by name and
     * records them, so backend.last(...) can read the fields the app sent. It is shut down in
     * tearDown.
     */
    private Backend backend;
    /**
     * Attachments handed to the upload sheet's listener; the sheet tests poll it with Host.until
     * until it is non-empty, because the upload finishes asynchronously.
     */
    private final List<Attachment> received = new ArrayList<>();

    /** A screen that opens the upload sheet, as the order, delivery and mail screens do. */
    public static class SheetHost extends BaseActivity {
        /**
         * Gives the host activity the fragment_file layout so it has a real content view to show
         * the bottom sheet over.
         */
        @Override
        protected int getMainContentViewId() {
            return R.layout.fragment_file;
        }
    }

    /** The device's media store: the images it knows, as null-terminated path blobs. */
    public static class Media extends ContentProvider {
        /**
         * Static, so it outlives a single test and setUp must clear it. query reads it on every
         * call, so paths added after registration are still seen.
         */
        static final List<String> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the projection, selection and sort order and always answers with a single DATA
         * column holding every listed path, in insertion order. The gallery test relies on that
         * order: position 1 of the grid is b.png because it was added second.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : images) {
                // Each path goes in as bytes with a trailing NUL. For example, a path of 18
                // characters becomes a 19-byte blob whose last byte is 0, so the reading code has
                // to cope with a blob rather than a plain string.
                byte[] bytes = (path + "\0").getBytes();
                cursor.addRow(new Object[]{bytes});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The provider is read-only for these tests: there is no type, inserts return null and
            // deletes or updates touch zero rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        // The app-wide selection map must start empty, or a leftover entry would count against the
        // per-screen file limit and break the size assertion in the browsing test.
        App.getMap().clear();
        Media.images.clear();
        // Registers the fake provider under the "media" authority that MediaStore content URIs
        // use, so the app's image queries reach Media.query.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /**
     * Writes a zero-filled file of exactly the given size under external storage, creating any
     * missing folders first. The size matters: 2048 bytes is expected to be shown as "2 KB".
     */
    private static File external(String path, int bytes) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /**
     * Writes a blank RGB PNG of the given size and closes the stream itself, because callers pass
     * a new FileOutputStream inline and never close it.
     */
    private static void png(OutputStream out, int width, int height) throws Exception {
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        out.close();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void answerUpload(String... urls) {
        JSONArray files = new JSONArray();
        for (int i = 0; i < urls.length; i++) {
            JSONObject file = new JSONObject();
            file.put("uri", "up/" + i);
            file.put("url", urls[i]);
            files.add(file);
        }
        backend.answer("uploadMultifile", files);
    }

    /**
     * Shows the upload sheet with argument "key" = 9 and a listener that copies every delivered
     * list into received. The short wait lets the dialog attach before callers use getDialog().
     */
    private UploadFileBottomDialogFragment showSheet(SheetHost host) {
        UploadFileBottomDialogFragment sheet = new UploadFileBottomDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key", 9);
        sheet.setArguments(bundle);
        sheet.setOnDataChangeListener(new UploadFileBottomDialogFragment.OnDataChangeListener() {
            @Override
            public void onDataChange(ArrayList<Attachment> list) {
                received.addAll(list);
            }
        });
        sheet.show(host.getSupportFragmentManager(), "dialog");
        Host.wait(10);
        return sheet;
    }

    @Test
    public void aFileFromTheQqFolderIsUploadedAndHandedBack() throws Exception {
        // Only the PDF should be listed: photo.jpg sits in the same folder but is expected to be
        // missing from the view.
        external("tencent/QQfile_recv/quote.pdf", 2048);
        external("tencent/QQfile_recv/photo.jpg", 10);
        answerUpload("http://files/quote.pdf");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileSelectActivity.class)
                .putExtra("key", 4).putExtra("key_ext", 9);
        FileSelectActivity activity = Robolectric.buildActivity(FileSelectActivity.class, intent).setup().get();
        Host.wait(10);
        // With key_ext 9 the send counter shows selected/limit, so it reads 0/9 before any tap.
        assertEquals("发送(0/9)", text(activity, R.id.number));
        assertNull(find(activity.getWindow().getDecorView(), "photo.jpg"));

        tap(activity.getWindow().getDecorView(), "quote.pdf");
        assertEquals("发送(1/9)", text(activity, R.id.number));
        assertEquals("已选2 KB", text(activity, R.id.content));

        activity.findViewById(R.id.number).performClick();
        Host.until(activity::isFinishing);
        // The upload request carries the picked file's name in its "file" field, and the result
        // intent maps the returned url to the Attachment's path.
        assertEquals("quote.pdf", backend.last("uploadMultifile").fields.get("file"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<Attachment> files = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("key");
        assertEquals("http://files/quote.pdf", files.get(0).getPath());
        assertEquals("quote.pdf", files.get(0).getName());
    }

    @Test
    public void browsingStorageEntersFoldersAndKeepsToTheCount() throws Exception {
        external("docs/a.txt", 5);
        external("docs/b.txt", 5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileSelectActivity.class)
                .putExtra("key", 4).putExtra("key_ext", 1);
        FileSelectActivity activity = Robolectric.buildActivity(FileSelectActivity.class, intent).setup().get();
        Host.wait(10);
        // The title row is hidden at the storage root and shown only inside a folder; clicking it
        // goes back up one level.
        View up = activity.findViewById(R.id.title_layout);
        assertEquals(View.GONE, up.getVisibility());

        tap(activity.getWindow().getDecorView(), "docs");
        Host.wait(10);
        assertEquals(View.VISIBLE, up.getVisibility());
        tap(activity.getWindow().getDecorView(), "a.txt");
        // With key_ext 1 the second pick is refused with a toast. The selection map keeps only the
        // first file, keyed by its absolute path.
        tap(activity.getWindow().getDecorView(), "b.txt");
        assertEquals("最多选择1个文件", ShadowToast.getTextOfLatestToast());
        assertEquals(1, App.getMap().size());
        assertTrue(App.getMap().containsKey(new File(Environment.getExternalStorageDirectory(), "docs/a.txt").getAbsolutePath()));

        up.performClick();
        Host.wait(10);
        assertEquals(View.GONE, up.getVisibility());
        assertNotNull(find(activity.getWindow().getDecorView(), "docs"));
    }

    @Test
    public void aQuotationFilePicksThroughTheAuditServer() throws Exception {
        external("tencent/MicroMsg/Download/offer.doc", 10);
        JSONObject data = new JSONObject();
        JSONArray results = new JSONArray();
        JSONObject result = new JSONObject();
        result.put("fid", "f1");
        result.put("name", "offer.doc");
        results.add(result);
        data.put("results", results);
        // With key 1 the upload goes to this endpoint instead of uploadMultifile. The reply's
        // results[0].fid is expected to end up on the returned Attachment.
        backend.answer("/FileuploadAction!swfUploadzcg.do", data);
        App.getInstance().setCookies("ec-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileSelectActivity.class)
                .putExtra("key", 1).putExtra("key_ext", 9);
        FileSelectActivity activity = Robolectric.buildActivity(FileSelectActivity.class, intent).setup().get();
        Host.wait(10);
        tap(activity.getWindow().getDecorView(), "offer.doc");
        activity.findViewById(R.id.number).performClick();
        Host.until(activity::isFinishing);

        Backend.Request sent = backend.last("/FileuploadAction!swfUploadzcg.do");
        assertEquals("com.edarong.cooperate.model.QuoteBill", sent.fields.get("invoicetype"));
        // The value set through setCookies is sent as the "token" field.
        assertEquals("ec-1", sent.fields.get("token"));
        ArrayList<Attachment> files = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("key");
        assertEquals("f1", files.get(0).getFid());
    }

    @Test
    public void anEmptySelectionSendsNothingAndAFailedUploadSaysSo() throws Exception {
        external("tencent/QQfile_recv/quote.pdf", 10);
        backend.fail("uploadMultifile", 500, "磁盘已满");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileSelectActivity.class)
                .putExtra("key", 4).putExtra("key_ext", 9);
        FileSelectActivity activity = Robolectric.buildActivity(FileSelectActivity.class, intent).setup().get();
        Host.wait(10);
        // Clicking send with nothing selected must not reach the backend at all; the empty request
        // list proves that.
        activity.findViewById(R.id.number).performClick();
        assertTrue(backend.requests().isEmpty());

        tap(activity.getWindow().getDecorView(), "quote.pdf");
        activity.findViewById(R.id.number).performClick();
        // A 500 reply must produce the failure toast and leave the picker open, so the user can
        // retry.
        Host.until(() -> "文件上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void galleryImagesPickedThroughTheSheetAreUploaded() throws Exception {
        File a = external("DCIM/a.png", 100);
        File b = external("DCIM/b.png", 100);
        Media.images.add(a.getPath());
        Media.images.add(b.getPath());
        answerUpload("http://files/b.png");
        SheetHost host = Robolectric.buildActivity(SheetHost.class).setup().get();
        UploadFileBottomDialogFragment sheet = showSheet(host);
        // The album button starts SelectImageActivity for a result. The test builds that activity
        // from the captured intent, because Robolectric does not launch it on its own.
        sheet.getDialog().findViewById(R.id.album).performClick();
        Intent album = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SelectImageActivity.class.getName(), album.getComponent().getClassName());

        SelectImageActivity gallery = Robolectric.buildActivity(SelectImageActivity.class, album).setup().get();
        Host.wait(10);
        gallery.findViewById(R.id.confirmed).performClick();
        // Confirming with no image picked only shows a toast and keeps the gallery open.
        assertEquals("请选泽图片", ShadowToast.getTextOfLatestToast());
        RecyclerView grid = gallery.findViewById(R.id.list);
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        gallery.findViewById(R.id.confirmed).performClick();
        assertTrue(gallery.isFinishing());
        ArrayList<String> paths = shadowOf(gallery).getResultIntent().getStringArrayListExtra("key");
        assertEquals(b.getPath(), paths.get(0));

        // Feeding the gallery's result back to the host is what reaches the sheet; the upload and
        // the listener call follow asynchronously, hence the wait on received.
        shadowOf(host).receiveResult(album, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        Host.until(() -> !received.isEmpty());
        assertEquals("b.png", backend.last("uploadMultifile").fields.get("file"));
        assertEquals("http://files/b.png", received.get(0).getPath());
        assertEquals("b.png", received.get(0).getName());
    }

    @Test
    public void recentImagesTickedInTheSheetAreUploaded() throws Exception {
        File a = external("DCIM/a.png", 100);
        Media.images.add(a.getPath());
        answerUpload("http://files/a.png");
        SheetHost host = Robolectric.buildActivity(SheetHost.class).setup().get();
        UploadFileBottomDialogFragment sheet = showSheet(host);
        Dialog dialog = sheet.getDialog();
        RecyclerView recent = dialog.findViewById(R.id.list);
        // The sheet's own recent-images list is filled from the same media provider. Ticking one
        // image moves the done counter to 1 and hides the menu row.
        recent.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextView done = dialog.findViewById(R.id.num);
        assertEquals("完成(1)", done.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.menu).getVisibility());

        done.performClick();
        Host.until(() -> !received.isEmpty());
        assertEquals("a.png", backend.last("uploadMultifile").fields.get("file"));
    }

    @Test
    public void scannedPagesBecomeOnePdfThatIsUploaded() throws Exception {
        answerUpload("http://files/scan.pdf");
        SheetHost host = Robolectric.buildActivity(SheetHost.class).setup().get();
        UploadFileBottomDialogFragment sheet = showSheet(host);
        sheet.getDialog().findViewById(R.id.scan).performClick();
        Intent cameraIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
        // The scan button opens CameraActivity with "key" 4. The same intent is reused at the end
        // to hand the camera's result back to the host.
        assertEquals(4, cameraIntent.getIntExtra("key", 0));

        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        camera.findViewById(R.id.done).performClick();
        // Pressing done before any photo is taken is refused with a toast.
        assertEquals("请先拍照", ShadowToast.getTextOfLatestToast());
        for (int page = 0; page < 3; page++) {
            camera.findViewById(R.id.take_photo).performClick();
            Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
            // the camera app writes the photo where it was asked to (the provider's "files" root)
            Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("cc.obsario.purchase.fileprovider", output.getAuthority());
            // The output URI's path starts with "/files/", which maps onto the activity's files
            // dir. For example, "/files/x.jpg" is written as filesDir/x.jpg. Widths 40, 41 and 42
            // make the three pages differ.
            png(new FileOutputStream(new File(camera.getFilesDir(), output.getPath().substring("/files/".length()))), 40 + page, 60);
            shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        }
        camera.findViewById(R.id.take_photo).performClick();
        Intent cancelled = shadowOf(camera).getNextStartedActivityForResult().intent;
        // A cancelled capture adds no page, so the counter still shows 3 after four shutter
        // presses.
        shadowOf(camera).receiveResult(cancelled, Activity.RESULT_CANCELED, null);
        assertEquals("完成(3)", text(camera, R.id.done));

        camera.findViewById(R.id.done).performClick();
        // The preview is started with a plain startActivity, not for a result, so it is read with
        // getNextStartedActivity.
        Intent preview = shadowOf(camera).getNextStartedActivity();
        PreviewPdfActivity pdf = Robolectric.buildActivity(PreviewPdfActivity.class, preview).setup().get();
        RecyclerView pages = pdf.findViewById(R.id.list);
        assertEquals(3, pages.getAdapter().getItemCount());
        // a page swiped away is left out of the PDF
        ((ItemTouchHelperAdapter) pages.getAdapter()).onItemDismiss(0);

        pdf.findViewById(R.id.create_pdf).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        // Submitting the rename dialog with an empty name shows a toast and makes no PDF. The
        // dialog then has to be opened again to enter a name.
        rename.findViewById(R.id.submit).performClick();
        assertEquals("文件名不能为空", ShadowToast.getTextOfLatestToast());
        pdf.findViewById(R.id.create_pdf).performClick();
        rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.name)).setText("scan");
        rename.findViewById(R.id.submit).performClick();

        File made = new File(pdf.getFilesDir(), "scan.pdf");
        // "scan" becomes scan.pdf in the files dir. It holds 2 pages: 3 photos minus the one
        // dismissed at position 0.
        assertEquals(2, new PdfReader(made.getPath()).getNumberOfPages());
        // Creating the PDF closes both the preview and the camera and uploads the file before the
        // camera finishes.
        Host.until(camera::isFinishing);
        assertTrue(pdf.isFinishing());
        assertEquals("scan.pdf", backend.last("uploadMultifile").fields.get("file"));

        // The camera's result intent already carries the uploaded attachment, so received is
        // checked right after the result is delivered, with no wait.
        shadowOf(host).receiveResult(cameraIntent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        assertEquals("http://files/scan.pdf", received.get(0).getPath());
        assertEquals("scan.pdf", received.get(0).getName());
    }
}
