/*
 * Holds one city name for event subscribers; it is null until setCity is called.
 */
package com.gallatix.bank.module.event;

/**
 * 定位得到的城市
 */
public class LocalEvent {
	private String city;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
