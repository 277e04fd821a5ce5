/*
 * Plain data holder for a request record that combines rep_ fields, ord_ fields, per-state status,
 * notice and instruction data, and line-item lists. Every property has a getter and setter that
 * return or store the field directly. No method derives, validates or converts anything, so each
 * raw value and its formatted or typed counterpart (for example rep_apply_time and
 * form_rep_apply_time, or statusArr and statusArrBeans) must each be set by the caller. Five
 * static nested types give typed shapes for nested data and can be created without an outer
 * instance.
 */
package com.belretro.pjl.bean;

import java.util.List;
import java.util.Map;

/**
 * Every setter overwrites the field without checks, and every getter returns the stored reference.
 * Lists and maps handed out here are the same objects the bean holds, so a caller's changes to
 * them show up in later reads.
 */
public class RefuseDetail {

	private String rep_id;
	private String rep_pu_uid;
	private String rep_shop_id;
	private String rep_ord_id;
	private String rep_type;
	private String rep_status;
	/**
	 * Amounts such as rep_money and ord_money are held as text. Any arithmetic or comparison needs
	 * parsing by the caller, and a null or non-numeric string reaches that parse unchanged.
	 */
	private String rep_money;
	private String rep_instructions;
	private String rep_reason;
	/**
	 * Fields typed Object, like this one and the confirm, close, refunded and refuse times below,
	 * accept any value including null. Reading them needs an instanceof check before a cast, since
	 * the getter gives no type guarantee.
	 */
	private Object rep_refuse_reason;
	private String rep_pro_status;
	private String rep_apply_time;
	private Object rep_confirm_time;
	private Object rep_close_time;
	private Object rep_refunded_time;
	private Object rep_refuse_time;
	private Object rep_express_des;
	private Object rep_refund_addr;
	private Object repAddr;
	/**
	 * The form_ fields are independent of the raw times above. Setting rep_apply_time does not
	 * fill form_rep_apply_time, so a display value stays null or stale until it is set on its own.
	 */
	private String form_rep_apply_time;
	private String form_rep_confirm_time;
	private String form_rep_refunded_time;
	private String form_rep_close_time;
	private String form_rep_refuse_time;
	/**
	 * ord_pu_uid and ord_shop_id are stored separately from rep_pu_uid and rep_shop_id, and the
	 * bean does not check that the pairs match.
	 */
	private String pur_vin;
	private String ord_status;
	private String ord_pu_uid;
	private String ord_shop_id;
	private String ord_money;
	private String ord_model_info;
	private String ord_pur_imgs;
	private String ord_addr;
	private String ord_atime;
	/**
	 * modArr and addrArr accept any object, while ModArrBean and AddrArrBean are separate nested
	 * types. Nothing in this class turns these Object values into those types.
	 */
	private Object modArr;
	private Object addrArr;
	/**
	 * ordFormTime is stored apart from ord_atime, and this class never derives one from the other.
	 */
	private String ordFormTime;
	/**
	 * As a primitive, lessTime reads as 0 when never set, so an unset value cannot be told apart
	 * from a real zero; all other fields default to null.
	 */
	private long lessTime;
	/**
	 * proArr is typed with ProBean, a type declared outside this class, not the nested ProArrBean.
	 * Code that reads odp_ fields through ProArrBean therefore works on a different type from this
	 * list's elements.
	 */
	private List<ProBean> proArr;
	/**
	 * statusArr, noticeArr and instArr hold untyped data; statusArrBeans, noticeArrBeans and
	 * instArrBeans hold typed lists; statusArrBean, noticeArrBean and instArrBean hold single
	 * typed values. All nine are set independently, so keeping them consistent is up to whoever
	 * fills the bean.
	 */
	private Object statusArr;
	private Object noticeArr;
	private Object instArr;
	private List<StatusArrBean> statusArrBeans;
	private List<NoticeArrBean> noticeArrBeans;
	private List<InstArrBean> instArrBeans;
	/**
	 * statusArrMap looks up a StatusArrBean by String key. With a standard Map each key holds one
	 * value, so a second put under the same key replaces the first.
	 */
	private Map<String, StatusArrBean> statusArrMap;
	private StatusArrBean statusArrBean;
	private NoticeArrBean noticeArrBean;
	private InstArrBean instArrBean;

