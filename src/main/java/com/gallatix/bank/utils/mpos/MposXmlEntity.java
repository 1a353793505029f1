/*
 * Holds the string fields of a message and turns them into a name-to-value map for MposXml.getXml.
 * getEntityMap reads each declared String field of MposXmlEntity by reflection and uses the Java
 * field name as the map key. Each field name therefore becomes an XML tag name in the output.
 */
package com.gallatix.bank.utils.mpos;

import java.lang.reflect.Field;
import java.util.HashMap;

public class MposXmlEntity {
	
	/**
	 * Field names are output tag names: renaming, adding or removing a String field here changes
	 * the map that getEntityMap returns.
	 */
	private String TRXCODE;
	
	private String RETCODE;
	
	private String F000;
	
	private String F002;
	
	private String F003;
	
	private String F004;
	
	private String F007;
	
	private String F011;
	
	private String F014;
	
	private String F022;
	
	private String F023;
	
	private String F025;
	
	private String F026;
	
	private String F035;
	
	private String F036;
	
	private String F041;
	
	private String F042;
	
	private String F049;
	
	private String F052;
	
	private String F053;
	
	private String F055;
	
	private String F060;
	
	private String F063;
	
	private String F064;

	public String getF014() {
		return F014;
	}

	public void setF014(String f014) {
		F014 = f014;
	}

	public String getF064() {
		return F064;
	}

	public void setF064(String f064) {
		F064 = f064;
	}

	public String getF036() {
		return F036;
	}

	public void setF036(String f036) {
		F036 = f036;
	}

	public String getF063() {
		return F063;
	}

	public void setF063(String f063) {
		F063 = f063;
	}

	public String getTRXCODE() {
		return TRXCODE;
	}

	public void setTRXCODE(String tRXCODE) {
		TRXCODE = tRXCODE;
	}

	public String getRETCODE() {
		return RETCODE;
	}

	public void setRETCODE(String rETCODE) {
		RETCODE = rETCODE;
	}

	public String getF000() {
		return F000;
	}

	public void setF000(String f000) {
		F000 = f000;
	}

	public String getF002() {
		return F002;
	}

	public void setF002(String f002) {
		F002 = f002;
	}

	public String getF003() {
		return F003;
	}

	public void setF003(String f003) {
		F003 = f003;
	}

	public String getF004() {
		return F004;
	}

	public void setF004(String f004) {
		F004 = f004;
	}

	public String getF007() {
		return F007;
	}

	public void setF007(String f007) {
		F007 = f007;
	}

	public String getF011() {
		return F011;
	}

	public void setF011(String f011) {
		F011 = f011;
	}

	public String getF022() {
		return F022;
	}

	public void setF022(String f022) {
		F022 = f022;
	}

	public String getF023() {
		return F023;
	}

	public void setF023(String f023) {
		F023 = f023;
	}

	public String getF025() {
		return F025;
	}

	public void setF025(String f025) {
		F025 = f025;
	}

	public String getF026() {
		return F026;
	}

	public void setF026(String f026) {
		F026 = f026;
	}

	public String getF035() {
		return F035;
	}

	public void setF035(String f035) {
		F035 = f035;
	}

	public String getF041() {
		return F041;
	}

	public void setF041(String f041) {
		F041 = f041;
	}

	public String getF042() {
		return F042;
	}

	public void setF042(String f042) {
		F042 = f042;
	}

	public String getF049() {
		return F049;
	}

	public void setF049(String f049) {
		F049 = f049;
	}

	public String getF052() {
		return F052;
	}

	public void setF052(String f052) {
		F052 = f052;
	}

	public String getF053() {
		return F053;
	}

	public void setF053(String f053) {
		F053 = f053;
	}

	public String getF055() {
		return F055;
	}

	public void setF055(String f055) {
		F055 = f055;
	}

	public String getF060() {
		return F060;
	}

	public void setF060(String f060) {
		F060 = f060;
	}

	/**
	 * Reads fields from the mxe argument, not from this instance. Null fields are skipped because
	 * instanceof is false for null, so unset fields produce no element. Private fields are
	 * readable without setAccessible because the reflecting code is in the declaring class. A null
	 * mxe makes Field.get throw a NullPointerException, which is not caught here.
	 */
	public HashMap<String, String> getEntityMap(MposXmlEntity mxe){
		Class<MposXmlEntity> clazz = MposXmlEntity.class;
		Field[] declaredFields = clazz.getDeclaredFields();
		if(declaredFields!=null){
			HashMap<String, String> hashMap = new HashMap<String, String>();
			for (Field field : declaredFields) {
				// Only String-typed fields are read; a field of any other type is left out of the
				// map.
				if(field.getType() == String.class){
					try {
						Object object = field.get(mxe);
						if(object instanceof String){
							hashMap.put(field.getName(), (String)object);
						}
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
				}
			}
			return hashMap;
		}
		return null;
	}
	
}
