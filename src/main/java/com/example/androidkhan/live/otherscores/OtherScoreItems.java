/*
 * Holder for one match entry with id, title and description strings; the description can be set
 * but has no getter.
 */
package com.example.androidkhan.live.otherscores;

public class OtherScoreItems {

	String match_id, title, description;

	public String getMatch_id() {
		return match_id;
	}

	public void setMatch_id(String match_id) {
		this.match_id = match_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
