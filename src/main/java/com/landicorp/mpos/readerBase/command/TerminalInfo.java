/*
 * Carries the terminal's name, address, phone, serial, version and raw data for
 * SetTerminalInfoCommand, which sends only the fields that are non-null and non-empty. Every field
 * is public and also has an accessor, so either path reads or sets the same value.
 */
package com.landicorp.mpos.readerBase.command;

public class TerminalInfo {

	public String name;
	public String address;
	public String phone;
	public String serial;
	public String version;


	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getSerial() {
		return serial;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public byte[] getData() {
		return data;
	}
	public void setData(byte[] data) {
		this.data = data;
	}

	public byte[] data;
	public void setAddressBytes(byte[] addressBytes) {
	}

}
