/*
 * Carries one attachment's code, code text, address and large and small image addresses, filled
 * from JSON and passed between Android components as a Parcelable. The JSON keys are fixed by
 * annotations, and the parcel form writes the five strings in one fixed order that the parcel
 * constructor reads back in the same order.
 */
package cc.obsario.purchase.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 用于接收附件信息
 */
public class Archives implements Parcelable {
	@JSONField(name = "codeCd")
	private String codeCd;
	@JSONField(name = "codeText")
	private String codeText;
	@JSONField(name = "url")
	private String url;
	@JSONField(name = "largeImg")
	private String largeImg;
	@JSONField(name = "littleImg")
	private String littleImg;

	public String getCodeCd() {
		return codeCd;
	}

	public void setCodeCd(String codeCd) {
		this.codeCd = codeCd;
	}

	public String getCodeText() {
		return codeText;
	}

	public void setCodeText(String codeText) {
		this.codeText = codeText;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLargeImg() {
		return largeImg;
	}

	public void setLargeImg(String largeImg) {
		this.largeImg = largeImg;
	}

	public String getLittleImg() {
		return littleImg;
	}

	public void setLittleImg(String littleImg) {
		this.littleImg = littleImg;
	}

	public Archives() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// The write order here must match the read order in the parcel constructor; swapping two
		// lines would put each value into the other field.
		parcel.writeString(codeCd);
		parcel.writeString(codeText);
		parcel.writeString(url);
		parcel.writeString(largeImg);
		parcel.writeString(littleImg);
	}

	public static final Parcelable.Creator<Archives> CREATOR = new Creator<Archives>() {

		@Override
		public Archives createFromParcel(Parcel parcel) {
			return new Archives(parcel);
		}

		@Override
		public Archives[] newArray(int i) {
			return new Archives[i];
		}
	};

	/**
	 * Called by CREATOR to rebuild an object from a parcel written by writeToParcel, reading the
	 * strings in the order they were written.
	 */
	protected Archives(Parcel parcel) {
		codeCd = parcel.readString();
		codeText = parcel.readString();
		url = parcel.readString();
		largeImg = parcel.readString();
		littleImg = parcel.readString();
	}
}