	public String getRep_id() {
		return rep_id;
	}

	public void setRep_id(String rep_id) {
		this.rep_id = rep_id;
	}

	public String getRep_pu_uid() {
		return rep_pu_uid;
	}

	public void setRep_pu_uid(String rep_pu_uid) {
		this.rep_pu_uid = rep_pu_uid;
	}

	public String getRep_shop_id() {
		return rep_shop_id;
	}

	public void setRep_shop_id(String rep_shop_id) {
		this.rep_shop_id = rep_shop_id;
	}

	public String getRep_ord_id() {
		return rep_ord_id;
	}

	public void setRep_ord_id(String rep_ord_id) {
		this.rep_ord_id = rep_ord_id;
	}

	public String getRep_type() {
		return rep_type;
	}

	public void setRep_type(String rep_type) {
		this.rep_type = rep_type;
	}

	public String getRep_status() {
		return rep_status;
	}

	public void setRep_status(String rep_status) {
		this.rep_status = rep_status;
	}

	public String getRep_money() {
		return rep_money;
	}

	public void setRep_money(String rep_money) {
		this.rep_money = rep_money;
	}

	public String getRep_instructions() {
		return rep_instructions;
	}

	public void setRep_instructions(String rep_instructions) {
		this.rep_instructions = rep_instructions;
	}

	public String getRep_reason() {
		return rep_reason;
	}

	public void setRep_reason(String rep_reason) {
		this.rep_reason = rep_reason;
	}

	public Object getRep_refuse_reason() {
		return rep_refuse_reason;
	}

	public void setRep_refuse_reason(Object rep_refuse_reason) {
		this.rep_refuse_reason = rep_refuse_reason;
	}

	public String getRep_pro_status() {
		return rep_pro_status;
	}

	public void setRep_pro_status(String rep_pro_status) {
		this.rep_pro_status = rep_pro_status;
	}

	public String getRep_apply_time() {
		return rep_apply_time;
	}

	public void setRep_apply_time(String rep_apply_time) {
		this.rep_apply_time = rep_apply_time;
	}

	public Object getRep_confirm_time() {
		return rep_confirm_time;
	}

	public void setRep_confirm_time(Object rep_confirm_time) {
		this.rep_confirm_time = rep_confirm_time;
	}

	public Object getRep_close_time() {
		return rep_close_time;
	}

	public void setRep_close_time(Object rep_close_time) {
		this.rep_close_time = rep_close_time;
	}

	public Object getRep_refunded_time() {
		return rep_refunded_time;
	}

	public void setRep_refunded_time(Object rep_refunded_time) {
		this.rep_refunded_time = rep_refunded_time;
	}

	public Object getRep_refuse_time() {
		return rep_refuse_time;
	}

	public void setRep_refuse_time(Object rep_refuse_time) {
		this.rep_refuse_time = rep_refuse_time;
	}

	public Object getRep_express_des() {
		return rep_express_des;
	}

	public void setRep_express_des(Object rep_express_des) {
		this.rep_express_des = rep_express_des;
	}

	public Object getRep_refund_addr() {
		return rep_refund_addr;
	}

	public void setRep_refund_addr(Object rep_refund_addr) {
		this.rep_refund_addr = rep_refund_addr;
	}

	public Object getRepAddr() {
		return repAddr;
	}

	public void setRepAddr(Object repAddr) {
		this.repAddr = repAddr;
	}

	public String getForm_rep_apply_time() {
		return form_rep_apply_time;
	}

