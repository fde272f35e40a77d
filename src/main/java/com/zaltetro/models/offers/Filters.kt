/*
 * Declares Filters, a class with no members, used as OffersDataRequest's filters type.
 */
package com.zaltetro.models.offers

class Filters
