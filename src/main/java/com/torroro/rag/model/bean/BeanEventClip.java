/*
 * Wraps one list of picker media results so it can travel as a single object; the constructor and
 * setter store the list reference as given, and the getter returns that same list.
 */
package com.torroro.rag.model.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * 剪切裁剪
 */
public class BeanEventClip {

    private ArrayList<LocalMedia> result;

    public BeanEventClip(ArrayList<LocalMedia> result) {
        this.result = result;
    }

    public ArrayList<LocalMedia> getResult() {
        return this.result;
    }

    public void setResult(ArrayList<LocalMedia> result) {
        this.result = result;
    }

}
