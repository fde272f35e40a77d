/*
 * Lists credit monitoring alert kinds, each pairing a constant name with the readable label stored
 * in alertType. Labels are not derived from names; they differ in spacing, punctuation and
 * wording.
 */
package com.zaltetro.repositories.dto.creditmonitoring

/**
 * alertType keeps the exact label, so matching an incoming string against it differs from matching
 * against the constant name.
 */
enum class CreditMonitorAlertTypeEnum(val alertType:String) {
    NewEmployment("New Employment"),
    NewPublicRecord("New Public Record"),
    NewInquiry("New Inquiry"),
    AccountIncludedInBankruptcy("Account Included in Bankruptcy"),
    /**
     * The label is plural, unlike the constant name.
     */
    FraudAlert("Fraud Alerts"),
    DelinquentAccount("Delinquent Account"),
    NewAccount("New Account"),
    ImprovedAccount("Improved Account"),
    NewAddress("New Address"),
    LostStolenCard("Lost/Stolen Card"),
    NewChargeOff("New Charge-off"),
    NewForeclosure("New Foreclosure"),
    PaidCollections("Paid Collections"),
    PaidTradelines("Paid Tradelines"),
    RetailCardGoesOverLimit("Retail Card Goes Over Limit"),
    VantageScore3Decreased("VantageScore 3.0 Decreased"),
    VantageScore3Increased("VantageScore 3.0 Increased"),
    AuthorizedCardUsers("Authorized Card Users"),
    NewAutoLease("New Auto Lease"),
    BankCardGoesOverLimit("Bank Card Goes Over Limit"),
    ClosedTradelines("Closed Tradelines"),
    CollectionsExcludingMedical("Collections Excluding Medical"),
    DecreaseinCollectionBalances("Decrease in Collection Balances"),
    IncreaseinCollectionBalances("Increase in Collection Balances")
}
