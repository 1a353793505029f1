package com.gallatix.bank.network.packet.commom;

import com.gallatix.bank.entity.BaseEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BaseOutPacketEntity extends BaseEntity {

  /**
   * 接口码
   */
  protected String transCode;
  protected String SEQUENCE;
  protected String sessionId;
  protected String ReqTime;
  protected String sign;

  /**
   * @return the transCode
   */
  public String getTransCode() {
    return transCode;
  }

  /**
   * @param transCode
   *          the transCode to set
   */
  public void setTransCode(String transCode) {
    this.transCode = transCode;
  }

  public BaseOutPacketEntity(String jYM) {
    super();
    this.transCode = jYM;
  }

  public BaseOutPacketEntity() {
    super();
  }

  /**
   * @return the sEQUENCE
   */
  public String getSEQUENCE() {
    return SEQUENCE;
  }

  /**
   * @return the sessionId
   */
  public String getSessionId() {
    return sessionId;
  }

  /**
   * @param sessionId
   *          the sessionId to set
   */
  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  /**
   * @return the reqTime
   */
  public String getReqTime() {
    // Each call formats the current time, so two calls can differ, and a value given to setReqTime
    // is not returned here.
    return getRequestRealTime();
  }

  /**
   * @param reqTime
   *          the reqTime to set
   */
  public void setReqTime(String reqTime) {
    ReqTime = reqTime;
  }

  /**
   * @param sEQUENCE
   *          the sEQUENCE to set
   */
  public void setSEQUENCE(String sEQUENCE) {
    SEQUENCE = sEQUENCE;
  }
  
  private String getRequestRealTime() {
	  // This gives 17 digits: 4 for the year, 2 each for month, day, hour, minute and second, and
	  // 3 for milliseconds. A new formatter is built per call because SimpleDateFormat is not
	  // thread-safe.
	  SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS",Locale.CHINA);
	  return format.format(new Date());
  }

}
