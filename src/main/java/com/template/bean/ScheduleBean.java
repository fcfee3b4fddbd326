/*
 * One schedule entry, all as strings: name, date, start and end time, description and ids.
 */
package com.template.bean;

/**
 * One entry of the server JSON that JsonParser reads.
 */
public class ScheduleBean {

	private String description = "";
	private String endTime = "";
	/**
	 * eventId and id have setters only; no getter here reads them back.
	 */
	private String eventId = "";
	private String id = "";
	/**
	 * Date and times are stored exactly as given. favoriteScheduleAdapter joins start and end with
	 * a hyphen without parsing them.
	 */
	private String scheduleDate = "";
	private String scheduleName = "";
	private String startTime = "";

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getScheduleDate() {
		return scheduleDate;
	}

	public void setScheduleDate(String scheduleDate) {
		this.scheduleDate = scheduleDate;
	}

	public String getScheduleName() {
		return scheduleName;
	}

	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
