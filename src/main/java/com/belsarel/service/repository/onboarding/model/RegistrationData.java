package com.belsarel.service.repository.onboarding.model;

import com.belsarel.commons.model.UserDevice;

/**
 * Request body of the identity calls (RegisterV3 and the username, email, phone and password
 * validations). The sign-up steps fill one instance held by NewRegistrationActivity.
 */
public class RegistrationData {
    private String username;
    private String password;
    private String fullName;
    private String emailAddress;
    private String phoneNumber;
    private String countryCode;
    private String type;
    private String gender;
    private String birthDate;
    private boolean merchant;
    private UserDevice device;
    private String code;
    private String signedToken;

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getFullname() { return fullName; }
    public void setFullname(String fullName) { this.fullName = fullName; }
    public String getEmailAddress() { return emailAddress; }
    public void setEmailAddress(String emailAddress) { this.emailAddress = emailAddress; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getBirthDate() { return birthDate; }
    public void setBirthDate(String birthDate) { this.birthDate = birthDate; }
    public boolean isMerchant() { return merchant; }
    public void setMerchant(boolean merchant) { this.merchant = merchant; }
    public UserDevice getDevice() { return device; }
    public void setDevice(UserDevice device) { this.device = device; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getSignedToken() { return signedToken; }
    public void setSignedToken(String signedToken) { this.signedToken = signedToken; }

    @Override
    public String toString() {
        return "RegistrationData(username=" + username + ", fullName=" + fullName + ", emailAddress=" + emailAddress
                + ", phoneNumber=" + phoneNumber + ", countryCode=" + countryCode + ", type=" + type + ", gender=" + gender
                + ", birthDate=" + birthDate + ", merchant=" + merchant + ")";
    }
}