	public void setForm_rep_apply_time(String form_rep_apply_time) {
		this.form_rep_apply_time = form_rep_apply_time;
	}

	public String getForm_rep_confirm_time() {
		return form_rep_confirm_time;
	}

	public void setForm_rep_confirm_time(String form_rep_confirm_time) {
		this.form_rep_confirm_time = form_rep_confirm_time;
	}

	public String getForm_rep_refunded_time() {
		return form_rep_refunded_time;
	}

	public void setForm_rep_refunded_time(String form_rep_refunded_time) {
		this.form_rep_refunded_time = form_rep_refunded_time;
	}

	public String getForm_rep_close_time() {
		return form_rep_close_time;
	}

	public void setForm_rep_close_time(String form_rep_close_time) {
		this.form_rep_close_time = form_rep_close_time;
	}

	public String getForm_rep_refuse_time() {
		return form_rep_refuse_time;
	}

	public void setForm_rep_refuse_time(String form_rep_refuse_time) {
		this.form_rep_refuse_time = form_rep_refuse_time;
	}

	public String getPur_vin() {
		return pur_vin;
	}

	public void setPur_vin(String pur_vin) {
		this.pur_vin = pur_vin;
	}

	public String getOrd_status() {
		return ord_status;
	}

	public void setOrd_status(String ord_status) {
		this.ord_status = ord_status;
	}

	public String getOrd_pu_uid() {
		return ord_pu_uid;
	}

	public void setOrd_pu_uid(String ord_pu_uid) {
		this.ord_pu_uid = ord_pu_uid;
	}

	public String getOrd_shop_id() {
		return ord_shop_id;
	}

	public void setOrd_shop_id(String ord_shop_id) {
		this.ord_shop_id = ord_shop_id;
	}

	public String getOrd_money() {
		return ord_money;
	}

	public void setOrd_money(String ord_money) {
		this.ord_money = ord_money;
	}

	public String getOrd_model_info() {
		return ord_model_info;
	}

	public void setOrd_model_info(String ord_model_info) {
		this.ord_model_info = ord_model_info;
	}

	public String getOrd_pur_imgs() {
		return ord_pur_imgs;
	}

	public void setOrd_pur_imgs(String ord_pur_imgs) {
		this.ord_pur_imgs = ord_pur_imgs;
	}

	public String getOrd_addr() {
		return ord_addr;
	}

	public void setOrd_addr(String ord_addr) {
		this.ord_addr = ord_addr;
	}

	public String getOrd_atime() {
		return ord_atime;
	}

	public void setOrd_atime(String ord_atime) {
		this.ord_atime = ord_atime;
	}

	public Object getModArr() {
		return modArr;
	}

	public void setModArr(Object modArr) {
		this.modArr = modArr;
	}

	public Object getAddrArr() {
		return addrArr;
	}

	public void setAddrArr(Object addrArr) {
		this.addrArr = addrArr;
	}

	public String getOrdFormTime() {
		return ordFormTime;
	}

	public void setOrdFormTime(String ordFormTime) {
		this.ordFormTime = ordFormTime;
	}

	public long getLessTime() {
		return lessTime;
	}

	public void setLessTime(long lessTime) {
		this.lessTime = lessTime;
	}

	/**
	 * Returns the stored list itself, so adding or removing items through it changes this bean. It
	 * returns null when setProArr was never called.
	 */
	public List<ProBean> getProArr() {
		return proArr;
	}

	public void setProArr(List<ProBean> proArr) {
		this.proArr = proArr;
	}

	public Object getStatusArr() {
		return statusArr;
	}

	public void setStatusArr(Object statusArr) {
		this.statusArr = statusArr;
	}

	public Object getNoticeArr() {
		return noticeArr;
	}

	public void setNoticeArr(Object noticeArr) {
		this.noticeArr = noticeArr;
	}

	public Object getInstArr() {
		return instArr;
	}

	public void setInstArr(Object instArr) {
		this.instArr = instArr;
	}

