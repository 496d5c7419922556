/*
 * Maps a level to one of five colour tiers by integer division.
 */
package level

import com.tvoaudio.ndq.R

/** Wealth levels and their badges: every ten levels form a tier with its own colour. */
object WealthLevelManager {
    private val tierColors = intArrayOf(
        R.color.wealth_level_1, R.color.wealth_level_2, R.color.wealth_level_3,
        R.color.wealth_level_4, R.color.wealth_level_5
    )

    /** A level's badge: the level and the colour resource of its tier. */
    class WealthLevel(val level: Int, val colorRes: Int)

    @JvmStatic
    fun get(level: Int): WealthLevel {
        // Levels 1–10 give tier 0, 11 gives 1, 45 gives 4, 99 is capped at 4, and 0 or below
        // counts as 1.
        val tier = ((level.coerceAtLeast(1) - 1) / 10).coerceAtMost(tierColors.size - 1)
        return WealthLevel(level, tierColors[tier])
    }
}
