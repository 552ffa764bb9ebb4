/*
 * Parses a JSON service envelope with a status, server time, message and untyped data. Data can
 * then be re-read as JSON or converted to a caller-supplied class.
 */
package com.pribetor.model;

import com.pribetor.helper.GsonFactory;
import com.google.gson.annotations.SerializedName;

public class ServiceResponse {

	@SerializedName("status")
	private int responseStatus;
	@SerializedName("server_time")
	private long serverTime;
	@SerializedName("message")
	private String message;	

	@SerializedName("data")
	private Object data;

	/**
	 * Private, so instances come only from from() or from Gson.
	 */
	private ServiceResponse() {
	}

	/**
	 * Accepts a byte array, decoded with the platform default charset, a String, or any other
	 * object's toString(). A null argument throws immediately.
	 */
	public static ServiceResponse from(Object responseData) {
		if (responseData == null) {
			throw new NullPointerException("Response Data is NULL");
		}
		String data = null;
		if (responseData instanceof byte[]) {
			data = new String((byte[]) responseData);
		} else if (responseData instanceof String) {
			data = (String) responseData;
		} else {
			data = responseData.toString();
		}

		return GsonFactory.createGson().fromJson(data, ServiceResponse.class);
	}

	/**
	 * Serialises data back to JSON; a null data field gives "null".
	 */
	public String getDataString() {
		return GsonFactory.createGson().toJson(getData());
	}

	/**
	 * Because data is declared as Object, Gson parses it into a generic form. Re-serialising it
	 * and parsing the result into mappedClass produces a typed object.
	 */
	public <T> T mapDataType(Class<T> mappedClass) {
		return GsonFactory.createGson().fromJson(getDataString(), mappedClass);
	}

	public int getResponseStatus() {
		return responseStatus;
	}

	public long getServerTime() {
		return serverTime;
	}

	public Object getData() {
		return data;
	}

	public void setResponseStatus(int responseStatus) {
		this.responseStatus = responseStatus;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
