/*
 * Builds a Homework from a JSON object and tags the record with the given receiver id. The
 * publisher id, name and status come from the nested publisher object.
 */
package com.renvivex.libcare.util;

import com.renvivex.pass.dao.Homework;
import com.renvivex.pass.dao.NoticePublisher;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkParser {
	
	/**
	 * Every key is read with a throwing getter, so a missing or mistyped field raises
	 * JSONException and no Homework is returned. postedAt is read as milliseconds since the epoch,
	 * and the publisher's status goes into subjectType.
	 */
	public static Homework parseHomework(JSONObject hObj, String receiverId) throws JSONException{
		Homework homework = new Homework();
		homework.setHomeworkId(hObj.getString("id"));
		homework.setBody(hObj.getString("body"));
		homework.setThumbnailPic(hObj.getString("thumbnailPic"));
		homework.setPublishDate(new Date(hObj.getLong("postedAt")));
		homework.setBody(hObj.getString("body"));
		homework.setUnreadCount(hObj.getInt("unreadCount"));
		homework.setSummary(hObj.getString("digest"));
		homework.setTitle(hObj.getString("title"));
		homework.setHtmlText(hObj.getString("htmlText"));
		homework.setClassName(hObj.getString("className"));
		homework.setClassId(hObj.getString("classId"));
		NoticePublisher pub = parsePublisher(hObj.getJSONObject("publisher"));
		homework.setPublishId(pub.getPublishId());
		homework.setPublishName(pub.getPublishName());
		homework.setSubjectType(pub.getStatus());
		homework.setReceiverId(receiverId);
		return homework;
	}

	/**
	 * Requires uid, name, profileImageUrl and status.
	 */
	private static NoticePublisher parsePublisher(JSONObject obj) throws JSONException {
		NoticePublisher publisher = new NoticePublisher();
		publisher.setPublishId(obj.getString("uid"));
		publisher.setPublishName(obj.getString("name"));
		publisher.setPublishImage(obj.getString("profileImageUrl"));
		publisher.setStatus(obj.getInt("status"));
		
		return publisher;
	}

}
