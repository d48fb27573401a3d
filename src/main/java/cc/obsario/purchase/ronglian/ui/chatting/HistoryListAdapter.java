/*
 * Turns stored chat records into SDK message objects and shows them in a list, one row view per
 * message. setData converts each Chat into an ECMessage whose body matches its numeric type,
 * starts a thumbnail or media download with this adapter as the listener, and places the batch
 * ahead of the messages already held; addMessage appends at the end instead. getView and
 * getItemViewType both map a message to a row object through getBaseChattingRow and the rows
 * registered in initRowItems. getView also decides whether to show a timestamp and asks the server
 * to mark received messages read. Download callbacks then fill in voice durations and image
 * thumbnail metadata on the message itself.
 */
package cc.obsario.purchase.ronglian.ui.chatting;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.SDKCoreHelper;
import cc.obsario.purchase.ronglian.common.utils.DateUtil;
import cc.obsario.purchase.ronglian.common.utils.FileAccessor;
import cc.obsario.purchase.ronglian.common.utils.LogUtil;
import cc.obsario.purchase.ronglian.common.utils.RongLianUtils;
import cc.obsario.purchase.ronglian.pojo.Chat;
import cc.obsario.purchase.ronglian.storage.IMessageSqlManager;
import cc.obsario.purchase.ronglian.storage.ImgInfoSqlManager;
import cc.obsario.purchase.ronglian.ui.RestServerDefines;
import cc.obsario.purchase.ronglian.ui.chatting.holder.BaseHolder;
import cc.obsario.purchase.ronglian.ui.chatting.model.BaseChattingRow;
import cc.obsario.purchase.ronglian.ui.chatting.model.CallRxRow;
import cc.obsario.purchase.ronglian.ui.chatting.model.CallTxRow;
import cc.obsario.purchase.ronglian.ui.chatting.model.ChattingRowType;
import cc.obsario.purchase.ronglian.ui.chatting.model.ChattingSystemRow;
import cc.obsario.purchase.ronglian.ui.chatting.model.DescriptionRxRow;
import cc.obsario.purchase.ronglian.ui.chatting.model.DescriptionTxRow;
import cc.obsario.purchase.ronglian.ui.chatting.model.FileRxRow;
import cc.obsario.purchase.ronglian.ui.chatting.model.FileTxRow;
import cc.obsario.purchase.ronglian.ui.chatting.model.IChattingRow;
import cc.obsario.purchase.ronglian.ui.chatting.model.ImageRxRow;
import cc.obsario.purchase.ronglian.ui.chatting.model.ImageTxRow;
import cc.obsario.purchase.ronglian.ui.chatting.model.ImgInfo;
import cc.obsario.purchase.ronglian.ui.chatting.model.OrderRxRow;
import cc.obsario.purchase.ronglian.ui.chatting.model.OrderTxRow;
import cc.obsario.purchase.ronglian.ui.chatting.model.RichTextRxRow;
import cc.obsario.purchase.ronglian.ui.chatting.model.RichTextTxRow;
import cc.obsario.purchase.ronglian.ui.chatting.model.VoiceRxRow;
import cc.obsario.purchase.ronglian.ui.chatting.model.VoiceTxRow;
import cc.obsario.purchase.util.TimeUtil;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.PersonInfo;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.ecsdk.im.ECVideoMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class HistoryListAdapter extends BaseAdapter implements ECChatManager.OnDownloadMessageListener {

	private final String TAG = HistoryListAdapter.class.getSimpleName();
	private ECChatManager mChatManager;
	private List<ECMessage> list;// 所有行内容对象
	private Context mContext;

	/**
	 * Keys are the ids returned by ChattingRowType.getId; getBaseChattingRow reads from this map,
	 * and onDestroy sets it to null, so no row may be bound after onDestroy.
	 */
	private HashMap<Integer, IChattingRow> mRowItems; //所有子类行的基类map
	private ArrayList<String> mShowTimePosition; //是否显示时间
	/**
	 * -1 stands for no position; setVoicePosition overwrites it.
	 */
	public int mVoicePosition = -1;

	private int mHorizontalPadding;
	private int mVerticalPadding;
	protected View.OnClickListener mOnClickListener;
	private int mMsgCount = 18;

	public HistoryListAdapter(Context context) {
		this.mContext = context;
		mRowItems = new HashMap<Integer, IChattingRow>();
		mShowTimePosition = new ArrayList<String>();
		mChatManager = SDKCoreHelper.getECChatManager();
		initRowItems();
		list = new ArrayList<ECMessage>();
		mVerticalPadding = context.getResources().getDimensionPixelSize(R.dimen.SmallestPadding);
		mHorizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.LittlePadding);
		mOnClickListener = new ChattingListClickListener(mContext, null);
	}

	@Override
	public int getCount() {
		return (list == null) ? 0 : list.size();
	}

	@Override
	public ECMessage getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reversing, appending and reversing again puts the new messages ahead of the existing ones,
	 * in the reverse of their order in result: a list [a,b] with result [c,d] becomes [b,a], then
	 * [b,a,c,d], then [d,c,a,b].
	 */
	public void setData(List<Chat> result){
		//将获取到的聊天记录放到BaseAdapter 的list中
		FileAccessor.initFileAccess();

		Collections.reverse(this.list);
		for (Chat chat : result) {
			//构造ECMessage
			ECMessage message = ECMessage.createECMessage(getRealMsgType(chat.getMsgType()));
			message.setTo(chat.getMsgReceiver());//接收者
			message.setFrom(chat.getMsgSender()); //发送者
			message.setMsgId(chat.getMsgId());
			message.setMsgTime(TimeUtil.dateToStamp(chat.getMsgDateCreated()));//时间戳
			//设置消息方向
			message.setDirection(App.getInstance().getUser_2().getUsername().equals(message.getForm())
					? ECMessage.Direction.SEND : ECMessage.Direction.DRAFT); //发送或草稿
			//获取发送者的昵称
			ECDevice.getPersonInfo(chat.getMsgSender(), new ECChatManager.OnGetPersonInfoListener() {
				@Override
				public void onGetPersonInfoComplete(ECError error, PersonInfo personInfo) {
					if (personInfo != null) {
						message.setNickName(personInfo.getNickName());
					}
				}
			});
			message.setIsRead(true);// 设置已读标识
			message.setMsgStatus(ECMessage.MessageStatus.READ);//设置消息状态
			//存储业务数据
			message.setUserData(chat.getMsgDomain());
			int msgType = chat.getMsgType();
			boolean isDownload = false;// 是否需要下载缩略图
			switch (msgType) {
				case 1://文本
					message.setBody(new ECTextMessageBody(chat.getMsgContent()));
					break;
				case 2://语音
					// The local name is an md5 of the current time and the message id, so the same
					// remote voice file gets a new local path on each load.
					String path = new File(FileAccessor.getVoicePathName(),
									RongLianUtils.md5(String.valueOf(System.currentTimeMillis()) + chat.getMsgId()) + ".amr")
									.getAbsolutePath();
					// Duration starts at 0 and is filled in by postDowloadMessageResult once the
					// download finishes.
					ECVoiceMessageBody voiceBody = new ECVoiceMessageBody(new File(FileAccessor.getVoicePathName(),
									path), 0);//时长先设置为0
					voiceBody.setLocalUrl(path);//本地录音路径
					voiceBody.setFileName(FileAccessor.getFileName(chat.getMsgFileUrl()));//文件名字
					voiceBody.setRemoteUrl(chat.getMsgFileUrl());//存储到服务器的语音地址
					message.setMsgStatus(ECMessage.MessageStatus.SUCCESS);
					message.setBody(voiceBody);
					break;
				case 3://视频
					ECVideoMessageBody videoBody = new ECVideoMessageBody();
					// videoBody is freshly created, so its thumbnail URL is always empty here and
					// is always rebuilt from the server property plus the file URL; that makes
					// isDownload true for every video.
					if (TextUtils.isEmpty(videoBody.getThumbnailUrl())) {
						//缩略图地址为文件地址加上_thum
						videoBody.setThumbnailUrl(System.getProperty("server.imfile", "http://203.0.113.1:8888") + chat.getMsgFileUrl() + "_thum");
					}
					isDownload = !TextUtils.isEmpty(videoBody.getThumbnailUrl());
					// The local path is the base name of the file name plus "_thum.png", so a
					// record named "dir/clip.mp4" is stored as "clip.mp4_thum.png" in the file
					// directory.
					StringBuilder fileName = new StringBuilder(new File(chat.getMsgFileName()).getName()).append("_thum.png");
					videoBody.setFileName(chat.getMsgFileName());//视频名称

					videoBody.setRemoteUrl(chat.getMsgFileUrl());//视频在服务器的地址
					videoBody.setLocalUrl(new File(FileAccessor.getFilePathName(), fileName.toString()).getAbsolutePath());
					message.setMsgStatus(ECMessage.MessageStatus.SUCCESS);
					message.setUserData("fileName=" + chat.getMsgFileName());
					message.setBody(videoBody);
					break;
				case 4://图片
					String imageRemoteUrl = chat.getMsgFileUrl();
					//去掉地址末尾的5个字符
					String imageURL = TextUtils.isEmpty(imageRemoteUrl) ? null : imageRemoteUrl.substring(0, imageRemoteUrl.length() - 5);
					String imageExtension = RongLianUtils.getExtensionName(imageRemoteUrl);
					ECImageMessageBody imageBody = new ECImageMessageBody();
					imageBody.setRemoteUrl(imageURL);//远端url
					imageBody.setFileName(chat.getMsgFileName());//名字
					// Unlike voice and files, the local name is an md5 of the trimmed URL, so the
					// same image always maps to the same local path.
					imageBody.setLocalUrl(new File(FileAccessor.getImagePathName(), RongLianUtils.md5(imageURL) + "." + imageExtension).getAbsolutePath());
					message.setBody(imageBody);
					break;
				case 6://文件
				case 7://多媒体
					ECFileMessageBody fileBody = new ECFileMessageBody();
					fileBody.setFileName(chat.getMsgFileName());
					fileBody.setRemoteUrl(chat.getMsgFileUrl());
					String extension = RongLianUtils.getExtensionName(chat.getMsgFileUrl());
					// As with voice, the local file name is derived from the current time and the
					// message id, not from the remote URL.
					fileBody.setLocalUrl(new File(FileAccessor.getFilePathName(),
							RongLianUtils.md5(String.valueOf(System.currentTimeMillis()) + chat.getMsgId()) + "." + extension).getAbsolutePath());

					message.setBody(fileBody);
					break;
			}

			// 下载缩略图或媒体文件，下载完成后会在OnDownloadMessageListener中回调
			if (isDownload) {
				mChatManager.downloadThumbnailMessage(message, this);//下载缩略图
			} else {
				mChatManager.downloadMediaMessage(message, this);
			}
			//加到adapter的list中
			this.list.add(message);
		}
		//反转
		Collections.reverse(this.list);
		//刷新adapter的view
		notifyDataSetChanged();
	}

	/**
	 * Appends a message of the local conversation to the end of the list.
	 */
	public void addMessage(ECMessage message) {
		// Unlike setData, this adds at the end and does no type conversion or download.
		list.add(message);
		notifyDataSetChanged();
	}

	/**
	 * 获取消息类型
	 */
	private ECMessage.Type getRealMsgType(int msgtype){
		switch (msgtype){
			case 1 : return ECMessage.Type.TXT;
			case 2 : return ECMessage.Type.VOICE;
			case 3 : return ECMessage.Type.VIDEO;
			case 4 : return ECMessage.Type.IMAGE;
			case 5 : return ECMessage.Type.LOCATION;
			case 6 : return ECMessage.Type.FILE;
			case 7 : return ECMessage.Type.FILE;
		}
		// Type 5 has no case in setData, so a location message keeps whatever body createECMessage
		// gave it.
		return ECMessage.Type.NONE;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ECMessage message = getItem(position);
		if (message == null) {
			return null;
		}
		boolean showTime = false;
		if (position == 0) {
			showTime = true;
		} else {
			ECMessage pre = getItem(position - 1);
			// A timestamp shows for the first row, for ids in mShowTimePosition, or when at least
			// 180000 ms (3 minutes) have passed since the previous row: 10:00:00 then 10:03:00
			// shows, 10:00:00 then 10:02:59 does not.
			showTime = mShowTimePosition.contains(message.getMsgId())||message.getMsgTime() - pre.getMsgTime() >= 3 * 60 * 1000;
		}

		// The same type and direction lookup as getItemViewType, so a recycled convertView always
		// comes from a row of the same view type.
		int msgType = ChattingsRowUtils.getChattingMessageType(message, message.getUserData());
		boolean isSend = message.getDirection() == ECMessage.Direction.SEND;
		BaseChattingRow baseChattingRow = getBaseChattingRow(msgType, isSend);
		convertView = baseChattingRow.buildChatView(LayoutInflater.from(mContext), convertView);
		BaseHolder baseHolder = (BaseHolder) convertView.getTag();
		if (showTime) {
			baseHolder.getChattingTime().setVisibility(View.VISIBLE);
			baseHolder.getChattingTime().setText(
					DateUtil.getDateString(message.getMsgTime(), 3).trim());
			baseHolder.getChattingTime().setTextColor(Color.parseColor("#CCCCCC"));
			baseHolder.getChattingTime().setPadding(mHorizontalPadding, mVerticalPadding, mHorizontalPadding,
					mVerticalPadding);
		} else {
			baseHolder.getChattingTime().setVisibility(View.GONE);
			// Shadow and background are reset because a recycled view may carry styling from an
			// earlier bind.
			baseHolder.getChattingTime().setShadowLayer(0, 0, 0, 0);
			baseHolder.getChattingTime().setBackgroundResource(0);
		}
		// Type 110 keeps the time view visible even when showTime is false, after the visibility
		// was set above.
		if (msgType == 110) {
			baseHolder.getChattingTime().setVisibility(View.VISIBLE);
		}
		baseChattingRow.buildChattingBaseData(mContext, baseHolder, message, position);
		// Runs on every bind, so a received message that is not yet marked read locally can
		// trigger a server read request each time it scrolls into view.
		processMessageState(message);
		// 非机器人会话时隐藏已发送成功消息的已读标识
		if (!message.getSessionId().equalsIgnoreCase(RestServerDefines.ROBOT) &&
				!"~ytxfa".equalsIgnoreCase(message.getSessionId())) {
			if (message.getDirection() == ECMessage.Direction.SEND && message.getMsgStatus() == ECMessage.MessageStatus.SUCCESS) {
				TextView tv = baseHolder.getReadTv();
				if (tv != null) {
					tv.setTextColor(Color.parseColor("#CCCCCC"));
					tv.setText("");
					tv.invalidate();
					tv.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}

	private void processMessageState(ECMessage message) {
		// 收到的消息标记为已读
		if (message == null) {
			return;
		}
		if (message.getDirection() == ECMessage.Direction.RECEIVE) {
			// Sessions starting with "~ytx" are skipped before any database lookup.
			if (message.getSessionId().startsWith("~ytx")) {
				//不处理机器人消息
				return;
			}
			// A return value of 0 means no local read record, and only then is the server asked.
			long readMsgTime = IMessageSqlManager.isReadMsg(message.getMsgId());
			if (readMsgTime == 0) {
				ECChatManager manager = SDKCoreHelper.getECChatManager();
				if (manager == null) {
					return;
				}
				//服务器标记消息已读
				manager.readMessage(message, new ECChatManager.OnReadMessageListener() {
					//标记消息已读回调
					@Override
					public void onReadMessageResult(ECError error, ECMessage msg) {
						// Only a 200 result updates the local record, so after a failure the next
						// bind tries again.
						if (error.errorCode == 200) {
							LogUtil.d("readMessage success update local msg");
							IMessageSqlManager.updateMsgReadCount(message.getMsgId());
						}
					}
				});
			}
		}
	}

	@Override
	public int getViewTypeCount() {
		// Android requires every value from getItemViewType to lie in 0 to this count minus one,
		// so each row's getChatViewType must stay below the number of ChattingRowType values.
		return ChattingRowType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		ECMessage message = getItem(position);
		int msgType = ChattingsRowUtils.getChattingMessageType(message, message.getUserData());
		boolean isSend = message.getDirection() == ECMessage.Direction.SEND;
		BaseChattingRow baseChattingRow = getBaseChattingRow(msgType, isSend);
		return baseChattingRow.getChatViewType();
	}


	/**
	 * 初始化各个不同类型对应的实体类
	 */
	void initRowItems() {
		mRowItems.put(Integer.valueOf(1), new ImageRxRow(1));
		mRowItems.put(Integer.valueOf(2), new ImageTxRow(2));
		mRowItems.put(Integer.valueOf(3), new FileRxRow(3));
		mRowItems.put(Integer.valueOf(4), new FileTxRow(4));
		mRowItems.put(Integer.valueOf(5), new VoiceRxRow(5));
		mRowItems.put(Integer.valueOf(6), new VoiceTxRow(6));
		mRowItems.put(Integer.valueOf(7), new DescriptionRxRow(7));
		mRowItems.put(Integer.valueOf(8), new DescriptionTxRow(8));
		mRowItems.put(Integer.valueOf(9), new ChattingSystemRow(9));
		mRowItems.put(Integer.valueOf(10), new CallRxRow(12));
		mRowItems.put(Integer.valueOf(11), new CallTxRow(13));
		mRowItems.put(Integer.valueOf(12), new RichTextTxRow(14));
		mRowItems.put(Integer.valueOf(13), new RichTextRxRow(15));
		mRowItems.put(Integer.valueOf(20), new OrderTxRow(20));
		mRowItems.put(Integer.valueOf(21), new OrderRxRow(21));
	}

	/**
	 * 获取对应的聊天类型的子类行
	 *
	 * @param messageType 消息类型
	 * @param isSend 是否为发送的消息
	 * @return 对应的子类行
	 */
	public BaseChattingRow getBaseChattingRow(int messageType, boolean isSend) {
		// The key is "C", the type, then "T" for sent or "R" for received: type 2 received gives
		// "C2R", while 110 always gives "C110T" whatever the direction.
		StringBuilder builder = new StringBuilder();
		builder.append("C").append(messageType);
		if (messageType == 110) {
			builder.append("T");
		} else {
			if (isSend) {
				builder.append("T");
			} else {
				builder.append("R");
			}
		}
		ChattingRowType type = ChattingRowType.fromValue(builder.toString());
		// HashMap.get returns null when the id has no registered row, and the caller then receives
		// null.
		IChattingRow iChattingRow = mRowItems.get(type.getId());
		return (BaseChattingRow) iChattingRow;
	}

	public void setVoicePosition(int position) {
		mVoicePosition = position;
	}

	public View.OnClickListener getOnClickListener() {
		return mOnClickListener;
	}

	/**
	 * 销毁
	 */
	public void onDestroy() {
		// Clears the image loader's shared memory cache, not just this adapter's entries.
		ImageLoader.getInstance().clearMemoryCache();
		if (mShowTimePosition != null) {
			mShowTimePosition.clear();
			mShowTimePosition = null;
		}
		if (mRowItems != null) {
			mRowItems.clear();
			mRowItems = null;
		}
		mOnClickListener = null;
	}
	
	
	@Override
	public void onDownloadMessageComplete(ECError error, ECMessage msg) {
		postDowloadMessageResult(msg);
	}
	@Override
	public void onProgress(String msgId, int total, int progress) {
		LogUtil.d(TAG, "[IMChattingHelper - onProgress] msgId：" + msgId + " ,total：" + total + " ,progress:" + progress);
	}

	/**
	 * 处理下载消息回调
	 *
	 * @param msg 下载完成的消息
	 */
	private synchronized void postDowloadMessageResult(ECMessage msg) {
		if (msg == null) {
			return;
		}
		if (msg.getType() == ECMessage.Type.VOICE) {
			ECVoiceMessageBody voiceBody = (ECVoiceMessageBody) msg.getBody();
			String userData = msg.getUserData();
			if (!TextUtils.isEmpty(userData) && TextUtils.isDigitsOnly(userData)) {
				// An all-digits userData is taken as the duration; otherwise the length is
				// computed from the downloaded local file.
				voiceBody.setDuration(Integer.parseInt(userData));
			} else {
				voiceBody.setDuration(RongLianUtils.calculateVoiceTime(voiceBody.getLocalUrl()));
			}
		} else if (msg.getType() == ECMessage.Type.IMAGE) {
			ImgInfo imgInfo = ImgInfoSqlManager.getInstance().getThumbImgInfo(msg);
			if (imgInfo == null) {
				// Without thumbnail info the message keeps its old userData.
				return;
			}
			ImgInfoSqlManager.getInstance().insertImageInfo(imgInfo);
			
			String thumbPath = new File(FileAccessor.getImagePathName(), imgInfo.getThumbImgPath()).getAbsolutePath();
			BitmapFactory.Options bitmapOptions = RongLianUtils.getBitmapOptions(thumbPath);
			StringBuilder builder = new StringBuilder();
			builder.append("outWidth://").append(bitmapOptions.outWidth).append(",outHeight://").append(bitmapOptions.outHeight)
					.append(",THUMBNAIL://").append(msg.getMsgId()).append(",PICGIF://").append(imgInfo.isGif);
			msg.setUserData(builder.toString());
		}
	}
}
