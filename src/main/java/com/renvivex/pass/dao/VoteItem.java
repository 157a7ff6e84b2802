/*
 * Plain data holder for one row of the VOTE_ITEM table, with a constructor and a getter and setter
 * for each field. VoteItemDao builds instances from a cursor in the same field order. Its Long
 * voteId has the type of Vote.id, not of Vote.voteId, which is a String.
 */
package com.renvivex.pass.dao;

/**
 * Entity mapped to table "VOTE_ITEM".
 */
public class VoteItem {

    private Long id;
    private Long voteId;
    /**
     * Boxed Integer values, so an item read from a NULL column keeps null rather than 0.
     */
    private Integer index;
    private Integer number;
    private String description;

    public VoteItem() {
    }

    public VoteItem(Long id, Long voteId, Integer index, Integer number, String description) {
        this.id = id;
        this.voteId = voteId;
        this.index = index;
        this.number = number;
        this.description = description;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVoteId() {
        return voteId;
    }

    public void setVoteId(Long voteId) {
        this.voteId = voteId;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
