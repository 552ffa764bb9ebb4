/*
 * Filled by Gson from the app_id, name and image keys; the adapter shows the name and image and
 * opens appId in the store.
 */
package com.pribetor.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped recommended font app.
 */
public class MoreFont {

	@SerializedName("app_id")
	private String appId;
	@SerializedName("name")
	private String name;
	@SerializedName("image")
	private String image;

	public String getAppId() {
		return appId;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}
}
