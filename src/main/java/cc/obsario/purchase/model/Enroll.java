/*
 * Plain bean for an enrollment entry. It holds a notice name and id, a company name, an end date
 * and a change count as strings, plus two int fields, has and timeout. The class has no logic and
 * is not Parcelable.
 */
package cc.obsario.purchase.model;

/**
 * 报名JavaBean
 */

public class Enroll {
  private String noticeName;
  private String noticeId;
  private String compName;
  /**
   * The end date is kept as a string, so comparing it with the current time requires parsing it
   * first.
   */
  private String enddate;
  private String changetimes;
  /**
   * Both has and timeout are primitives and default to 0 until they are set.
   */
  private int has;
  private int timeout;

  public String getNoticeName() {
    return noticeName;
  }

  public void setNoticeName(String noticeName) {
    this.noticeName = noticeName;
  }

  public String getNoticeId() {
    return noticeId;
  }

  public void setNoticeId(String noticeId) {
    this.noticeId = noticeId;
  }

  public String getCompName() {
    return compName;
  }

  public void setCompName(String compName) {
    this.compName = compName;
  }

  public String getEnddate() {
    return enddate;
  }

  public void setEnddate(String enddate) {
    this.enddate = enddate;
  }

  public String getChangetimes() {
    return changetimes;
  }

  public void setChangetimes(String changetimes) {
    this.changetimes = changetimes;
  }

  public int getHas() {
    return has;
  }

  public void setHas(int has) {
    this.has = has;
  }

  public int getTimeout() {
    return timeout;
  }

  public void setTimeout(int timeout) {
    this.timeout = timeout;
  }
}
