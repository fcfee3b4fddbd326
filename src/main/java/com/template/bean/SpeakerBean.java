/*
 * One speaker's data, all as strings, written field by field through setters.
 * favoriteSpeakerAdapter and SpeakerAdapter read its name, designation and company.
 */
package com.template.bean;

/**
 * One entry of the server JSON that JsonParser reads.
 */
public class SpeakerBean {

	private String companyName = "";
	private String description = "";
	private String designation = "";
	/**
	 * The only protected field, so the CountryPavilionBean subclass can read it; SpeakerBean
	 * itself offers only a setter for it.
	 */
	protected String email = "";
	private String eventId = "";
	private String id = "";
	private String image = "";
	/**
	 * imageAvail is a separate string from image and has no getter here.
	 */
	private String imageAvail = "";
	private String linkedin = "";
	private String speakerName = "";
	private String twitterId = "";

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	/**
	 * The setters for email, eventId, id, imageAvail, linkedin and twitterId have no matching
	 * getter in this class.
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setImageAvail(String imageAvail) {
		this.imageAvail = imageAvail;
	}

	public void setLinkedin(String linkedin) {
		this.linkedin = linkedin;
	}

	public String getSpeakerName() {
		return speakerName;
	}

	public void setSpeakerName(String speakerName) {
		this.speakerName = speakerName;
	}

	public void setTwitterId(String twitterId) {
		this.twitterId = twitterId;
	}
}