	public List<StatusArrBean> getStatusArrBeans() {
		return statusArrBeans;
	}

	public void setStatusArrBeans(List<StatusArrBean> statusArrBeans) {
		this.statusArrBeans = statusArrBeans;
	}

	public List<NoticeArrBean> getNoticeArrBeans() {
		return noticeArrBeans;
	}

	public void setNoticeArrBeans(List<NoticeArrBean> noticeArrBeans) {
		this.noticeArrBeans = noticeArrBeans;
	}

	public List<InstArrBean> getInstArrBeans() {
		return instArrBeans;
	}

	public void setInstArrBeans(List<InstArrBean> instArrBeans) {
		this.instArrBeans = instArrBeans;
	}

	public Map<String, StatusArrBean> getStatusArrMap() {
		return statusArrMap;
	}

	public void setStatusArrMap(Map<String, StatusArrBean> statusArrMap) {
		this.statusArrMap = statusArrMap;
	}

	/**
	 * statusArrBean is held apart from statusArrMap and statusArrBeans, and setting it does not
	 * add it to either.
	 */
	public StatusArrBean getStatusArrBean() {
		return statusArrBean;
	}

	public void setStatusArrBean(StatusArrBean statusArrBean) {
		this.statusArrBean = statusArrBean;
	}

	public NoticeArrBean getNoticeArrBean() {
		return noticeArrBean;
	}

	public void setNoticeArrBean(NoticeArrBean noticeArrBean) {
		this.noticeArrBean = noticeArrBean;
	}

	public InstArrBean getInstArrBean() {
		return instArrBean;
	}

	public void setInstArrBean(InstArrBean instArrBean) {
		this.instArrBean = instArrBean;
	}

	/**
	 * Holds one String per state key: wait, refuse, refunded, close, confirm and refundpro.
	 * NoticeArrBean and InstArrBean use the same six key names but hold lists of strings, so code
	 * that maps one state across all three must use matching names.
	 */
	public static class StatusArrBean {
		private String wait;

		public String getWait() {
			return wait;
		}

		public void setWait(String wait) {
			this.wait = wait;
		}

		private String refuse;
		private String refunded;
		private String close;
		private String confirm;
		private String refundpro;

		public String getRefuse() {
			return refuse;
		}

		public void setRefuse(String refuse) {
			this.refuse = refuse;
		}

		public String getRefunded() {
			return refunded;
		}

		public void setRefunded(String refunded) {
			this.refunded = refunded;
		}

		public String getClose() {
			return close;
		}

		public void setClose(String close) {
			this.close = close;
		}

		public String getConfirm() {
			return confirm;
		}

		public void setConfirm(String confirm) {
			this.confirm = confirm;
		}

		public String getRefundpro() {
			return refundpro;
		}

		public void setRefundpro(String refundpro) {
			this.refundpro = refundpro;
		}
	}

	/**
	 * name, tel and addr are plain strings with no format check, so empty or null values pass
	 * through unchanged.
	 */
	public static class AddrArrBean {

		private String name;
		private String tel;
		private String addr;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getTel() {
			return tel;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

		public String getAddr() {
			return addr;
		}

		public void setAddr(String addr) {
			this.addr = addr;
		}
	}

	/**
	 * Each state key maps to a list of strings, so a state can carry several entries or none. A
	 * null list and an empty list are distinct, so iterating code must check for null first.
	 */
	public static class NoticeArrBean {
		private List<String> wait;

		public List<String> getWait() {
			return wait;
		}

		public void setWait(List<String> wait) {
			this.wait = wait;
		}

		private List<String> refuse;
		private List<String> confirm;
		private List<String> refundpro;
		private List<String> close;
		private List<String> refunded;

		public List<String> getRefuse() {
			return refuse;
		}

		public void setRefuse(List<String> refuse) {
			this.refuse = refuse;
		}

		public List<String> getConfirm() {
			return confirm;
		}

