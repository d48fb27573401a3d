/*
 * Base for activities that share one startup sequence. onCreate sets a light status bar, inflates
 * the layout id the subclass returns and binds the annotated views. It then calls init and
 * setListener, and finally asks for camera and storage permissions if any are missing. Subclasses
 * can listen for broadcast actions through registerReceiver and handle them in handleReceiver.
 * onDestroy cancels any pending toast and unregisters the receiver.
 */
package cc.obsario.purchase.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import cc.obsario.purchase.util.StatusBarUtil;
import cc.obsario.purchase.util.ToastUtil;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragmentActivity extends AppCompatActivity {
    String TAG = getClass().getSimpleName();
    /**
     * Request code passed to EasyPermissions so the permission result can be matched to this
     * request.
     */
    private static final int FILE_WRITE_CODE = 0x0e;
    private InternalReceiver internalReceiver;

    private void requestWrite() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS};
        // Requests only when at least one of the four permissions is not granted, so no prompt
        // appears once all are granted.
        if (!EasyPermissions.hasPermissions(this, perms))
            EasyPermissions.requestPermissions(this, "需要文件存储权限，请授权后使用该功能", FILE_WRITE_CODE, perms);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(getMainContentViewId());
        // Binding must follow setContentView so the views exist, and must come before init and
        // setListener, which subclasses use to work with the bound fields.
        ButterKnife.bind(this);
        init();
        setListener();
        requestWrite();
    }

    /**
     * activity初始化
     */
    protected abstract void init();

    /**
     * 设置事件监听
     */
    protected abstract void setListener();

    /**
     * 获取主界面的布局id
     *
     * @return 主界面的布局id
     */
    protected abstract int getMainContentViewId();

    /**
     * 注册通知
     *
     * @param strings 要注册的事件
     */
    protected final void registerReceiver(String[] strings) {
        // A null array registers nothing, not even the fixed action added below.
        if (null == strings)
            return;
        IntentFilter intentFilter = new IntentFilter();
        // This action is added to every filter, whatever the passed list contains.
        intentFilter.addAction("com.yuntongxun.Intent_ACTION_KICK_OFF");
        for (String string : strings)
            intentFilter.addAction(string);
        // One receiver instance is created lazily and reused, so onDestroy has a single object to
        // unregister.
        if (null == internalReceiver)
            internalReceiver = new InternalReceiver();
        registerReceiver(internalReceiver, intentFilter);
    }

    private class InternalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with no intent or no action are dropped before they reach the subclass
            // hook.
            if (null != intent && null != intent.getAction()) {
                handleReceiver(context, intent);
            }
        }
    }

    /**
     * 处理通知
     *
     * @param intent 通知
     */
    protected void handleReceiver(Context context, Intent intent) {
        // The default does nothing; subclasses override it to react to the actions they
        // registered.
        if (null == intent)
            return;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtil.cancelToast();
        // Skipped when registerReceiver was never called with a non-null list, because
        // unregistering a receiver that was never registered throws.
        if (null != internalReceiver)
            unregisterReceiver(internalReceiver);
    }
}
