/*
 * Response entity for paged list results, adding a record count, paging counts and two typed lists
 * to the base response code and message.
 */
package com.gallatix.bank.network.packet.commom;

import java.util.ArrayList;

/**
 * 列表处理实体
 */
public class BaseInPacketListEntity<T> extends BaseInPacketEntity {

	/**
	 * 总共多少行
	 */
	protected String RECNUMs;

	protected String TJR_NUM;

	protected String turnPageTotalNum;

	protected String turnPageShowNum;

	protected ArrayList<T> LISTs;

	protected ArrayList<T> iAccountInfo;

	/**
	 * Only constructor; it passes the code and message to the base class and leaves every list and
	 * count null until a setter fills it.
	 */
	public BaseInPacketListEntity(String rESPCODE, String rESPMSG) {
		super(rESPCODE, rESPMSG);
	}

	/**
	 * getRECNUM and setRECNUM use the RECNUMs field; the count is kept as a string and is not
	 * derived from the list size here.
	 */
	public String getRECNUM() {
		return RECNUMs;
	}

	public void setRECNUM(String rECNUM) {
		this.RECNUMs = rECNUM;
	}

	public String getTJR_NUM() {
		return TJR_NUM;
	}

	public void setTJR_NUM(String tJR_NUM) {
		this.TJR_NUM = tJR_NUM;
	}

	public String getTurnPageTotalNum() {
		return turnPageTotalNum;
	}

	public void setTurnPageTotalNum(String turnPageTotalNum) {
		this.turnPageTotalNum = turnPageTotalNum;
	}

	public String getTurnPageShowNum() {
		return turnPageShowNum;
	}

	public void setTurnPageShowNum(String turnPageShowNum) {
		this.turnPageShowNum = turnPageShowNum;
	}

	public ArrayList<T> getLISTs() {
		return LISTs;
	}

	public void setLISTs(ArrayList<T> lIST) {
		this.LISTs = lIST;

	}

	public ArrayList<T> getiAccountInfo() {
		return iAccountInfo;
	}

	public void setiAccountInfo(ArrayList<T> iAccountInfo) {
		this.iAccountInfo = iAccountInfo;
	}

}
