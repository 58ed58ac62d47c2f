/*
 * Plain setters and getters hold the shared state, and setBanks also builds an id-keyed index in
 * itemMap. Base pages overwrite loginModel from the database on each create and register with the
 * single dispatcher created here.
 */
package com.torrizo.safebox.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.torrizo.safebox.data.model.BankInfo;
import com.torrizo.safebox.data.model.login.LoginInfo;

/**
 * A single process-wide instance holds login state, item lists and the event dispatcher. Only
 * setCards takes a lock.
 */
public final class UserSession {

	/**
	 * One dispatcher per session, and so one for the whole process, shared by every base page.
	 */
	private EventDispatcher dispatcher = new EventDispatcher();

	private String sessionKey;
	private String channelId;
	private String token;
	private String versionName;
	private String deviceId;
	private int networkType;
	private long timestamp;

	private LoginInfo loginModel;

	private List<BankInfo> banks;
	private List cards;
	private Map itemMap;

	/**
	 * Turned on by each BaseActivity create and off by events 1 and 3 in the base activities.
	 */
	private boolean debugMode;

	private long createdAt;

	/**
	 * Package-private; UserSessionHolder creates the instance that getInstance returns.
	 */
	UserSession() {
		this.createdAt = System.currentTimeMillis();
	}

	public static UserSession getInstance() {
		return UserSessionHolder.instance;
	}

	/**
	 * Clears only the login model, session key and cards. The token, device id, version name
	 * and banks stay.
	 */
	public final void clearSession() {
		this.loginModel = null;
		this.sessionKey = null;
		this.cards = null;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public final void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public final void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public final void setNetworkType(int networkType) {
		this.networkType = networkType;
	}

	public final void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public final void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final void setLoginModel(LoginInfo loginModel) {
		this.loginModel = loginModel;
	}

	/**
	 * Indexes each bank by getId(); on duplicate ids the later bank wins, so A then B, both with
	 * id 7, leaves 7 mapped to B. A null list clears banks but keeps the previous itemMap.
	 */
	public final void setBanks(final List banks) {

		this.banks = banks;

		if (banks != null) {
			// A fresh map each call, so banks absent from the new list drop out of the index.
			this.itemMap = new HashMap();
			Iterator iterator = banks.iterator();
			while (iterator.hasNext()) {
				BankInfo item = (BankInfo) iterator.next();
				itemMap.put(item.getId(), item);
			}
		}
	}

	/**
	 * Same as setLoginModel.
	 */
	public final void setUserInfo(LoginInfo userInfo) {
		setLoginModel(userInfo);
	}

	public final synchronized void setCards(List cards) {
		this.cards = cards;
	}

	public final EventDispatcher getDispatcher() {
		return dispatcher;
	}

	public final boolean isDebugMode() {
		return debugMode;
	}

	public final int getNetworkType() {
		return networkType;
	}

	public final void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public final String getSessionKey() {
		return sessionKey;
	}

	public final String getChannelId() {
		return channelId;
	}

	public final String getDeviceId() {
		return deviceId;
	}

	public final String getToken() {
		return token;
	}

	public final LoginInfo getLoginModel() {
		return loginModel;
	}

	public final List getBanks() {
		return banks;
	}

	public final Map getItemMap() {
		return itemMap;
	}

	public final List getCards() {
		return cards;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final String getVersionName() {
		return versionName;
	}

}
