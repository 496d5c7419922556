package ui

import android.view.View

/** A click listener that drops a second tap within ViewClicks.INTERVAL_MS. */
fun View.setClickListener(onClick: (View) -> Unit) = ViewClicks.setOnClick(this, onClick)

fun View.onDebouncedClick(onClick: (View) -> Unit) = ViewClicks.setOnClick(this, onClick)
