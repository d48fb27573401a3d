/*
 * Holds the text view of a system chat row, which has no read label.
 */
package cc.obsario.purchase.ronglian.ui.chatting.holder;

import android.widget.TextView;

public class SystemViewHolder extends BaseHolder {

	public TextView mSystemView ;

	public SystemViewHolder(int type){
		super(type) ;
	}


	@Override
	public TextView getReadTv() {
		return null;
	}

}
