/*
 * Maps each loan or vehicle form type to the splitter id string it carries in splitterId. The
 * inside set gives each vehicle kind its own id, while the outside set has one id shared by all
 * vehicle forms and no refinance or HELOC entry.
 */
package com.zaltetro.models

/**
 * Forms with a splitter config set
 */
enum class SplitterConfig(val splitterId: String) {
    // Inside Formatting
    MORTGAGE_PURCHASE_INSIDE("purchase-mobileapp-inside"),
    MORTGAGE_REFINANCE_INSIDE("refinance-mobileapp-inside"),
    HELOC_INSIDE("heloc-mobileapp-inside"),
    PERSONAL_LOAN_INSIDE("personal-mobileapp-inside"),
    BUSINESS_LOAN_INSIDE("business-mobileapp-inside"),
    VEHICLE_LEASE_BUYOUT_INSIDE("vehicle-lease-buyout-mobileapp-inside"),
    VEHICLE_AUTO_PURCHASE_INSIDE("vehicle-auto-purch-mobileapp-inside"),
    VEHICLE_AUTO_REFINANCE_INSIDE("vehicle-auto-refi-mobileapp-inside"),
    VEHICLE_BOAT_PURCHASE_INSIDE("vehicle-boat-purch-mobileapp-inside"),
    VEHICLE_RV_PURCHASE_INSIDE("vehicle-rv-purch-mobileapp-inside"),

    // Outside Formatting
    MORTGAGE_PURCHASE_OUTSIDE("purchase-mobileapp"),
    /**
     * Each outside id is its inside counterpart with the "-inside" suffix dropped.
     */
    BUSINESS_LOAN_OUTSIDE("business-mobileapp"),
    PERSONAL_LOAN_OUTSIDE("personal-mobileapp"),
    VEHICLE_OUTSIDE("vehicle-mobileapp")

}
