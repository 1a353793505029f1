/*
 * Builds QR code strings by filling a QRcodeEntity with a type tag, the mobile channel and either
 * the logged-in user's login ID or a URL. The entity's toString text is then passed through
 * LockHelper.encryptString. parseQRcode runs the reverse path: LockHelper.decryptString, then
 * QRcodeEntity.formartEntity. Because formartEntity strips spaces and splits fields on '|', a
 * LOGINID value containing spaces or '|' does not come back intact.
 */
package com.gallatix.bank.global.qrcode;

import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.global.qrcode.entity.QRcodeEntity;
import com.gallatix.bank.module.user.helper.LockHelper;
import com.gallatix.bank.utils.common.LogFactory;

public class QRcodemagager implements IQRService {

    private QRcodemagager() {
    }

    private static QRcodemagager mQRCode;

    public static QRcodemagager getInstance() {
        return mQRCode == null ? new QRcodemagager() : mQRCode;

    }

    @Override
    public String createPersonQRcode() {
        QRcodeEntity entity = new QRcodeEntity();
        entity.setTYPE("PERSON");
        entity.setOEM(Contant.MOBILE_CHANNEL);
        // getLoginID is called directly on the user information returned through BusinessFactory,
        // so a user must be available when this runs.
        entity.setLOGINID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        return LockHelper.getInstance().encryptString(entity.toString());
    }

    @Override
    public String createStoreQRcode() {
        QRcodeEntity entity = new QRcodeEntity();
        entity.setTYPE("STORE");
        entity.setOEM(Contant.MOBILE_CHANNEL);
        entity.setLOGINID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        return LockHelper.getInstance().encryptString(entity.toString());
    }

    @Override
    public String createUrlQRcode(String Url) {
        QRcodeEntity entity = new QRcodeEntity();
        entity.setTYPE("URL");
        entity.setOEM(Contant.MOBILE_CHANNEL);
        // The URL travels in the LOGINID field, so a scanner reads the link through getLOGINID
        // when TYPE is URL.
        entity.setLOGINID(Url);
        return LockHelper.getInstance().encryptString(entity.toString());
    }

    @Override
    public QRcodeEntity parseQRcode(String string) {
        // decryptString runs twice on the same input: once for this log line and once for parsing.
        LogFactory.d("test1","LockHelper.getInstance().decryptString(string):"+ LockHelper.getInstance().decryptString(string));
        QRcodeEntity entity = QRcodeEntity.formartEntity(LockHelper.getInstance().decryptString(string));
        return entity;
    }

    @Override
    public String createPersonPayCode() {

        QRcodeEntity entity = new QRcodeEntity();
        // PERSONPAY keeps payment codes apart from the PERSON code, even though both carry the
        // same login ID.
        entity.setTYPE("PERSONPAY");
        entity.setOEM(Contant.MOBILE_CHANNEL);
        entity.setLOGINID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        return LockHelper.getInstance().encryptString(entity.toString());
    }

    /**
     * 生成下载二维码
     *
     * @param url
     * @return
     */
    @Override
    public String createDownloadCode(String url) {
        QRcodeEntity entity = new QRcodeEntity();
        // Uses the same URL type as createUrlQRcode, so a scanned download code cannot be told
        // apart from a plain URL code.
        entity.setTYPE("URL");
        entity.setOEM(Contant.MOBILE_CHANNEL);
        entity.setLOGINID(url);
        return LockHelper.getInstance().encryptString(entity.toString());
    }
}
