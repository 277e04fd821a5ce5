/*
 * Holds one progress entry for each of ten tasks, all of the shared TaskBean type, and presents
 * itself as a list item through MultiItemEntity. Values pass through getters and setters
 * unchanged; getItemType alone adds behaviour, and it returns a fixed value.
 */
package com.belretro.pjl.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TaskProgress implements MultiItemEntity {

    private TaskBean qiandao;
    private TaskBean readArt;
    private TaskBean pariseArt;
    private TaskBean relayArt;
    private TaskBean openShop;
    private TaskBean uploadPro;
    private TaskBean addPurchase;
    private TaskBean addOffer;
    private TaskBean order;
    private TaskBean share;

    public TaskBean getQiandao() {
        return qiandao;
    }

    public void setQiandao(TaskBean qiandao) {
        this.qiandao = qiandao;
    }

    public TaskBean getReadArt() {
        return readArt;
    }

    public void setReadArt(TaskBean readArt) {
        this.readArt = readArt;
    }

    public TaskBean getPariseArt() {
        return pariseArt;
    }

    public void setPariseArt(TaskBean pariseArt) {
        this.pariseArt = pariseArt;
    }

    public TaskBean getRelayArt() {
        return relayArt;
    }

    public void setRelayArt(TaskBean relayArt) {
        this.relayArt = relayArt;
    }

    public TaskBean getOpenShop() {
        return openShop;
    }

    public void setOpenShop(TaskBean openShop) {
        this.openShop = openShop;
    }

    public TaskBean getUploadPro() {
        return uploadPro;
    }

    public void setUploadPro(TaskBean uploadPro) {
        this.uploadPro = uploadPro;
    }

    public TaskBean getAddPurchase() {
        return addPurchase;
    }

    public void setAddPurchase(TaskBean addPurchase) {
        this.addPurchase = addPurchase;
    }

    public TaskBean getAddOffer() {
        return addOffer;
    }

    public void setAddOffer(TaskBean addOffer) {
        this.addOffer = addOffer;
    }

    public TaskBean getOrder() {
        return order;
    }

    public void setOrder(TaskBean order) {
        this.order = order;
    }

    public TaskBean getShare() {
        return share;
    }

    public void setShare(TaskBean share) {
        this.share = share;
    }

    /**
     * Returns the constant 3 whatever the fields hold, so every TaskProgress gets the same item
     * type; a multi-type adapter from the same library reads this value to choose the item's
     * layout, so another entity in that list needs a different value to get a different layout.
     */
    @Override
    public int getItemType() {
        return 3;
    }

    /**
     * One TaskBean type serves all ten members, unlike GrowthBean's ten separate classes, so a
     * helper can take any of them as a TaskBean; it adds now and notice to the same five fields.
     */
    public static class TaskBean {

        private String name;
        private String type;
        private int per;
        private int max;
        /**
         * now is not tied to max: setNow(7) with max 5 keeps 7, so any completion or ratio check
         * is left to the reader, and both ints read 0 when unset.
         */
        private int now;
        private boolean ug_val_id;
        private String notice;

        public int getNow() {
            return now;
        }

        public void setNow(int now) {
            this.now = now;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getPer() {
            return per;
        }

        public void setPer(int per) {
            this.per = per;
        }

        public boolean isUg_val_id() {
            return ug_val_id;
        }

        public void setUg_val_id(boolean ug_val_id) {
            this.ug_val_id = ug_val_id;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }
    }
}
