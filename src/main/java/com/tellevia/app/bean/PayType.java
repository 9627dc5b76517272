/*
 * Models one selectable row. The label is fixed at construction, and only the selected flag
 * changes later, through setSelect. Nothing here clears the flag on other rows.
 */
package com.tellevia.app.bean;

/**
 * One choice in a list (a pay type, or a font): the text shown and whether it is the chosen one.
 */
public class PayType {
    private String remark;
    private boolean select;

    public PayType(String remark, boolean select) {
        this.remark = remark;
        this.select = select;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
