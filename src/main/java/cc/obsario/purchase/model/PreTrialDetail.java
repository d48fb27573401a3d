/*
 * Holds one pre-trial result decoded by fastjson: the notice name and id, company name, ispass
 * flag, result text, and attachments read from the key "fileUrls". type has no @JSONField, so it
 * is bound by its property name or set by the caller. The accessors pass values straight through.
 */
package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PreTrialDetail {
	@JSONField(name = "noticeName")
	private String noticeName;
	@JSONField(name = "compName")
	private String compName;
	/**
	 * An int, so it reads 0 when the key is absent.
	 */
	@JSONField(name = "ispass")
	private int ispass;
	@JSONField(name = "result")
	private String result;
	@JSONField(name = "noticeId")
	private String noticeId;
	/**
	 * The attachments come from "fileUrls" and stay null when that key is absent.
	 */
	@JSONField(name = "fileUrls")
	private List<Attachment> list;
	private int type;

	public String getNoticeName() {
		return noticeName;
	}

	public void setNoticeName(String noticeName) {
		this.noticeName = noticeName;
	}

	public String getCompName() {
		return compName;
	}

	public void setCompName(String compName) {
		this.compName = compName;
	}

	public int getIspass() {
		return ispass;
	}

	public void setIspass(int ispass) {
		this.ispass = ispass;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	public List<Attachment> getList() {
		return list;
	}

	public void setList(List<Attachment> list) {
		this.list = list;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
