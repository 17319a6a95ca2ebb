package info.zenlezo.starterkit.configuration

// Maps a misspelled class logo name to its correct spelling.
fun ClassFlag.Companion.newLogoName(name: String?): String? {
    // Any other name, including empty, comes back unchanged.
    return when (name){
        "Hobbie" -> "Hobie"
        else -> name
    }
}
