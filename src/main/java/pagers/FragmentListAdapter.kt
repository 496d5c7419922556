/*
 * One page per list entry: position n hands back the nth fragment object itself, so the list's own
 * instances become the pages.
 */
package pagers

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** ViewPager2 pages from a fixed list of fragments, children of [host]. */
class FragmentListAdapter(private val fragments: List<Fragment>, host: Fragment) : FragmentStateAdapter(host) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
