/*
 * Mutable record of one download's state: its link, a numeric status, progress kept both as an int
 * and as a string, its queue position, counts of successful and failed saves, and an exception
 * message. Setters store values without validation, so ranges and agreement between the two
 * progress fields rest with callers.
 */
package com.torroro.rag.model.bean;

public class BeanDownloadStatus{
	/**
	 * The string fields start as null and the int fields start at 0 until set.
	 */
	private String exceptionMessage;
	private String link;
	private int progressI;
	private String progressS;
	private int queueIndex;
	private int saveFailCount;
	private int saveSuccessCount;
	private int status;

	public String getExceptionMessage(){
		return exceptionMessage;
	}
	public String getLink(){
		return link;
	}
	public int getProgressI(){
		return progressI;
	}
	public String getProgressS(){
		return progressS;
	}
	public int getQueueIndex(){
		return queueIndex;
	}
	public int getSaveFailCount(){
		return saveFailCount;
	}
	public int getSaveSuccessCount(){
		return saveSuccessCount;
	}
	public int getStatus(){
		return status;
	}
	public void setExceptionMessage(String str){
		this.exceptionMessage = str;
	}
	public void setLink(String str){
		this.link = str;
	}
	public void setProgressI(int i){
		this.progressI = i;
	}
	public void setProgressS(String str){
		this.progressS = str;
	}
	public void setQueueIndex(int i){
		this.queueIndex = i;
	}
	public void setSaveFailCount(int i){
		this.saveFailCount = i;
	}
	public void setSaveSuccessCount(int i){
		this.saveSuccessCount = i;
	}
	public void setStatus(int i){
		this.status = i;
	}
}
