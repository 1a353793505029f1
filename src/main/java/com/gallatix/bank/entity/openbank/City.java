/*
 * Plain holder for a city's name and id, with one getter and one setter per field and no checks.
 */
package com.gallatix.bank.entity.openbank;

public class City {
    /* 城市名称 */
    private String CITYNAME;

    /* 城市ID */
    private String CITYID;

    public String getCITYNAME() {
	return CITYNAME;
    }

    public void setCITYNAME(String cITYNAME) {
	CITYNAME = cITYNAME;
    }

    public String getCITYID() {
	return CITYID;
    }

    public void setCITYID(String cITYID) {
	CITYID = cITYID;
    }

}
