package com.gallatix.bank.entity.transcode.ejyhcashier;

import java.io.Serializable;
import java.util.List;

/**
 * QuickPayCardListBean
 */
public class QuickPayCardListBean implements Serializable {

}
