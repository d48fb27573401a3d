/*
 * Shows one expiring qualification passed in the intent: its name, its picture and a countdown to
 * its expiry that refreshes every second until it reads as expired. A main-thread Handler reposts
 * the same Runnable, which calls convertDate each time, and onDestroy drops any pending post so
 * the loop ends with the screen. Tapping the picture opens ImageBrowserActivity on that single
 * image.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.MessageAptitudeExpires;
import cc.obsario.purchase.model.ShopQualification;
import cc.obsario.purchase.model.User;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AptitudeExpiresDetailActivity extends BaseActivity {
    @BindView(R.id.name)
    TextView mNameTV;
    @BindView(R.id.date)
    TextView mDateTV;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.picture)
    SimpleDraweeView mPictureSDV;
    @BindView(R.id.back)
    ImageButton mBackIBtn;
    private MessageAptitudeExpires aptitudeExpires;
    private Handler mHandler;
    private User user;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_aptitude_expires_detail;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.aptitude_expires);
        mTitleTV.setText(R.string.aptitude_expires);
        user = App.getInstance().getUser_2();
        // With no "key" extra nothing is filled in and mHandler stays null, which is why onDestroy
        // checks it.
        aptitudeExpires = getIntent().getParcelableExtra("key");
        if (aptitudeExpires != null) {
            // Only the presence of "string_key" matters; its value is never read. When present,
            // the qualification is marked read by its ID.
            if (getIntent().hasExtra("string_key")) {
                MessageDaoService.getInstance().setAptitudeRead(aptitudeExpires.getQualificationId());
            }
            mNameTV.setText(aptitudeExpires.getName());
            mPictureSDV.setImageURI(aptitudeExpires.getQualificationPictureUrl());
            mHandler = new Handler();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String date = convertDate(aptitudeExpires.getDate(), aptitudeExpires.getExpireDay());
                    mDateTV.setText(date);
                    //未过期时每秒刷新一次
                    if (!getString(R.string.expired).equals(date)) {
                        // Reposting this same Runnable one second later keeps the countdown
                        // ticking; only the expired text breaks the loop.
                        mHandler.postDelayed(this, 1000);
                    } else {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mPictureSDV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the browser when there is no qualification or its picture URL is null or
                // empty.
                if (null != aptitudeExpires && !TextUtils.isEmpty(aptitudeExpires.getQualificationPictureUrl())) {
                    browserBigImage(aptitudeExpires.getQualificationPictureUrl());
                }
            }
        });
    }

    //至少1天：显示剩余天数
    //小于一天：显示剩余的小时、分、秒
    //到期时：已过期
    private String convertDate(Date date, int expireDays) {
        //证照到期日
        long expireDate = date.getTime() + expireDays * (24 * 3600 * 1000L);
        //今天的时间
        Calendar today = Calendar.getInstance();
        //至少1天
        if (expireDate - today.getTime().getTime() >= 24 * 3600 * 1000L) {
            // Whole days only, rounded down: 1.5 days left (129,600,000 ms) shows 1.
            long day = (expireDate - today.getTime().getTime()) / (24 * 3600 * 1000L);
            return getString(R.string.aptitude_expires_time, day);
        }
        //小于1天
        if (expireDate - today.getTime().getTime() > 0) {
            // Example: 3,725,000 ms left gives 1 hour, then 125,000 ms / 60,000 = 2 minutes, then
            // 5,000 ms / 1,000 = 5 seconds.
            long hour = (expireDate - today.getTime().getTime()) / (3600 * 1000);
            long minute = ((expireDate - today.getTime().getTime()) % (3600 * 1000)) / (60 * 1000);
            long s = (((expireDate - today.getTime().getTime()) % (3600 * 1000)) % (60 * 1000)) / 1000;
            StringBuilder time = new StringBuilder();
            // Zero parts are dropped, so exactly 3,600,000 ms left shows only "1" plus the hour
            // text.
            if (hour > 0) {
                time.append(hour).append(getString(R.string.hour));
            }
            if (minute > 0) {
                time.append(minute).append(getString(R.string.minute));
            }
            if (s > 0) {
                time.append(s).append(getString(R.string.second));
            }
            // With under one second left all three parts are zero and the builder stays empty, so
            // the fall-through returns just the expired text, which also stops the refresh loop.
            if (time.toString().length() > 0) {
                return getString(R.string.remind_time, time.toString());
            }
            return time.append(getString(R.string.expired)).toString();
        }
        return getString(R.string.expired);
    }

    /**
     * 浏览大图
     */
    private void browserBigImage(String imageUrl) {
        // Wraps the URL in a one-item ShopQualification list so the browser, given position 0,
        // opens on it.
        ArrayList<ShopQualification> list = new ArrayList<>();
        ShopQualification shopQualification = new ShopQualification();
        shopQualification.setPicture(imageUrl);
        list.add(0, shopQualification);
        Intent intent = new Intent(this, ImageBrowserActivity.class);
        intent.putParcelableArrayListExtra("key", list);
        intent.putExtra("position", 0);
        startActivity(intent);
    }
}
