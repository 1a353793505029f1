package com.gallatix.bank.entity.transcode.ejyhcashier;

import java.io.Serializable;
import java.util.List;

/**
 * DrawCardListBean
 */
public class DrawCardListBean implements Serializable {

}
