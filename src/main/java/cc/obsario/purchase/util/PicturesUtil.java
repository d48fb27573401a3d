/*
 * Gathers the image flows used by screens: a bottom sheet that starts either an album pick or a
 * camera capture, a crop request, a Fresco download saved into the gallery, a single-image browser
 * launch, and a downsampled file decode. Activity and Fragment overloads build the same intent
 * through a private helper and differ only in which component starts it, and so which
 * onActivityResult receives the result. The request code constants let that callback tell pick,
 * capture, crop and browse results apart.
 */
package cc.obsario.purchase.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import cc.obsario.purchase.Constants;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.ImageBrowserActivity;
import cc.obsario.purchase.model.ShopQualification;
import cc.obsario.purchase.view.MyBottomSheetDialog;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.ArrayList;

public class PicturesUtil {
    /**
     * These codes travel with startActivityForResult and come back in onActivityResult, so any
     * handler that compares against them must change together with them.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 160;
    public static final int REQUEST_CODE_CAPTURE_CAMERA = 161;
    public static final int REQUEST_CODE_CUTTING = 162;
    public static final int REQUEST_CODE_REFRESH = 163;
    public static final int REQUEST_CODE_BROWSER_IMAGE = 165;

    /**
     * 获取照片Dialog
     */
    public static void showPickImageDialog(final Activity context) {
        // The content comes from bottom_dialog; the click handlers capture this dialog so each can
        // dismiss it after acting.
        final MyBottomSheetDialog bottomSheetDialog = new MyBottomSheetDialog(context);
        bottomSheetDialog.setContentView(R.layout.bottom_dialog);
        View itemTop = bottomSheetDialog.findViewById(R.id.bottom_item_text);
        // Each option starts its request and then dismisses the sheet; the cancel item only
        // dismisses.
        itemTop.setOnClickListener(new View.OnClickListener() {//从相册
            @Override
            public void onClick(View view) {
                PicturesUtil.getImageFromAlbum(context);
                bottomSheetDialog.dismiss();
            }
        });
        View cancel = bottomSheetDialog.findViewById(R.id.cancel_text);
        cancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        View itemBottom = bottomSheetDialog.findViewById(R.id.top_item_text);
        itemBottom.setOnClickListener(new View.OnClickListener() {//拍照上传
            @Override
            public void onClick(View view) {
                PicturesUtil.getImageFromCamera(context);
                bottomSheetDialog.dismiss();
            }
        });

        // Clears the background of the support library's bottom sheet container so only the
        // content layout's own background shows; this lookup works only after setContentView.
        bottomSheetDialog.getWindow().findViewById
                (android.support.design.R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
        // Outside touches and the back key are disabled, so the sheet closes only through one of
        // its three items.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    /**
     * Same sheet as the Activity version, built on the fragment's context, with results routed to
     * the fragment.
     */
    public static void showPickImageDialog(final Fragment fragment) {
        final MyBottomSheetDialog bottomSheetDialog = new MyBottomSheetDialog(fragment.getContext());
        bottomSheetDialog.setContentView(R.layout.bottom_dialog);
        View itemTop = bottomSheetDialog.findViewById(R.id.bottom_item_text);
        itemTop.setOnClickListener(new View.OnClickListener() {//从相册
            @Override
            public void onClick(View view) {
                PicturesUtil.getImageFromAlbum(fragment);
                bottomSheetDialog.dismiss();
            }
        });
        View cancel = bottomSheetDialog.findViewById(R.id.cancel_text);
        cancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        View itemBottom = bottomSheetDialog.findViewById(R.id.top_item_text);
        itemBottom.setOnClickListener(new View.OnClickListener() {//拍照上传
            @Override
            public void onClick(View view) {
                PicturesUtil.getImageFromCamera(fragment);
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.getWindow().findViewById
                (android.support.design.R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    private static Intent getImageFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * 打开相册
     */
    public static void getImageFromAlbum(Fragment fragment) {
        fragment.startActivityForResult(getImageFromAlbum(), REQUEST_CODE_PICK_IMAGE);
    }

    public static void getImageFromAlbum(Activity activity) {
        activity.startActivityForResult(getImageFromAlbum(), REQUEST_CODE_PICK_IMAGE);
    }

    private static Intent getImageFromCamera() {
        // The capture intent tells the camera to write the full-size picture to a new file under
        // Constants.PORTRAIT_PATH instead of returning it inline.
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String path = Constants.PORTRAIT_PATH;
        File fileDir = new File(path);
        // The directory is created first because the camera app writes straight to the output
        // file.
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // A millisecond timestamp names the file, so captures in different milliseconds get
        // different files.
        String fileName = System.currentTimeMillis() + ".jpg";
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Constants.PORTRAIT_PATH, fileName)));
        intentFromCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intentFromCapture.putExtra("string_key_ext", fileName);
        return intentFromCapture;
    }

    /**
     * 拍照获取图片
     */
    public static void getImageFromCamera(Activity activity) {
        // Capture needs mounted external storage for the output file; otherwise a toast asks for a
        // card and no activity starts.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            activity.startActivityForResult(getImageFromCamera(), REQUEST_CODE_CAPTURE_CAMERA);
        } else {
            ToastUtil.showShort(activity, R.string.insert_sd);
        }
    }

    /**
     * 拍照获取图片
     */
    public static void getImageFromCamera(Fragment fragment) {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            fragment.startActivityForResult(getImageFromCamera(), REQUEST_CODE_CAPTURE_CAMERA);
        } else {
            ToastUtil.showShort(fragment.getContext(), R.string.insert_sd);
        }
    }

    private static Intent startPhotoZoom(Uri uri) {
        // The user selects a region at the given aspect ratio, it is scaled to 300 by 300 pixels,
        // and return-data asks for the cropped bitmap inside the result intent rather than a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //华为机型使用单独的裁剪比例
        if (Build.MODEL.contains("HUAWEI")) {
            // The ratio 998:999 keeps the selection almost square.
            intent.putExtra("aspectX", 998);
            intent.putExtra("aspectY", 999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri 图片 uri
     */
    public static void startPhotoZoom(Activity activity, Uri uri) {
        // The cropped result comes back with REQUEST_CODE_CUTTING.
        activity.startActivityForResult(startPhotoZoom(uri), REQUEST_CODE_CUTTING);
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri 图片 uri
     */
    public static void startPhotoZoom(Fragment fragment, Uri uri) {
        fragment.startActivityForResult(startPhotoZoom(uri), REQUEST_CODE_CUTTING);
    }

    /**
     * 下载图片并存入相册
     */
    public static void downloadImage(final Context context, String baseUrl, String picture) {
        //解析图片
        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(baseUrl + picture))
                        .setProgressiveRenderingEnabled(true)
                        .build();
        // The source URL is baseUrl followed directly by picture with no separator added, so one
        // of them must supply the slash.
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>>
                dataSource = imagePipeline.fetchDecodedImage(imageRequest, context);

        // CallerThreadExecutor runs the callbacks on whichever thread delivers the result, without
        // switching to the main thread; the bitmap is only valid during onNewResultImpl, so it is
        // saved inside that callback.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                FileUtil.saveImageToGallery(context, bitmap);
            }

            // A failed fetch saves nothing and reports nothing.
            @Override
            public void onFailureImpl(DataSource dataSource) {

            }
        },CallerThreadExecutor.getInstance());
    }

    /**
     * 浏览大图， 本地图片拼接好加baseUrl
     */
    public static void browserBigImage(Activity activity, String baseUrl, String picture,
                                       int image_from, int index) {
        // A null or empty picture starts nothing; otherwise the index goes in under string_key
        // unless image_from is 1, and the result returns with REQUEST_CODE_BROWSER_IMAGE.
        if (!TextUtils.isEmpty(picture)) {
            Intent intent = browserBigImage(activity, baseUrl, picture);
            if (image_from != 1) {
                intent.putExtra("string_key", index);
            }
            activity.startActivityForResult(intent, REQUEST_CODE_BROWSER_IMAGE);
        }
    }

    /**
     * 浏览大图， 本地图片拼接好加baseUrl
     */
    public static void browserBigImage(Fragment fragment, String baseUrl, String picture,
                                       int image_from, int index) {
        if (!TextUtils.isEmpty(picture)) {
            // Builds the intent on the fragment's context, while the fragment starts it and
            // receives the result.
            Intent intent = browserBigImage(fragment.getContext(), baseUrl, picture);
            if (image_from != 1) {
                intent.putExtra("string_key", index);
            }
            fragment.startActivityForResult(intent, REQUEST_CODE_BROWSER_IMAGE);
        }
    }

    /**
     * 不需要index的方法
     */
    public static Intent browserBigImage(Context context, String baseUrl, String picture) {
        // The browser activity takes a list of ShopQualification under key, so the single picture
        // is wrapped as a one-item list opened at position 0.
        ShopQualification qualification = new ShopQualification();
        if (!picture.contains("file://")) {
            picture = baseUrl + picture;
        }
        qualification.setPicture(picture);
        ArrayList<ShopQualification> qualifications = new ArrayList<>(0);
        qualifications.add(qualification);

        Intent intent = new Intent(context, ImageBrowserActivity.class);
        intent.putParcelableArrayListExtra("key", qualifications);
        intent.putExtra("position", 0);
        return intent;
    }

    /**
     * 不需要index的方法
     */
    public static void browserBigImage(Context context, String picture) {
        // An empty base leaves picture as given, so it must already be a full URI or file path;
        // the activity starts without a result code.
        Intent intent = browserBigImage(context, "", picture);
        context.startActivity(intent);
    }

    /**
     * 按固定采样率加载图片
     */
    public static Bitmap decodeBitmap(String picturePath) {
        // Reads only the bounds first, then requests downsampling by a fixed factor of 3 that does
        // not depend on those bounds; the decoder may round this factor.
        BitmapFactory.Options options = new BitmapFactory.Options();
        //只解码出outXXX参数，不去解析整幅图片
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        //固定缩放比例
        options.inSampleSize = 3;
        options.inJustDecodeBounds = false;
        // decodeFile returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(picturePath, options);
    }
}
