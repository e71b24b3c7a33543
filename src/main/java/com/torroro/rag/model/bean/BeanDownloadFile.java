/*
 * Groups the files of one download: a main file, a separate audio file, a subtitle file, and lists
 * of audio and video fragment files. Each has a plain getter and setter with no checks, so any
 * field may be null.
 */
package com.torroro.rag.model.bean;

import java.io.File;
import java.util.List;

public class BeanDownloadFile{
	private File audioFile;
	private List<File> audioFragmentList;
	private File mainFile;
	private File subtitleFile;
	private List<File> videoFragmentList;

	public File getAudioFile(){
		return audioFile;
	}
	public List<File> getAudioFragmentList(){
		return audioFragmentList;
	}
	public File getMainFile(){
		return mainFile;
	}
	public File getSubtitleFile(){
		return subtitleFile;
	}
	public List<File> getVideoFragmentList(){
		return videoFragmentList;
	}
	public void setAudioFile(File file){
		this.audioFile = file;
	}
	/**
	 * Keeps the caller's list reference rather than a copy, so edits made through either side are
	 * shared.
	 */
	public void setAudioFragmentList(List<File> list){
		this.audioFragmentList = list;
	}
	public void setMainFile(File file){
		this.mainFile = file;
	}
	public void setSubtitleFile(File file){
		this.subtitleFile = file;
	}
	public void setVideoFragmentList(List<File> list){
		this.videoFragmentList = list;
	}
}
