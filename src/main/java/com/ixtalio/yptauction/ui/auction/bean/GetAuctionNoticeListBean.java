/*
 * Holds one offer entry as plain data, with the auction and member ids, the auction state, the
 * member's image and name, and the offer's time, amount and message. Each field is read and
 * written through a get/set pair with no checks.
 */
package com.ixtalio.yptauction.ui.auction.bean;

public class GetAuctionNoticeListBean {
    private int auctionId;
    private int auctionState;
    private int memberId;
    private String memberImg;
    private String memberName;
    /**
     * The time and the amount are strings, so sorting offers by them compares text: "9" sorts
     * after "10". Numeric or time order needs parsing first.
     */
    private String offerTime;
    private String offerAmt;
    private String offerMes;

    public int getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(int auctionId) {
        this.auctionId = auctionId;
    }

    public int getAuctionState() {
        return auctionState;
    }

    public void setAuctionState(int auctionState) {
        this.auctionState = auctionState;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getOfferAmt() {
        return offerAmt;
    }

    public void setOfferAmt(String offerAmt) {
        this.offerAmt = offerAmt;
    }

    public String getOfferMes() {
        return offerMes;
    }

    public void setOfferMes(String offerMes) {
        this.offerMes = offerMes;
    }

    public String getOfferTime() {
        return offerTime;
    }

    public void setOfferTime(String offerTime) {
        this.offerTime = offerTime;
    }
}
