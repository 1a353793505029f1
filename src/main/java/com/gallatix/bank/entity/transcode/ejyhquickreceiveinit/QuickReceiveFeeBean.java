/*
 * Pairs a text description with a selection flag that defaults to false.
 */
package com.gallatix.bank.entity.transcode.ejyhquickreceiveinit;

public class QuickReceiveFeeBean {

    private String feeDes;
    private boolean isSelect;

    public String getFeeDes() {
        return feeDes;
    }

    public void setFeeDes(String feeDes) {
        this.feeDes = feeDes;
    }

    /**
     * The getter isSelect and setter setSelect follow the JavaBeans boolean pattern, so bean tools
     * see the property as select.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
