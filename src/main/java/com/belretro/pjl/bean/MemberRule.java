/*
 * Holds a code and a name with plain accessors and a readable toString.
 */
package com.belretro.pjl.bean;

public class MemberRule {
    private String smr_code;
    private String smr_name;

    public String getSmr_code() {
        return smr_code;
    }

    public void setSmr_code(String smr_code) {
        this.smr_code = smr_code;
    }

    public String getSmr_name() {
        return smr_name;
    }

    public void setSmr_name(String smr_name) {
        this.smr_name = smr_name;
    }

    /**
     * Null fields print as the word null inside the quotes. For example, code "A" with no name
     * yields MemberRule{smr_code='A', smr_name='null'}.
     */
    @Override
    public String toString() {
        return "MemberRule{" +
                "smr_code='" + smr_code + '\'' +
                ", smr_name='" + smr_name + '\'' +
                '}';
    }
}
