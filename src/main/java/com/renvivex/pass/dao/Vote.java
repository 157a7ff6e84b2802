/*
 * Plain data holder for one row of the VOTE table, with a full constructor and a getter and setter
 * for every field and no other logic. Every field is a boxed or reference type, so any of them can
 * be null when a column is empty. Nothing here links a Vote to its VoteItem rows or checks that
 * votedNum, total, finished and the start and end times agree with each other.
 */
package com.renvivex.pass.dao;

/**
 * Entity mapped to table "VOTE".
 */
public class Vote {

    private Long id;
    /**
     * Text identifier kept apart from the numeric id key; the two are not tied together here.
     */
    private String voteId;
    private String body;
    private Boolean isPublic;
    private Byte voteType;
    private String classId;
    /**
     * The Date fields are held by reference: a caller that changes a Date it passed in or got back
     * also changes this entity.
     */
    private java.util.Date startTime;
    private java.util.Date endTime;
    private String receivedId;
    /**
     * Stored exactly as given; nothing here parses or formats it.
     */
    private String result;
    private Boolean finished;
    /**
     * votedNum is not bounded by total here; either may be null.
     */
    private Integer votedNum;
    private Integer total;

    public Vote() {
    }

    /**
     * Arguments are assigned in column order, id first and total last, with no checks or copies.
     */
    public Vote(Long id, String voteId, String body, Boolean isPublic, Byte voteType, String classId,
            java.util.Date startTime, java.util.Date endTime, String receivedId, String result, Boolean finished,
            Integer votedNum, Integer total) {
        this.id = id;
        this.voteId = voteId;
        this.body = body;
        this.isPublic = isPublic;
        this.voteType = voteType;
        this.classId = classId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.receivedId = receivedId;
        this.result = result;
        this.finished = finished;
        this.votedNum = votedNum;
        this.total = total;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Boolean getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(Boolean isPublic) {
        this.isPublic = isPublic;
    }

    public Byte getVoteType() {
        return voteType;
    }

    public void setVoteType(Byte voteType) {
        this.voteType = voteType;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public java.util.Date getStartTime() {
        return startTime;
    }

    public void setStartTime(java.util.Date startTime) {
        this.startTime = startTime;
    }

    public java.util.Date getEndTime() {
        return endTime;
    }

    public void setEndTime(java.util.Date endTime) {
        this.endTime = endTime;
    }

    public String getReceivedId() {
        return receivedId;
    }

    public void setReceivedId(String receivedId) {
        this.receivedId = receivedId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Boolean getFinished() {
        return finished;
    }

    public void setFinished(Boolean finished) {
        this.finished = finished;
    }

    public Integer getVotedNum() {
        return votedNum;
    }

    public void setVotedNum(Integer votedNum) {
        this.votedNum = votedNum;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

}
