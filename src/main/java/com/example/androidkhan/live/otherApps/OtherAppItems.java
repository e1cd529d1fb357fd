/*
 * Plain holder for one entry of the other-apps list: name, description, image and link strings,
 * each with a getter and setter and no checks.
 */
package com.example.androidkhan.live.otherApps;

public class OtherAppItems {

	/**
	 * All four stay null until set.
	 */
	String appName, appDescription, appImg, appLink;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppDescription() {
		return appDescription;
	}

	public void setAppDescription(String appDescription) {
		this.appDescription = appDescription;
	}

	public String getAppImg() {
		return appImg;
	}

	public void setAppImg(String appImg) {
		this.appImg = appImg;
	}

	public String getAppLink() {
		return appLink;
	}

	public void setAppLink(String appLink) {
		this.appLink = appLink;
	}
}
