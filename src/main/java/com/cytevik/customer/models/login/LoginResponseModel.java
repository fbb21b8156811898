/*
 * Holds the parsed body of a login reply: Gson fills the private fields from the JSON keys named
 * in each @SerializedName, and the rest of the app reads them back through plain getters and
 * setters. Each method touches exactly one field, so there is no required call order and no state
 * beyond the fields themselves. Token values, account and center identifiers, locale settings and
 * an Error object sit side by side in one type, and any key absent from the reply simply leaves
 * its field null.
 */
package com.cytevik.customer.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a reference type (String, Integer or Error), so a missing JSON key yields null
 * rather than zero or false, and callers must check before unboxing or comparing.
 */
public class LoginResponseModel {
    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    @SerializedName(value = "APIUrl")
    private String apiUrl;

    /**
     * The type is written out in full because a bare Error here would resolve to java.lang.Error,
     * which every class imports implicitly; the getter and setter use the same form.
     */
    @Expose
    @SerializedName(value = "Error")
    private com.cytevik.customer.models.appointment.Error error;


    public com.cytevik.customer.models.appointment.Error getError() {
        return error;
    }

    public void setError(com.cytevik.customer.models.appointment.Error error) {
        this.error = error;
    }

    @Expose
    @SerializedName(value = "access_token")
    private String accessToken;
    @Expose
    @SerializedName(value = "token_type")
    private String tokenType;
    /**
     * Boxed Integer, so an absent "expires_in" gives null; Gson refuses a fractional value such as
     * 3599.5 for this field instead of rounding it.
     */
    @Expose
    @SerializedName(value = "expires_in")
    private Integer expiresIn;
    @Expose
    @SerializedName(value = "refresh_token")
    private String refreshToken;
    @Expose
    @SerializedName(value = "UserName")
    private String userName;
    /**
     * Kept as a String, not a Boolean, so callers compare its text; Gson's String adapter turns a
     * JSON true into the text "true" when filling it.
     */
    @Expose
    @SerializedName(value = "IsAuthenticated")
    private String isAuthenticated;
    @Expose
    @SerializedName(value = "AccountName")
    private String accountName;
    @Expose
    @SerializedName(value = "OrganizationId")
    private String organizationId;
    @Expose
    @SerializedName(value = "CenterId")
    private String centerId;
    @Expose
    @SerializedName(value = "UserId")
    private String userId;
    @Expose
    @SerializedName(value = "TimeZoneId")
    private String timeZoneId;
    @Expose
    @SerializedName(value = "CultureId")
    private String cultureId;
    @Expose
    @SerializedName(value = "CurrencyId")
    private String currencyId;
    @Expose
    @SerializedName(value = "CenterName")
    private String centerName;
    @Expose
    @SerializedName(value = "RoleName")
    private String roleName;
    @Expose
    @SerializedName(value = "AppId")
    private String appId;
    @Expose
    @SerializedName(value = ".refresh")
    private String refresh;
    /**
     * These values stay raw text; nothing in this class parses them into dates or relates them to
     * expiresIn.
     */
    @Expose
    @SerializedName(value = ".issued")
    private String issued;
    @Expose
    @SerializedName(value = ".expires")
    private String expires;

    @Override
    public String toString() {
        // Builds the text from every field, in an order that differs from declaration (apiUrl
        // follows refresh and error comes last), and string concatenation prints any null field as
        // the word null.
        return "LoginResponseModel{" +
                "accessToken='" + accessToken + '\'' +
                ", tokenType='" + tokenType + '\'' +
                ", expiresIn=" + expiresIn +
                ", refreshToken='" + refreshToken + '\'' +
                ", userName='" + userName + '\'' +
                ", isAuthenticated='" + isAuthenticated + '\'' +
                ", accountName='" + accountName + '\'' +
                ", organizationId='" + organizationId + '\'' +
                ", centerId='" + centerId + '\'' +
                ", userId='" + userId + '\'' +
                ", timeZoneId='" + timeZoneId + '\'' +
                ", cultureId='" + cultureId + '\'' +
                ", currencyId='" + currencyId + '\'' +
                ", centerName='" + centerName + '\'' +
                ", roleName='" + roleName + '\'' +
                ", appId='" + appId + '\'' +
                ", refresh='" + refresh + '\'' +
                ", apiUrl='" + apiUrl + '\'' +
                ", issued='" + issued + '\'' +
                ", expires='" + expires + '\'' +
                ", error=" + error +
                '}';
    }

    /**
     * @return The accessToken
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * @param accessToken The access_token
     */
    public void setAccessToken(String accessToken) {
        // The setters only assign and check nothing, so a null or empty value is stored exactly as
        // given.
        this.accessToken = accessToken;
    }

    /**
     * @return The tokenType
     */
    public String getTokenType() {
        return tokenType;
    }

    /**
     * @param tokenType The token_type
     */
    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * @return The expiresIn
     */
    public Integer getExpiresIn() {
        // Returns the boxed value as stored, so unboxing it into an int throws
        // NullPointerException when the reply had no expires_in.
        return expiresIn;
    }

    /**
     * @param expiresIn The expires_in
     */
    public void setExpiresIn(Integer expiresIn) {
        this.expiresIn = expiresIn;
    }

    /**
     * @return The refreshToken
     */
    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * @param refreshToken The refresh_token
     */
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * @return The userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName The UserName
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return The isAuthenticated
     */
    public String getIsAuthenticated() {
        return isAuthenticated;
    }

    /**
     * @param isAuthenticated The IsAuthenticated
     */
    public void setIsAuthenticated(String isAuthenticated) {
        this.isAuthenticated = isAuthenticated;
    }

    /**
     * @return The accountName
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * @param accountName The AccountName
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * @return The organizationId
     */
    public String getOrganizationId() {
        return organizationId;
    }

    /**
     * @param organizationId The OrganizationId
     */
    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * @return The centerId
     */
    public String getCenterId() {
        return centerId;
    }

    /**
     * @param centerId The CenterId
     */
    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    /**
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId The UserId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return The timeZoneId
     */
    public String getTimeZoneId() {
        return timeZoneId;
    }

    /**
     * @param timeZoneId The TimeZoneId
     */
    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    /**
     * @return The cultureId
     */
    public String getCultureId() {
        return cultureId;
    }

    /**
     * @param cultureId The CultureId
     */
    public void setCultureId(String cultureId) {
        this.cultureId = cultureId;
    }

    /**
     * @return The currencyId
     */
    public String getCurrencyId() {
        return currencyId;
    }

    /**
     * @param currencyId The CurrencyId
     */
    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    /**
     * @return The centerName
     */
    public String getCenterName() {
        return centerName;
    }

    /**
     * @param centerName The CenterName
     */
    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }

    /**
     * @return The roleName
     */
    public String getRoleName() {
        return roleName;
    }

    /**
     * @param roleName The RoleName
     */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * @return The appId
     */
    public String getAppId() {
        return appId;
    }

    /**
     * @param appId The AppId
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }


    /**
     * @return The refresh
     */
    public String getRefresh() {
        return refresh;
    }

    /**
     * @param refresh The .refresh
     */
    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    /**
     * @return The issued
     */
    public String getIssued() {
        return issued;
    }

    /**
     * @param issued The .issued
     */
    public void setIssued(String issued) {
        this.issued = issued;
    }

    /**
     * @return The expires
     */
    public String getExpires() {
        return expires;
    }

    /**
     * @param expires The .expires
     */
    public void setExpires(String expires) {
        this.expires = expires;
    }

}
