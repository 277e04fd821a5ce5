/*
 * Data holder for a registration record with shopr_ fields, an owner id, two int values and
 * several lists, each exposed through a getter and setter that return or store the field directly.
 * Several fields are typed Object or List<Object>, while the nested static classes License,
 * ServesBean, ShoprWorktimeBean and ShoprCheckbyBean sit alongside them. This class never converts
 * between the two, so any mapping happens elsewhere. The int fields default to 0 when unset and
 * the rest default to null.
 */
package com.belretro.pjl.bean;

import java.util.List;

public class RegisterRepairInfo {

	private String shopr_id;
	/**
	 * shopr_status is an int, so an unset status reads as 0 and cannot be told apart from an
	 * explicit 0.
	 */
	private int shopr_status;
	private String shopr_name;
	private String shopr_logo;
	private String pu_uid;
	private String shopr_addr;
	private String shopr_tel;
	/**
	 * shopr_license, shopr_worktime and shopr_checkby accept any object. Callers must test the
	 * runtime type before casting, for example before treating the value as a License.
	 */
	private Object shopr_license;
	private String shopr_gongwei;
	private String shopr_worker;
	private String shopr_youhui;
	private Object shopr_worktime;
	private Object shopr_checkby;
	/**
	 * enter_year is a plain int with no range check, so zero or negative values are accepted.
	 */
	private int enter_year;
	/**
	 * shopr_pct_ids and shopr_pct are separate lists, as are shopr_img and shopr_imgorg. Nothing
	 * keeps paired lists the same length or order, so pairing items by index relies on whoever
	 * fills them.
	 */
	private List<String> shopr_pct_ids;
	private List<String> shopr_img;
	/**
	 * serves is a List<Object>, so its elements may be of any type and are not guaranteed to be
	 * ServesBean instances.
	 */
	private List<Object> serves;
	private List<String> shopr_imgorg;
	private List<String> shopr_pct;

	public String getShopr_id() {
		return shopr_id;
	}

	public void setShopr_id(String shopr_id) {
		this.shopr_id = shopr_id;
	}

	public int getShopr_status() {
		return shopr_status;
	}

	public void setShopr_status(int shopr_status) {
		this.shopr_status = shopr_status;
	}

	public String getShopr_name() {
		return shopr_name;
	}

	public void setShopr_name(String shopr_name) {
		this.shopr_name = shopr_name;
	}

	public String getShopr_logo() {
		return shopr_logo;
	}

	public void setShopr_logo(String shopr_logo) {
		this.shopr_logo = shopr_logo;
	}

	public String getPu_uid() {
		return pu_uid;
	}

	public void setPu_uid(String pu_uid) {
		this.pu_uid = pu_uid;
	}

	public String getShopr_addr() {
		return shopr_addr;
	}

	public void setShopr_addr(String shopr_addr) {
		this.shopr_addr = shopr_addr;
	}

	public String getShopr_tel() {
		return shopr_tel;
	}

	public void setShopr_tel(String shopr_tel) {
		this.shopr_tel = shopr_tel;
	}

	public Object getShopr_license() {
		return shopr_license;
	}

	public void setShopr_license(Object shopr_license) {
		this.shopr_license = shopr_license;
	}

	public String getShopr_gongwei() {
		return shopr_gongwei;
	}

	public void setShopr_gongwei(String shopr_gongwei) {
		this.shopr_gongwei = shopr_gongwei;
	}

	public String getShopr_worker() {
		return shopr_worker;
	}

	public void setShopr_worker(String shopr_worker) {
		this.shopr_worker = shopr_worker;
	}

	public String getShopr_youhui() {
		return shopr_youhui;
	}

	public void setShopr_youhui(String shopr_youhui) {
		this.shopr_youhui = shopr_youhui;
	}

	public Object getShopr_worktime() {
		return shopr_worktime;
	}

	public void setShopr_worktime(Object shopr_worktime) {
		this.shopr_worktime = shopr_worktime;
	}

	public Object getShopr_checkby() {
		return shopr_checkby;
	}

	public void setShopr_checkby(Object shopr_checkby) {
		this.shopr_checkby = shopr_checkby;
	}

