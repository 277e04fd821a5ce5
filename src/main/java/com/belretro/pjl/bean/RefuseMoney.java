/*
 * Holds three money values: maxMoney and freightMoney as text, and proMoney as a double that
 * defaults to 0.0 and is subject to binary floating-point rounding. No relation between the three
 * is computed or enforced.
 */
package com.belretro.pjl.bean;

public class RefuseMoney {
	private String maxMoney;
	private double proMoney;
	private String freightMoney;

	public String getMaxMoney() {
		return maxMoney;
	}

	public void setMaxMoney(String maxMoney) {
		this.maxMoney = maxMoney;
	}

	public double getProMoney() {
		return proMoney;
	}

	public void setProMoney(double proMoney) {
		this.proMoney = proMoney;
	}

	public String getFreightMoney() {
		return freightMoney;
	}

	public void setFreightMoney(String freightMoney) {
		this.freightMoney = freightMoney;
	}
}
