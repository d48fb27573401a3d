/*
 * Lets the user pick images from the device's external media store. getImageList reads every image
 * path into unselected Image entries, and init shows them in a four-column grid. On confirm, the
 * images collected by the adapter are returned under the extra "key" with RESULT_OK. An empty
 * selection shows a toast and keeps the screen open. Back finishes without setting a result.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.SelectImageAdapter;
import cc.obsario.purchase.model.Image;
import cc.obsario.purchase.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectImageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.list)
    RecyclerView mListRV;
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.confirmed)
    TextView confirmTV;
    private SelectImageAdapter mAdapter;

    @Override
    protected void init() {
        super.init();
        title.setText(R.string.select_image_title);
        confirmTV.setText(R.string.confirm);
        confirmTV.setVisibility(View.VISIBLE);
        confirmTV.setTextColor(ContextCompat.getColor(this, R.color.select_image_confirm_color));
        // Four thumbnails per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mListRV.setLayoutManager(gridLayoutManager);
        mAdapter = new SelectImageAdapter();
        mListRV.setAdapter(mAdapter);
        mAdapter.setList(getImageList());
    }

    private List<Image> getImageList() {
        List<Image> list = new ArrayList<>(0);
        // Requests all columns with no filter or sort order, so the list follows the provider's
        // default order.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // The file path blob is null-terminated; drop the trailing byte
                byte bytes[] = cursor.getBlob(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                // Builds the string from one byte less than the blob length.
                String string = new String(bytes, 0, bytes.length - 1);
                list.add(new Image(string, false));
            }
        } finally {
            // Closes the cursor even if reading a row throws.
            cursor.close();
        }
        return list;
    }

    @Override
    protected void setListener() {
        back.setOnClickListener(this);
        confirmTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.confirmed:
                // Either a null or an empty selection stops here without setting a result.
                if (mAdapter.getImages() == null || mAdapter.getImages().size() == 0) {
                    ToastUtil.showShort(this, "请选泽图片");
                    return;
                }
                Intent intent = new Intent();
                // The selection is returned as-is under the extra "key" for the caller to read in
                // onActivityResult.
                intent.putExtra("key", mAdapter.getImages());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_select_image;
    }
}