	public int getEnter_year() {
		return enter_year;
	}

	public void setEnter_year(int enter_year) {
		this.enter_year = enter_year;
	}

	public List<String> getShopr_pct_ids() {
		return shopr_pct_ids;
	}

	public void setShopr_pct_ids(List<String> shopr_pct_ids) {
		this.shopr_pct_ids = shopr_pct_ids;
	}

	public List<String> getShopr_img() {
		return shopr_img;
	}

	public void setShopr_img(List<String> shopr_img) {
		this.shopr_img = shopr_img;
	}

	public List<Object> getServes() {
		return serves;
	}

	public void setServes(List<Object> serves) {
		this.serves = serves;
	}

	public List<String> getShopr_imgorg() {
		return shopr_imgorg;
	}

	public void setShopr_imgorg(List<String> shopr_imgorg) {
		this.shopr_imgorg = shopr_imgorg;
	}

	public List<String> getShopr_pct() {
		return shopr_pct;
	}

	public void setShopr_pct(List<String> shopr_pct) {
		this.shopr_pct = shopr_pct;
	}

	/**
	 * Each image name has its own _url field that is set separately. Setting license leaves
	 * license_url untouched, so the two can disagree.
	 */
	public static class License {

		private String license;
		private String license_url;
		private String idcardimg0;
		private String idcardimg0_url;
		private String idcardimg1;
		private String idcardimg1_url;

		public String getLicense() {
			return license;
		}

		public void setLicense(String license) {
			this.license = license;
		}

		public String getIdcardimg0() {
			return idcardimg0;
		}

		public void setIdcardimg0(String idcardimg0) {
			this.idcardimg0 = idcardimg0;
		}

		public String getIdcardimg1() {
			return idcardimg1;
		}

		public void setIdcardimg1(String idcardimg1) {
			this.idcardimg1 = idcardimg1;
		}

		public String getLicense_url() {
			return license_url;
		}

		public void setLicense_url(String license_url) {
			this.license_url = license_url;
		}

		public String getIdcardimg0_url() {
			return idcardimg0_url;
		}

		public void setIdcardimg0_url(String idcardimg0_url) {
			this.idcardimg0_url = idcardimg0_url;
		}

		public String getIdcardimg1_url() {
			return idcardimg1_url;
		}

		public void setIdcardimg1_url(String idcardimg1_url) {
			this.idcardimg1_url = idcardimg1_url;
		}
	}

	/**
	 * Pairs an id with a name, both stored as strings with no check that either is present.
	 */
	public static class ServesBean {

		private String reps_id;
		private String reps_name;

		public String getReps_id() {
			return reps_id;
		}

		public void setReps_id(String reps_id) {
			this.reps_id = reps_id;
		}

		public String getReps_name() {
			return reps_name;
		}

		public void setReps_name(String reps_name) {
			this.reps_name = reps_name;
		}
	}

	/**
	 * bweek, eweek, btime and etime are free text, and nothing checks that a start value comes
	 * before its end value.
	 */
	public static class ShoprWorktimeBean {

		private String bweek;
		private String eweek;
		private String btime;
		private String etime;

		public String getBweek() {
			return bweek;
		}

		public void setBweek(String bweek) {
			this.bweek = bweek;
		}

		public String getEweek() {
			return eweek;
		}

		public void setEweek(String eweek) {
			this.eweek = eweek;
		}

		public String getBtime() {
			return btime;
		}

		public void setBtime(String btime) {
			this.btime = btime;
		}

		public String getEtime() {
			return etime;
		}

		public void setEtime(String etime) {
			this.etime = etime;
		}
	}

	/**
	 * result and time are ints defaulting to 0, so an unset result cannot be told apart from a
	 * stored 0. name and remark may be null.
	 */
	public static class ShoprCheckbyBean {

		private String name;
		private int result;
		private String remark;
		private int time;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getResult() {
			return result;
		}

		public void setResult(int result) {
			this.result = result;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public int getTime() {
			return time;
		}

		public void setTime(int time) {
			this.time = time;
		}
	}
}
