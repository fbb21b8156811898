/*
 * A loyalty account's summary: tier name, point balance and its money value, the tier's start and
 * downgrade dates, and the points still needed to keep the tier.
 */
package com.cytevik.customer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoyaltySummaryModel {

    @SerializedName("TierName")
    @Expose
    private String tierName;
    /**
     * Numbers are boxed, so each getter can return null when its key is missing; unbox with care.
     */
    @SerializedName("Balance")
    @Expose
    private Integer balance;
    @SerializedName("BalanceAmount")
    @Expose
    private Double balanceAmount;
    /**
     * Both dates stay as the raw strings from JSON; no format is parsed here.
     */
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    @SerializedName("DowngradeDate")
    @Expose
    private String downgradeDate;
    @SerializedName("PointsToSpendToStayInSameTierByDowngradeDate")
    @Expose
    private Integer pointsToSpendToStayInSameTierByDowngradeDate;

    public String getTierName() {
        return tierName;
    }

    public Integer getBalance() {
        return balance;
    }

    public Double getBalanceAmount() {
        return balanceAmount;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getDowngradeDate() {
        return downgradeDate;
    }

    public Integer getPointsToSpendToStayInSameTierByDowngradeDate() {
        return pointsToSpendToStayInSameTierByDowngradeDate;
    }
}
