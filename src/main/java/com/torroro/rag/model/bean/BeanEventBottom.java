/*
 * Carries the index of a selected bottom item as a plain int, which reads 0 until it is set.
 */
package com.torroro.rag.model.bean;

public class BeanEventBottom {

    private int selectItemIndex;

    public int getSelectItemIndex() {
        return this.selectItemIndex;
    }

    public void setSelectItemIndex(int selectItemIndex) {
        this.selectItemIndex = selectItemIndex;
    }

}
