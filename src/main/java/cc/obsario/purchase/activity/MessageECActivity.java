/*
 * Lists pending-task messages ten per page and opens a detail screen picked by each message's
 * type. getAdapter creates the adapter field that setListener uses, so it must run first. A tap
 * marks the message read locally by id before navigating. markRead clears the whole category
 * through ecMarkRead.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.MessageECAdapter;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.MessageEC;
import cc.obsario.purchase.util.OSUtil;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * 待处理提醒列表
 */

public class MessageECActivity extends BaseMessageListActivity<MessageEC> {

    private MessageECAdapter messageECAdapter;

    @Override
    protected void setListener() {
        super.setListener();
        messageECAdapter.setOnItemClickListener(new MessageECAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String id, String type) {
                // 本地标记已读
                MessageDaoService.getInstance().setECRead(id);

                // 跳转到详情，类型 "20" 按 "1" 处理
                Intent i = new Intent(MessageECActivity.this, OSUtil.getActivity(type.equals("20") ? "1" : type));
                i.putExtra("key", id);
                i.putExtra("string_key", String.valueOf(type));
                // key_ext is always false from this list.
                i.putExtra("key_ext", false);
                startActivity(i);
            }
        });
    }

    @Override
    public String getMyTitle() {
        return getString(R.string.message_title_todo_list);
    }

    @Override
    public ArrayList<MessageEC> getList(int pageIndex) {
        // Page size is 10. The cast requires ecList to return an ArrayList.
        return (ArrayList<MessageEC>) MessageDaoService.getInstance().ecList(pageIndex, 10);
    }

    @Override
    public easyRegularAdapter getAdapter() {
        messageECAdapter = new MessageECAdapter();
        return messageECAdapter;
    }

    @Override
    public void markRead() {
        MessageDaoService.getInstance().ecMarkRead();
    }

}
