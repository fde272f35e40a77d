package com.zaltetro.util

import android.util.Patterns
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle
import java.util.Locale
import java.util.regex.Pattern

class TextFieldValueValidations {
    companion object {

        fun checkBirthdayValidations(inputDate: String, birthdayState: BirthdayState) {
            //Date format MM/DD/YYYY
            try {
                //Conversion of incoming date string to LocalDate format.
                val formatter = DateTimeFormatter.ofPattern("MM/dd/uuuu")
                    .withResolverStyle(ResolverStyle.STRICT)
                // STRICT with "uuuu" rejects dates that do not exist, such as 02/30; any parse
                // failure goes to the catch below.
                val birthdate = LocalDate.parse(inputDate, formatter)
                val today = LocalDate.now()

                // Not allowed to enter future date validation
                //Validation to check that if user is allowed to enter age of greater than 100
                if (birthdate.isAfter(today) || birthdate.isBefore(today.minusYears(100))) {
                    birthdayState.isInvalidBirthday.value = true
                    // Generate error message for invalid date input
                    val todayDate = today.format(DateTimeFormatter.ofPattern("d MMM uuuu"))
                    val minBirthdate =
                        today.minusYears(100).format(DateTimeFormatter.ofPattern("d MMM uuuu"))
                    birthdayState.errorText =
                        "Please enter a valid date between $minBirthdate -  $todayDate."
                } else if (Period.between(birthdate, today).years < 18) {
                    birthdayState.isInvalidBirthday.value = true
                    //Validation to check that if user age is less than minimum age that is 18 in this case.
                    birthdayState.errorText = "You must be at least 18 years old."
                } else {
                    //If date is in valid data input then set birthday string value with the data value. and isInvalidBirthday boolean to false
                    birthdayState.isInvalidBirthday.value = false
                    // The birthdate is stored only when every check passes.
                    birthdayState.birthdate = inputDate
                }
            } catch (e: Exception) {
                birthdayState.isInvalidBirthday.value = true
                //Validation for date input format
                birthdayState.errorText = "Please enter a date in the correct format (MM/DD/YYYY)"
            }
        }

        fun isValidStreetAddress(address: String): Boolean {
            if (address.isBlank()) return false
            val pattern = "^[a-zA-Z \\-.\\d #'.,]{6,64}$"
            // A space must remain after trimming, so "123 Main" passes and "Main1234" does not.
            return address.matches(pattern.toRegex()) && address.trim().contains(" ")
        }


        fun isValidCity(city: String): Boolean {
            if (city.isBlank()) return false
            // matches() needs the whole string to match, so the missing "$" still caps length at
            // 60.
            val pattern = "^[a-zA-Z' ]{2,60}"
            val pat = Pattern.compile(pattern)
            val mat = pat.matcher(city)
            return mat.matches()
        }

        fun isValidName(name: String): Boolean {
            if (name.isBlank()) return false
            val pattern = "^[a-zA-Z '\\-.]{2,50}$"
            return name.matches(pattern.toRegex())
        }

        fun isValidEmail(emailAddress: String): Boolean {
            if (emailAddress.isBlank()) return false
            val pattern: Pattern = Patterns.EMAIL_ADDRESS
            return pattern.toRegex().matches(emailAddress)
        }

        fun isValidPassword(password: String): Boolean {
            // Valid only with 8 or more characters, at least one upper and one lower case letter,
            // and a digit.
            return !(password.isBlank() || password.length <= 7 ||
                    password == password.lowercase(Locale.ROOT) ||
                    password == password.uppercase(Locale.ROOT) ||
                    !password.matches(".*\\d+.*".toRegex()))
        }

        fun isValidPhoneNumber(phoneNumber: String): Boolean {
            // Exactly ten characters, and the first may not be 0 or 1.
            return (phoneNumber.length == 10) &&
                    PhoneNumberUtil.getInstance().isPossibleNumber(
                        phoneNumber,
                        "US"
                    ) && !(phoneNumber.startsWith("0") || phoneNumber.startsWith("1"))
        }

        /**
         * Only the trimmed length is checked here, not whether the characters are digits.
         */
        fun isValid4DigitsSSN(ssn: String): Boolean {
            return ssn.trim().length == 4
        }

        fun isValid9DigitsSSN(ssn: String): Boolean {
            return ssn.trim().length == 9
        }

        fun isValidNumber(number: String, length: Int): Boolean {
            if (number.isBlank()) return false
            // Length goes into the regex, e.g. 5 gives "^\d{5}$".
            val pattern = "^\\d{$length}$"
            return number.matches(pattern.toRegex())
        }

        //check if the interest rate is valid meaning the numbers before the decimal point do not exceed 2 with max 2 digits after decimal point
        //OR max 3 digits after decimal point for mortgage
        fun isValidInterestRateForAccount(value: String, accountType: String): Boolean {
            if(value.isBlank()) return false
            //check the digits after the decimal point
            val afterDecimal = value.split(".").getOrNull(1)
            if (afterDecimal != null) {
                if(accountType == "mortgage"){
                    //disallow more than 3 digits after decimal point
                    if(afterDecimal.length > 3) return false
                }else{
                    //disallow more than 2 digits after decimal point
                    if(afterDecimal.length > 2) return false
                }
            }
            //check that there is only one decimal point
            if(value.split(".").size > 2) return false

            // Non-numeric text gives null and fails; negative values fall outside the range.
            val inputDouble = value.toDoubleOrNull()

            val max = if(accountType == "mortgage") 99.999 else 99.99
            return inputDouble != null && inputDouble in 0.0..max
        }

    }
}
