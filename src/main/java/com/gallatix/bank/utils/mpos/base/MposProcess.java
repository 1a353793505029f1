/*
 * Names five processing steps, each carrying an integer case index from 1 to 5.
 */
package com.gallatix.bank.utils.mpos.base;

public enum MposProcess {
    RefrushText(1),RefrushProgressText(2),RefrushDeviceState(3),SplashSucess(4),GetXmlAndSend(5);
     public int caseIndex;
     MposProcess(int index){
        caseIndex=index;
    }

    public int getCaseIndex() {
        return caseIndex;
    }

    /**
     * Enum constants are shared, so changing the index here changes it for every user of that
     * constant.
     */
    public void setCaseIndex(int caseIndex) {
        this.caseIndex = caseIndex;
    }
}
