/*
 * Serializable list item that declares no fields, only a serialVersionUID fixed at 1.
 */
package com.gallatix.bank.entity.transcode.ejyhlogin;

import java.io.Serializable;

/**
 * 登录返回的商户列表中的一项
 */
public class MchtListEntity implements Serializable {
	private static final long serialVersionUID = 1L;
}
