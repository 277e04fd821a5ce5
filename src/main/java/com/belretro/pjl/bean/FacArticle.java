/*
 * Holds a factory part: its id, its name, a list of picture strings and a list of numbers, each
 * pairing a factory with a display string. All fields are read-only through getters and stay null
 * until filled from outside.
 */
package com.belretro.pjl.bean;

import java.util.List;

/**
 * A factory part with its numbers and pictures.
 */
public class FacArticle {
    private String pro_id;
    private String pro_name;
    private List<String> pic;
    private List<NumBean> num;

    public String getPro_id() {
        return pro_id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public List<String> getPic() {
        return pic;
    }

    public List<NumBean> getNum() {
        return num;
    }

    public static class NumBean {
        private String factory;
        private String display;

        public String getFactory() {
            return factory;
        }

        public String getDisplay() {
            return display;
        }
    }
}
