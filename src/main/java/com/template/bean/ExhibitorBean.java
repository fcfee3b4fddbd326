/*
 * Holds one exhibitor's data, all as strings: company, contact, country, hall, booth, type,
 * description, e-mail, image, URL and ids. Each field is written through its own setter.
 * favoriteExhibitorAdapter reads the company, country, hall and booth.
 */
package com.template.bean;

/**
 * One entry of the server JSON that JsonParser reads.
 */
public class ExhibitorBean {

	/**
	 * All fields start as "", so a value the JSON lacks reads as an empty string rather than null.
	 */
	private String boothNum = "";
	private String companyName = "";
	private String contactPerson = "";
	private String country = "";
	private String description = "";
	private String email = "";
	private String eventId = "";
	private String exhibitorType = "";
	private String hallNo = "";
	private String id = "";
	private String image = "";
	private String productInfo = "";
	private String url = "";

	public String getBoothNum() {
		return boothNum;
	}

	public void setBoothNum(String boothNum) {
		this.boothNum = boothNum;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * contactPerson, eventId, id and productInfo have setters only; no getter in this class reads
	 * them back.
	 */
	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getExhibitorType() {
		return exhibitorType;
	}

	public void setExhibitorType(String exhibitorType) {
		this.exhibitorType = exhibitorType;
	}

	/**
	 * The hall getter and setter spell the field with a lower-case h (gethallNo, sethallNo), and
	 * callers must use those exact names.
	 */
	public String gethallNo() {
		return hallNo;
	}

	public void sethallNo(String hallNo) {
		this.hallNo = hallNo;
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

	public void setProductInfo(String productInfo) {
		this.productInfo = productInfo;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
