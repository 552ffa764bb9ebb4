/*
 * Holds one campaign as Gson reads it from JSON: text for the row, an icon and an Action to run.
 * Nothing here sets the fields, and any whose key is absent stays null.
 */
package com.pribetor.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped campaign of the Best app screen.
 */
public class Campaign {

	@SerializedName("title")
	private String title;
	@SerializedName("description")
	private String description;
	@SerializedName("download")
	private String download;
	@SerializedName("icon")
	private String icon;
	@SerializedName("action")
	private Action action;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getDownload() {
		return download;
	}

	public String getIcon() {
		return icon;
	}

	public Action getAction() {
		return action;
	}
}
