/*
 * Adds the quote deadline, read from the JSON key "finishtime", to the fields inherited from
 * PurchaseInquiryBuyer.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

public class PurchaseInquiryDetailBuyer extends PurchaseInquiryBuyer {

	@JSONField(name = "finishtime")
	private String quoteTime;// 截止时间

	public String getQuoteTime() {
		return quoteTime;
	}

	public void setQuoteTime(String quoteTime) {
		this.quoteTime = quoteTime;
	}
}
