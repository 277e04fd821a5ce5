/*
 * Single history entry holding text, a time, a user type, the acting user's id and name, and a
 * formatted time. Each value is stored and returned unchanged by its getter and setter.
 */
package com.belretro.pjl.bean;

public class RefuseHistory {
	private String rel_txt;
	private String rel_atime;
	private String rel_utype;

	public String getRel_txt() {
		return rel_txt;
	}

	public void setRel_txt(String rel_txt) {
		this.rel_txt = rel_txt;
	}

	public String getRel_atime() {
		return rel_atime;
	}

	public void setRel_atime(String rel_atime) {
		this.rel_atime = rel_atime;
	}

	public String getRel_utype() {
		return rel_utype;
	}

	public void setRel_utype(String rel_utype) {
		this.rel_utype = rel_utype;
	}

	/**
	 * formatTime is set apart from rel_atime, and nothing here derives the formatted value, so it
	 * stays null until set.
	 */
	private String rel_by_uid;
	private String rel_by_uname;
	private String formatTime;

	public String getRel_by_uid() {
		return rel_by_uid;
	}

	public void setRel_by_uid(String rel_by_uid) {
		this.rel_by_uid = rel_by_uid;
	}

	public String getRel_by_uname() {
		return rel_by_uname;
	}

	public void setRel_by_uname(String rel_by_uname) {
		this.rel_by_uname = rel_by_uname;
	}

	public String getFormatTime() {
		return formatTime;
	}

	public void setFormatTime(String formatTime) {
		this.formatTime = formatTime;
	}
}
