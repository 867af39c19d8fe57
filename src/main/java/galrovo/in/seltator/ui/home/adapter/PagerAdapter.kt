/*
 * Maps view-pager positions to newly built fragments, with the page count fixed when the adapter
 * is constructed.
 */
package galrovo.`in`.seltator.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import galrovo.`in`.seltator.ui.accounts.AccountFragment
import galrovo.`in`.seltator.ui.client.ClientFragment
import galrovo.`in`.seltator.ui.otherApps.OtherAppsFragment
import galrovo.`in`.seltator.ui.sheet.SheetsFragment

/**
 * With the default totalTabs of 0 the pager shows no pages; only the visible page's fragment is
 * resumed.
 */
class PagerAdapter(
    private val totalTabs: Int=0,
    fm: FragmentManager
) :


    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {





    override fun getCount(): Int {
        return totalTabs
    }

    /**
     * Positions 0 to 2 get fixed fragments; any other, such as 3 or 5, gets OtherAppsFragment.
     */
    override fun getItem(position: Int): Fragment {

        return when(position){
            0 ->{
                SheetsFragment()
            }
            1 ->{
                ClientFragment()
            }
            2 ->{
                AccountFragment()
            }
            else ->{
                OtherAppsFragment()
            }
        }
    }


}
