package com.zaltetro.repositories.dto.accounts.confirmAccount

/**
 * Both fields default to null, so either one can be set alone.
 */
data class Student(

    /**
     * highestDegreeObtained
     * indicates changed student highest degree obtained
     * data type - String
     * */
    var highestDegreeObtained: String? = null,

    /**
     * schoolName
     * indicates changed school name
     * data type - String
     * */
    var schoolName: String? = null

)
