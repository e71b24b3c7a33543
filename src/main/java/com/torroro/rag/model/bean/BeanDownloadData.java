/*
 * Holds a link and the list of HttpBeanAnalyzeResourceData entries tied to it, exposed through
 * plain getters and setters.
 */
package com.torroro.rag.model.bean;

import java.util.List;

public class BeanDownloadData{
	private String link;
	private List<HttpBeanAnalyzeResourceData> resourceDataList;

	public String getLink(){
		return link;
	}
	public List<HttpBeanAnalyzeResourceData> getResourceDataList(){
		return resourceDataList;
	}
	public void setLink(String link){
		this.link = link;
	}
	/**
	 * Stores the caller's list itself, so later changes to it show here.
	 */
	public void setResourceDataList(List<HttpBeanAnalyzeResourceData> list){
		this.resourceDataList = list;
	}
}
