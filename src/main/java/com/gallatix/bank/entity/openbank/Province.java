/*
 * Bean for a province with its id, name and list of cities. The upper-case field names are kept as
 * they appear in the source data, and the city list getter is named getCities while its setter is
 * setCITIES.
 */
package com.gallatix.bank.entity.openbank;

import java.util.List;

/**
 * 省份及其城市（字段名保持大写，与开户行地区数据一致）
 */
public class Province {
    private String PROVINCENAME;
    private String PROVINCEID;
    private List<City> CITIES;

    public String getPROVINCENAME() {
        return PROVINCENAME;
    }

    public void setPROVINCENAME(String PROVINCENAME) {
        this.PROVINCENAME = PROVINCENAME;
    }

    public String getPROVINCEID() {
        return PROVINCEID;
    }

    public void setPROVINCEID(String PROVINCEID) {
        this.PROVINCEID = PROVINCEID;
    }

    public List<City> getCities() {
        return CITIES;
    }

    public void setCITIES(List<City> CITIES) {
        this.CITIES = CITIES;
    }
}
