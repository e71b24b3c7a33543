package com.torroro.rag.model.bean;

/**
 * One app-control switch of the backend: its name and whether it is open (0 = off).
 */
public class HttpBeanAppControl {
    private String name;
    private int isOpen;

    public String getName() {
        return this.name;
    }

    public int getIsOpen() {
        return this.isOpen;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
}
