/*
 * Holds the user's invitation data: a share code, a QR code string, the money earned by sharing,
 * and two count-and-money pairs, one for the month and one overall. All values are read-only
 * strings.
 */
package com.belretro.pjl.bean;

/**
 * The invitation data: code, QR code, money earned and the invitation counts.
 */
public class ShareInfo {
    private String share_code;
    private String share_ewm;
    private String pu_money_share;
    private SharetjMonthBean sharetj_month;
    private SharetjAllBean sharetj_all;

    public String getShare_code() {
        return share_code;
    }

    public String getShare_ewm() {
        return share_ewm;
    }

    public String getPu_money_share() {
        return pu_money_share;
    }

    public SharetjMonthBean getSharetj_month() {
        return sharetj_month;
    }

    public SharetjAllBean getSharetj_all() {
        return sharetj_all;
    }

    public static class SharetjMonthBean {
        private String count;
        private String money;

        public String getCount() {
            return count;
        }

        public String getMoney() {
            return money;
        }
    }

    /**
     * SharetjAllBean has the same fields as SharetjMonthBean but is a separate type. The two
     * cannot be swapped or passed to one method typed on either of them.
     */
    public static class SharetjAllBean {
        private String count;
        private String money;

        public String getCount() {
            return count;
        }

        public String getMoney() {
            return money;
        }
    }
}
