package info.zenlezo.starterkit.synchronization

// Handle bounding boxes crossing over 180° longitude. Works for bounding boxes up to 360 degrees long.
internal fun isLongitudeBetween(longitude: Double, east: Double, west: Double): Boolean {

    // Example: west 170, east -170 accepts 175 and -175, and rejects 0.
    return if(west <= east)
         (longitude in west..east)
    else{
        (west <= longitude) || (longitude <= east)
    }
}
