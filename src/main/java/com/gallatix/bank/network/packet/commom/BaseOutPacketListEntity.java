package com.gallatix.bank.network.packet.commom;

import java.util.ArrayList;

/**
 * 输出参数-列表拼装
 */
public class BaseOutPacketListEntity<T> extends BaseOutPacketEntity {

  public BaseOutPacketListEntity(String jYM) {
    super(jYM);
  }

  public BaseOutPacketListEntity(String jYM, String rECNUM) {
    super(jYM);
    RECNUM = rECNUM;
  }

  protected String RECNUM;

  protected ArrayList<T> LIST;

  /**
   * @return the rECNUM
   */
  public String getRECNUM() {
    return RECNUM;
  }

  /**
   * @param rECNUM
   *          the rECNUM to set
   */
  public void setRECNUM(String rECNUM) {
    RECNUM = rECNUM;
  }

  /**
   * @return the lIST
   */
  public ArrayList<T> getLIST() {
    return LIST;
  }

  /**
   * @param lIST
   *          the lIST to set
   */
  public void setLIST(ArrayList<T> lIST) {
    LIST = lIST;
    // Keeps RECNUM in step with the list, so a list of 3 items gives "3". A null list throws
    // NullPointerException after LIST is assigned.
    this.setRECNUM(Integer.toString(lIST.size()));
  }

}
