/*
 * Fills the rows of a mail list from a list of Mail objects and forwards row actions to one
 * OnItemClickListener. Three flags fixed in the constructor (buyer, buyer inbox, sent box or
 * drafts) and an edit flag decide which row controls appear, and withBindHolder reads all four for
 * each row. Check state lives in each Mail: the row checkbox writes it, setChecked writes it for
 * all, and isALLChecked and getReceiveIds read it back. newViewHolder must run before any bind,
 * because it captures the Context that binding uses for drawables and colors.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Mail;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;

public class MailAdapter extends easyRegularAdapter<Mail, MailAdapter.ViewHolder> {

    /**
     * Taken from the first item view created; withBindHolder needs it for the attachment icon and
     * text colors.
     */
    private Context context;
    /**
     * Edit mode shows the row checkboxes and stops plain row clicks from reaching the listener.
     */
    private boolean isEdit;
    private boolean isBuyer;//是采购商
    private boolean isBuyerInbox;//采购商收件箱
    private boolean isSend;//发件箱或草稿箱

    private OnItemClickListener mOnItemClickListener;

    public MailAdapter(boolean isBuyer, boolean isBuyerInbox, boolean isSend) {
        super(new ArrayList<Mail>(0));
        this.isBuyer = isBuyer;
        this.isBuyerInbox = isBuyerInbox;
        this.isSend = isSend;
    }

    public interface OnItemClickListener {
        void onItemClick(Mail data);

        void deleteMail(int position, String receiveId);

        void checkBox(boolean isAllChecked);

        void onLongClick(int position);

        void sendAgainMail(String receiveId);
    }

    public void clearData() {
        removeAll();
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        if (this.context == null) {
            this.context = view.getContext();
        }
        return new ViewHolder(view, true);
    }

    /**
     * Header and footer holders are not bound, so their view fields stay null.
     */
    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_mail;
    }

    public void setEditable(boolean flag) {
        this.isEdit = flag;
        notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list too, since no Mail fails the check.
     */
    public boolean isALLChecked() {
        for (Mail mail : source) {
            if (!mail.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins the receive ids of checked mails with commas: checked ids 12 and 15 build "12,15," and
     * the last comma is cut to give "12,15". With nothing checked the builder stays empty and null
     * is returned.
     */
    public String getReceiveIds() {
        StringBuilder ids = new StringBuilder();
        for (Mail mail : source) {
            if (mail.isChecked()) {
                ids.append(mail.getReceiveId()).append(",");
            }
        }
        String s = ids.toString();
        if (TextUtils.isEmpty(s)) {
            return null;
        } else {
            return s.substring(0, s.length() - 1);
        }
    }

    /**
     * Sets the check state of every mail, then redraws all rows so the checkboxes match the model.
     */
    public void setChecked(boolean checked) {
        for (Mail mail : source) {
            mail.setChecked(checked);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void withBindHolder(final ViewHolder holder, final Mail data, final int position) {
        holder.editCB.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The send button shows only for a buyer, and the next check hides it again in the buyer
        // inbox.
        holder.sendBTN.setVisibility(isBuyer ? View.VISIBLE : View.GONE);
        if (isBuyer && isBuyerInbox) {
            holder.sendBTN.setVisibility(View.GONE);
        }
        // The unread dot shows only outside the sent box, for mails whose receive status is 0.
        if (!isSend) {
            holder.unRead.setVisibility(data.getReceiveStatus() == 0 ? View.VISIBLE : View.GONE);
        } else {
            holder.unRead.setVisibility(View.GONE);
        }
        // The attachment icon shows when the buyer flag and isIncludeAttach both hold, or when
        // getHasAttach returns 2. setCompoundDrawables draws with the drawable's own bounds, so
        // they are set to its minimum size first; the else branch clears an icon that a recycled
        // holder may still show.
        if ((isBuyer && data.isIncludeAttach()) ||  data.getHasAttach() == 2) {//是否包含附件
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_enclosure);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.name.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.name.setCompoundDrawables(null, null, null, null);
        }
        holder.editCB.setChecked(data.isChecked());
        // The sent box lists the receiver, other boxes the sender.
        String name = isSend ? data.getReceiverName() : data.getSenderName();
        holder.name.setText(name);
        holder.notify.setText(data.getSubject());
        // Read state also picks the text color: status 0 gets textColor, any other value
        // textColorLight.
        if (!isSend) {
            int color = data.getReceiveStatus() == 0 ? R.color.textColor : R.color.textColorLight;
            holder.name.setTextColor(ContextCompat.getColor(context, color));
            holder.notify.setTextColor(ContextCompat.getColor(context, color));
        }
        // Keeps only the first ten characters of the send time, so a non-empty value needs at
        // least ten characters.
        String time = TextUtils.isEmpty(data.getSendTime()) ? "" : data.getSendTime().substring(0, 10);
        holder.time.setText(time);
        // Listeners are set again on every bind so that they capture this row's data and position.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && !isEdit) {
                    mOnItemClickListener.onItemClick(data);
                }
            }
        });
        // Marks the mail at the position captured at bind time as checked before telling the
        // listener; returning false leaves the long press unconsumed.
        holder.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                source.get(position).setChecked(true);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onLongClick(position);
                }
                return false;
            }
        });
        // The swipe menu closes only when a listener exists; the cast needs the row's root view to
        // be a SwipeMenuLayout.
        holder.sendBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.sendAgainMail(data.getReceiveId());
                    ((SwipeMenuLayout) holder.itemView).quickClose();
                }
            }
        });
        // Unlike the send button, delete closes the swipe menu even when no listener is set.
        holder.deleteBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.deleteMail(position, data.getReceiveId());
                }
                ((SwipeMenuLayout) holder.itemView).quickClose();
            }
        });
        // Copies the checkbox state into the mail, then reports to the listener whether every mail
        // is now checked.
        holder.editCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setChecked(holder.editCB.isChecked());
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.checkBox(isALLChecked());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.content_layout)
        RelativeLayout contentLayout;
        @BindView(R.id.send)
        Button sendBTN;
        @BindView(R.id.edit)
        CheckBox editCB;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.un_read)
        ImageView unRead;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.notify)
        TextView notify;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.delete)
        Button deleteBTN;

        /**
         * isBind is false for header and footer views, which skips the view lookup.
         */
        ViewHolder(View view, boolean isBind) {
            super(view);
            if (isBind) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