		public void setConfirm(List<String> confirm) {
			this.confirm = confirm;
		}

		public List<String> getRefundpro() {
			return refundpro;
		}

		public void setRefundpro(List<String> refundpro) {
			this.refundpro = refundpro;
		}

		public List<String> getClose() {
			return close;
		}

		public void setClose(List<String> close) {
			this.close = close;
		}

		public List<String> getRefunded() {
			return refunded;
		}

		public void setRefunded(List<String> refunded) {
			this.refunded = refunded;
		}
	}

	/**
	 * mod3_id, brand_id and model are stored as given. The ids are text, so comparing them
	 * numerically needs parsing.
	 */
	public static class ModArrBean {

		private String mod3_id;

		public String getMod3_id() {
			return mod3_id;
		}

		public void setMod3_id(String mod3_id) {
			this.mod3_id = mod3_id;
		}

		private String brand_id;
		private String model;

		public String getBrand_id() {
			return brand_id;
		}

		public void setBrand_id(String brand_id) {
			this.brand_id = brand_id;
		}

		public String getModel() {
			return model;
		}

		public void setModel(String model) {
			this.model = model;
		}
	}

	/**
	 * Has the same six list-valued state keys as NoticeArrBean but is a distinct type. Values
	 * cannot be assigned from one to the other without copying field by field.
	 */
	public static class InstArrBean {
		private List<String> wait;

		public List<String> getWait() {
			return wait;
		}

		public void setWait(List<String> wait) {
			this.wait = wait;
		}

		private List<String> refuse;
		private List<String> confirm;
		private List<String> refundpro;
		private List<String> close;
		private List<String> refunded;

		public List<String> getRefuse() {
			return refuse;
		}

		public void setRefuse(List<String> refuse) {
			this.refuse = refuse;
		}

		public List<String> getConfirm() {
			return confirm;
		}

		public void setConfirm(List<String> confirm) {
			this.confirm = confirm;
		}

		public List<String> getRefundpro() {
			return refundpro;
		}

		public void setRefundpro(List<String> refundpro) {
			this.refundpro = refundpro;
		}

		public List<String> getClose() {
			return close;
		}

		public void setClose(List<String> close) {
			this.close = close;
		}

		public List<String> getRefunded() {
			return refunded;
		}

		public void setRefunded(List<String> refunded) {
			this.refunded = refunded;
		}
	}

	/**
	 * All line-item fields are strings, and odp_money is never computed from odp_price and
	 * odp_count here. For a line with price "2.50" and count "3", odp_money reads "7.50" only if
	 * the caller sets that value.
	 */
	public static class ProArrBean {

		private String odp_id;

		public String getOdp_id() {
			return odp_id;
		}

		public void setOdp_id(String odp_id) {
			this.odp_id = odp_id;
		}

		private String odp_pup_name;

		public String getOdp_pup_name() {
			return odp_pup_name;
		}

		public void setOdp_pup_name(String odp_pup_name) {
			this.odp_pup_name = odp_pup_name;
		}

		private String odp_pup_number;
		private String odp_quality;
		private String odp_price;
		private String odp_money;
		private String odp_count;

		public String getOdp_pup_number() {
			return odp_pup_number;
		}

		public void setOdp_pup_number(String odp_pup_number) {
			this.odp_pup_number = odp_pup_number;
		}

		public String getOdp_quality() {
			return odp_quality;
		}

		public void setOdp_quality(String odp_quality) {
			this.odp_quality = odp_quality;
		}

		public String getOdp_price() {
			return odp_price;
		}

		public void setOdp_price(String odp_price) {
			this.odp_price = odp_price;
		}

		public String getOdp_money() {
			return odp_money;
		}

		public void setOdp_money(String odp_money) {
			this.odp_money = odp_money;
		}

		public String getOdp_count() {
			return odp_count;
		}

		public void setOdp_count(String odp_count) {
			this.odp_count = odp_count;
		}
	}
}
