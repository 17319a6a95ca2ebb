package info.zenlezo.starterkit

enum class HornStatus
{
    Unknown,
    Idle,
    Busy,
    NoHorn,
    ShortToBattery,
    ShortToGround;

    companion object
    {
        // Ordered from the worst status to the least significant one
        private val priorities = listOf(ShortToGround, ShortToBattery, NoHorn, Busy, Idle, Unknown)
        // Returns the first priority status present, e.g. [Idle, NoHorn] gives NoHorn; an empty
        // list gives Unknown.
        fun worstStatus(of: List<HornStatus>): HornStatus
        {
            priorities.forEach {
                if (of.contains(it)) return it
            }
            return Unknown
        }
    }
}
