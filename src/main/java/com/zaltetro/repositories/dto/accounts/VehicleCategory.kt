/*
 * Lists vehicle categories, each pairing a lookup value with a display name, and maps an incoming
 * string back to its category.
 */
package com.zaltetro.repositories.dto.accounts


enum class VehicleCategory(
    val value: String,
    val displayName: String
) {
    PowerBoat("PowerBoat", "Power Boat"),
    Sailboat("Sailboat", "Sailboat"),
    PersonalWatercraft("PersonalWatercraft", "Personal Watercraft"),
    OutboardMotor("OutboardMotor", "Outboard Motor"),
    BoatTrailer("BoatTrailer", "Boat Trailer"),
    ATV("ATV", "ATV"),
    Snowmobile("Snowmobile", "Snowmobile"),
    SideCar("SideCar", "Side Car"),
    Trailer("Trailer", "Trailer"),
    Traveltrailer("Traveltrailer", "Travel trailer"),
    Motorhome("Motorhome", "Motorhome"),
    CampingTrailer("CampingTrailer", "Camping Trailer"),
    TruckCamper("TruckCamper", "Truck Camper"),
    ParkModel("ParkModel", "Park Model"),
    TowVehicle("TowVehicle", "Tow Vehicle"),
    UtilityVehicle("UtilityVehicle", "Utility Vehicle");


    companion object {
        /**
         * Compares against value ignoring case, so "atv" or "Atv" gives ATV; a null or unknown
         * string returns null rather than throwing.
         */
        fun category(value: String?) = VehicleCategory.entries.find { it.value.equals(value, ignoreCase = true) }
    }
}
