/*
 * Contract for building encoded QR payloads for a person, a store, a URL, a download link or a
 * personal payment, and for turning a scanned string back into a QRcodeEntity.
 */
package com.gallatix.bank.global.qrcode;

import com.gallatix.bank.global.qrcode.entity.QRcodeEntity;

public abstract interface IQRService {
    public String createPersonQRcode(); //生成个人的二维码
    public String createStoreQRcode(); //生成商户的二维码
    public String createUrlQRcode(String Url);//生成URL的二维码
    public String createDownloadCode(String Url);//生成URL的二维码
    public String createPersonPayCode(); //生成个人的付款码
    public QRcodeEntity parseQRcode(String string);//解析二维码详情

}
